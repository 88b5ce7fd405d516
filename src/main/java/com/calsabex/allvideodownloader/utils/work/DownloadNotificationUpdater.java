/*
 * Posts or refreshes one low-priority progress notification for a youtubedl download each time the
 * library reports progress. The notification id comes from the worker's id, so each call replaces
 * the same entry instead of adding a new one. Its cancel action sends a broadcast to
 * CancelReceiver carrying the task id and that notification id. The progress text has the
 * temporary file path removed, and nothing is posted when the worker holds no NotificationManager.
 */
package com.calsabex.allvideodownloader.utils.work;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.calsabex.allvideodownloader.R;
import com.yausername.youtubedl_android.DownloadProgressCallback;

import java.io.File;

import kotlin.collections.CoYr4_2;

import androidx.core.app.NotificationCompat;

public final class DownloadNotificationUpdater implements DownloadProgressCallback {
    public final DownloadWorker worker;
    public final String taskId;
    public final String name;
    public final File tmpFile;

    public DownloadNotificationUpdater(DownloadWorker worker, String taskId, String name, File tmpFile) {
        this.worker = worker;
        this.taskId = taskId;
        this.name = name;
        this.tmpFile = tmpFile;
    }

    @Override
    public final void onProgressUpdate(float progress, long etaSeconds, String line) {
        // The same worker yields the same id on every call, so notify() overwrites the earlier
        // notification. The id is also the PendingIntent request code, which keeps each download's
        // cancel broadcast apart.
        int notificationId = worker.getId().hashCode();

        String title = name;

        // The cast truncates toward zero, so 42.9 becomes 42, while a reported -1.0 stays -1 and
        // selects the indeterminate bar below.
        int progressInt = (int) progress;

        String tmpPath = tmpFile.toString();

        // Drop the temporary file path from the progress line
        String line1 = line.replace(tmpPath, "");

        Intent intent = new Intent(worker.getApplicationContext(), CancelReceiver.class)
                .putExtra("taskId", taskId)
                .putExtra("notificationId", notificationId);

        // FLAG_ONE_SHOT lets the cancel intent fire only once. FLAG_IMMUTABLE stops receivers from
        // changing its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                worker.getApplicationContext(),
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(worker.getApplicationContext(), CoYr4_2.downloadChannelId);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setSmallIcon(R.drawable.ic_download_yellow);
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(line1);
        builder.setStyle(style);
        // Repeated updates refresh silently instead of sounding again, and tapping the body leaves
        // the notification in place.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);
        // A progress of -1 shows an indeterminate bar
        boolean indeterminate = progressInt == -1;
        // Progress is drawn against a fixed maximum of 100.
        builder.setProgress(100, progressInt, indeterminate);
        String cancelLabel = worker.getApplicationContext().getString(R.string.cancel);
        builder.addAction(R.drawable.ic_close_24dp, cancelLabel, pendingIntent);

        Notification notification = builder.build();

        // Update notification
        NotificationManager mgr = worker.notificationManager;
        if (mgr != null) {
            mgr.notify(notificationId, notification);
        }
    }
}
