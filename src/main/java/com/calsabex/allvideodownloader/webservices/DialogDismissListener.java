/*
 * Closes the shared DownloadVideosMain.qualityDialog when the picker's close image, wired up by
 * VideoExtractTask, is clicked.
 */
package com.calsabex.allvideodownloader.webservices;

import android.view.View;

/**
 * Dismisses the quality picker dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int mode = VideoExtractTask.DEFAULT_MODE;

        DownloadVideosMain.qualityDialog.dismiss();
    }
}
