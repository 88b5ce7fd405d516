package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** One highlight of the highlights tray: its reel id ("highlight:...") and title. */
public class ModelHighlightsUsrTray {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
