/*
 * Creates the process-wide AppOpenManager when the app starts and begins loading its ad. It also
 * gives WorkManager a default configuration for on-demand initialisation.
 */
package com.calsabex.allvideodownloader;

import android.app.Application;

import androidx.work.Configuration;

import com.calsabex.allvideodownloader.utils.AppOpenManager;

/** The app: WorkManager's configuration (initialised on first use) and the app-open ads. */
public class MyApplication extends Application implements Configuration.Provider {
    /**
     * Static, so every screen reaches the same manager; it is null until onCreate runs.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        appOpenManager.loadAd();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
