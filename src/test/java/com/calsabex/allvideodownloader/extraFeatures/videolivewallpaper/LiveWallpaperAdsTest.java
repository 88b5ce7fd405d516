/*
 * Checks the live wallpaper screen's ads. A banner goes into ad_container, and an interstitial is
 * shown when set_wallpaper is clicked and again when another screen opens. Each closed
 * interstitial is replaced by a new one. With the CoYr4_2.cOC flag set, the screen shows no banner
 * and no ad dialog but still starts the chooser, and it stays open after the licence check runs.
 * The flag and the static interstitial are reset after each test.
 */
package com.calsabex.allvideodownloader.extraFeatures.videolivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.PiracyCheckListener;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ads.FullScreenAdHelper;
import helpers.AppTestRunner;
import helpers.STestSupport;
import kotlin.collections.CoYr4_2;

@RunWith(AppTestRunner.class)
public class LiveWallpaperAdsTest {
    @After
    public void reset() {
        FullScreenAdHelper.interstitialAd = null;
        CoYr4_2.cOC = false;
    }

    @Test
    public void bannerAndInterstitialsFromTheFragmentButtonAndOnOpening() {
        MainActivityLivewallpaper screen = Robolectric.buildActivity(MainActivityLivewallpaper.class).setup().get();
        FrameLayout banner = screen.findViewById(R.id.ad_container);
        // Banner and interstitial load asynchronously. The wait ends when exactly one view sits in
        // the container and an interstitial is ready.
        STestSupport.await(() -> banner.getChildCount() == 1 && FullScreenAdHelper.interstitialAd != null);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        InterstitialAd waiting = FullScreenAdHelper.interstitialAd;
        // One click both shows the interstitial and starts the live wallpaper chooser, so the
        // chooser does not wait for the ad to close.
        screen.findViewById(R.id.set_wallpaper).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the ad loads a fresh interstitial in place of the one that was shown.
        assertNotSame(waiting, FullScreenAdHelper.interstitialAd);

        // A second screen shows its own interstitial as soon as it opens, in a new dialog distinct
        // from the first.
        Robolectric.buildActivity(MainActivityLivewallpaper.class).setup();
        Dialog onOpening = ShadowDialog.getLatestDialog();
        assertNotSame(ad, onOpening);
        assertTrue(onOpening.isShowing());
        onOpening.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(FullScreenAdHelper.interstitialAd);
    }

    @Test
    public void premiumShowsNoAdsAndTheRefusedLicenceIsIgnored() {
        CoYr4_2.cOC = true;
        // Runs AsyncTask work inline on the calling thread, so anything the screen starts that way
        // finishes before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivityLivewallpaper screen = Robolectric.buildActivity(MainActivityLivewallpaper.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.ad_container)).getChildCount());
        screen.findViewById(R.id.set_wallpaper).performClick();
        // No ad dialog appears, yet the click still starts an activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        // Runs the licence check with the app's own listener. The screen must stay open
        // afterwards.
        new PiracyChecker(screen).callback(new PiracyCheckListener()).start();
        assertFalse(screen.isFinishing());
    }
}
