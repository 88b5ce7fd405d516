/*
 * Sets a shared flag when DownloadManager broadcasts that a download has completed.
 */
package com.calsabex.allvideodownloader.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Notes when DownloadManager reports a finished download. */
public class DownloadBroadcastReceiver extends BroadcastReceiver {
    /**
     * Volatile because onReceive writes it on the main thread while code on other threads may read
     * it.
     */
    public static volatile boolean downloadCompleted;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here leaves the flag unchanged.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            downloadCompleted = true;
        }
    }
}
