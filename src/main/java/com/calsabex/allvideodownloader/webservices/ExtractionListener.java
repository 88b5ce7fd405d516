/*
 * Receives the outcome of a link extraction, and both paths first close the dispatcher's progress
 * dialog. A single video is enqueued as an .mp4 named Video_ plus the current milliseconds. A list
 * is shown as a chooser of each VideoModel's label, and VideoChoiceListener handles the pick.
 */
package com.calsabex.allvideodownloader.webservices;

import android.app.AlertDialog;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel;

import java.util.ArrayList;

import app.download.util.DownloadUtils;

/** Takes the videos an extraction found: one is enqueued, several are offered in a chooser. */
public final class ExtractionListener {
    public final ExtractionSource source;

    public ExtractionListener(ExtractionSource source) {
        this.source = source;
    }

    public void onVideoExtracted(VideoModel video) {
        DownloadVideosMain.hideProgress();
        DownloadUtils.enqueueDownload(source.activity, video.getUrl(), "Video_" + System.currentTimeMillis(), ".mp4");
    }

    public void onVideosExtracted(ArrayList videos) {
        DownloadVideosMain.hideProgress();
        // Labels keep list order, so the chooser's clicked index points straight back into videos.
        String[] labels = new String[videos.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((VideoModel) videos.get(i)).getLabel();
        }
        new AlertDialog.Builder(source.activity)
                .setTitle(R.string.choose_quality)
                .setItems(labels, new VideoChoiceListener(this, videos))
                .show();
    }
}
