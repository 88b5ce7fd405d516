package com.calsabex.allvideodownloader.webservices;

import android.content.DialogInterface;

import app.download.util.DownloadUtils;

import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel;

import java.util.ArrayList;

/**
 * Listener for a video picker dialog: enqueues the chosen {@link VideoModel}'s URL
 * as an mp4 under a timestamp-derived filename.
 */
public final class VideoChoiceListener implements DialogInterface.OnClickListener {
    public final ExtractionListener host;
    public final ArrayList videos;

    public VideoChoiceListener(ExtractionListener dlAuxActivity, ArrayList listVideosFB) {
        this.host = dlAuxActivity;
        this.videos = listVideosFB;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes videos directly, so the list must keep the dialog's item order. The
        // millisecond timestamp gives repeated picks different names.
        DownloadUtils.enqueueDownload(
                ((ExtractionSource) this.host.source).activity,
                ((VideoModel) videos.get(which)).getUrl(),
                "Dailymotion_" + System.currentTimeMillis(),
                ".mp4");
    }
}
