/*
 * Gson maps the reply's "tray" array onto highlightsTray, and each entry carries one highlight's
 * reel id and title.
 */
package com.calsabex.allvideodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Instagram's highlights tray reply (highlights/{user}/highlights_tray): one user's highlights. */
public class InstaHIghlightModelClass {
    /**
     * Stays null if the reply has no tray key.
     */
    @SerializedName("tray")
    private ArrayList<ModelHighlightsUsrTray> highlightsTray;

    public ArrayList<ModelHighlightsUsrTray> getHighlightsTray() {
        return highlightsTray;
    }
}
