package com.calsabex.allvideodownloader.webservices;

import android.view.View;

import app.download.util.DownloadUtils;
import app.ui.callbacks.DialogDismissListener;

/** A row of the quality dialog: enqueues its stream, then closes the dialog. */
public final class QualityOptionListener implements View.OnClickListener {
    public final String url;
    public final String filename;
    public final String format;

    public QualityOptionListener(String url, String filename, String format) {
        this.url = url;
        this.filename = filename;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        DownloadUtils.enqueueDownload(DownloadVideosMain.activity, url, filename, format);
        new DialogDismissListener(DownloadVideosMain.qualityDialog, 2).onClick(view);
    }
}
