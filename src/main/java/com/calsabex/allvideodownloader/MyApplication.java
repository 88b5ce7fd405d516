package com.calsabex.allvideodownloader;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/** The app: sets up WorkManager, which no merged manifest provider initialises here. */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        WorkManager.initialize(this, new Configuration.Builder().build());
    }
}
