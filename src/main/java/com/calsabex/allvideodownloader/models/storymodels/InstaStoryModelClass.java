package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Instagram's stories tray reply (feed/reels_tray): the users who have a story. */
public class InstaStoryModelClass {
    @SerializedName("tray")
    private ArrayList<ModelUsrTray> tray;

    public ArrayList<ModelUsrTray> getTray() {
        return tray;
    }
}
