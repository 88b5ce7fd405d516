package com.calsabex.allvideodownloader;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.calsabex.allvideodownloader.utils.AppOpenManager;

/** The app: sets up WorkManager, which no merged manifest provider initialises here, and the app-open ads. */
public class MyApplication extends Application {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        WorkManager.initialize(this, new Configuration.Builder().build());
        appOpenManager = new AppOpenManager(this);
        appOpenManager.loadAd();
    }
}
