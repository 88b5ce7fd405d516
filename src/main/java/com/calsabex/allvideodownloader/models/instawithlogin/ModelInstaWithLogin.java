package com.calsabex.allvideodownloader.models.instawithlogin;

import java.util.List;

/** The media-info answer of an Instagram post: {"items": [...]}. */
public class ModelInstaWithLogin {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
