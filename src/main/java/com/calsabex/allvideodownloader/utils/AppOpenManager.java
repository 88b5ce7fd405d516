/*
 * Keeps at most one app-open ad loaded and shows it through showAdIfAvailable. When no ad is
 * ready, a show request only starts a load, so the ad appears on a later call. Both methods do
 * nothing while CoYr4_2.cOC is set.
 */
package com.calsabex.allvideodownloader.utils;

import android.app.Activity;
import android.content.Context;

import com.calsabex.allvideodownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.callbacks.AdCallback;
import kotlin.collections.CoYr4_2;

/** Keeps an app-open ad loaded and shows it when the user comes back to the app. */
public class AppOpenManager {
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;

    private final Context context;

    public AppOpenManager(Context context) {
        this.context = context;
    }

    public void loadAd() {
        // Skipping when an ad is already held keeps only one request's ad cached.
        if (CoYr4_2.cOC || appOpenAd != null) {
            return;
        }
        AppOpenAd.load(context, context.getString(R.string.ad_unit_app_open), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled, so a failed load leaves appOpenAd null and the
                        // next showAdIfAvailable tries again.
                        appOpenAd = ad;
                    }
                });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || CoYr4_2.cOC) {
            return;
        }
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        // The AdCallback built with this manager and code 4 receives the full-screen events of
        // this show.
        appOpenAd.setFullScreenContentCallback(new AdCallback(this, 4));
        appOpenAd.show(activity);
    }
}
