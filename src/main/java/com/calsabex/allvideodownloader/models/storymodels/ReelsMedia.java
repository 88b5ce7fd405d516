package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** Instagram's reels media reply (feed/reels_media) for one user's stories. */
public class ReelsMedia {
    @SerializedName("status")
    private String status;
    @SerializedName("reels_media")
    private ModelUsrTray[] reelsMedia;

    public String getStatus() {
        return status;
    }

    public ModelUsrTray[] getReelsMedia() {
        return reelsMedia;
    }
}
