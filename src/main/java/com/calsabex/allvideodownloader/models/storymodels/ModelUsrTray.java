package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One reel of Instagram's JSON: its id, its owner and its story items. */
public class ModelUsrTray {
    @SerializedName("id")
    private String id;
    @SerializedName("user")
    private User user;
    @SerializedName("items")
    private ArrayList<ModelInstaItem> items;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public ArrayList<ModelInstaItem> getItems() {
        return items;
    }

    /** The owner of a reel. */
    public static class User {
        @SerializedName("username")
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
