package com.calsabex.allvideodownloader.services;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.activity.IndexedRunnable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/** The app's push service: a message whose "type" is "rate_us" shows the rate-us overlay (IndexedRunnable case 21). */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /** The window of the rate-us overlay, set by IndexedRunnable case 21. */
    public static WindowManager.LayoutParams layoutParams;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if ("rate_us".equals(message.getData().get("type"))) {
            new Handler(Looper.getMainLooper()).post(new IndexedRunnable(this, 21));
        }
    }
}
