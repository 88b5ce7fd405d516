package com.calsabex.allvideodownloader.utils.work;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yausername.youtubedl_android.YoutubeDL;

/** The Cancel button of a download notification: stops that youtube-dl process and removes the notification. */
public class CancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        YoutubeDL.getInstance().destroyProcessById(intent.getStringExtra("taskId"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getIntExtra("notificationId", 0));
    }
}
