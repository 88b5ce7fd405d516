/*
 * Drives MainActivityNewUi under Robolectric to check how the purchase view, rewards,
 * interstitials and app-open ads respond to purchase state. Each test calls start() to build the
 * activity and idle it, then clicks views and idles the main looper so posted callbacks run before
 * it checks toasts, dialogs, visibility or the coins preference. Purchase state flows through the
 * static BillingClient.testOwnedPurchases switch and the CoYr4_2.cOC flag. The interstitial lives
 * in FullScreenAdHelper.interstitialAd. All three are static, so setUp and tearDown reset them
 * around every test.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.utils.AppOpenManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import ads.FullScreenAdHelper;
import app.splash.DispatchAdapter;
import helpers.AppTestRunner;
import kotlin.collections.CoYr4_2;
import results.RequestResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new main screen's ads, rewards and premium purchase through the ads and billing stand-ins. */
@RunWith(AppTestRunner.class)
public class MainScreenAdsBillingTest {
    private ActivityController<MainActivityNewUi> controller;
    private MainActivityNewUi activity;

    /**
     * CoYr4_2.cOC and FullScreenAdHelper.interstitialAd are static and keep their values from one
     * test to the next in the same JVM. Clearing them first means each test starts with the flag
     * false and no interstitial loaded.
     */
    @Before
    public void setUp() {
        CoYr4_2.cOC = false;
        FullScreenAdHelper.interstitialAd = null;
    }

    /**
     * BillingClient.testOwnedPurchases is static too, so tests that set it to true rely on this
     * reset to leave later tests without a purchase.
     */
    @After
    public void tearDown() {
        BillingClient.testOwnedPurchases = false;
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards lets work posted
     * during startup finish before the test asserts on it.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivityNewUi.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the balance from the coins preferences opened with mode 0, which is MODE_PRIVATE. It
     * returns 0 when nothing has been credited yet.
     */
    private int coins() {
        return activity.getSharedPreferences("coins", 0).getInt("coins", 0);
    }

    @Test
    public void unpaidUserSeesPurchaseViewAndACancelledFlow() {
        start();
        assertEquals(View.VISIBLE, activity.binding.purchaseView.getVisibility());
        assertEquals("nnn", activity.getSharedPreferences("whatsapp_pref", 0).getString("inappads", ""));
        // With no owned purchase, the flow started by this click ends cancelled, and the toast
        // below reports that.
        activity.binding.purchaseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cancekdbilling), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidUserGetsPremiumAndNoAds() {
        // This is set before start(), so the purchase check made during startup already finds an
        // owned purchase.
        BillingClient.testOwnedPurchases = true;
        start();
        assertTrue(CoYr4_2.cOC);
        assertEquals(View.GONE, activity.binding.purchaseView.getVisibility());
        assertEquals(View.GONE, activity.binding.rewardsView.getVisibility());
        activity.binding.linkField.setText("https://www.example.com/v/1");
        activity.findViewById(R.id.downloadButton).performClick();
        // Only a dialog whose class is exactly Dialog fails this check. Shown subclasses such as
        // alert dialogs pass.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotSame(Dialog.class, shown.getClass());
        }
    }

    @Test
    public void aPurchaseFlowThatSucceedsRemovesAds() {
        start();
        // This is set after start(), so startup saw no purchase and the purchase view stays
        // visible. The flow started by the click then finds the owned purchase.
        BillingClient.testOwnedPurchases = true;
        activity.binding.purchaseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoYr4_2.cOC);
        assertEquals(activity.getString(R.string.adsareremoved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetailsErrorIsReportedAndBuyingWithoutThemFails() {
        start();
        // Feeds a failed result straight into the adapter with an empty list. The generic error
        // toast must follow.
        new DispatchAdapter(14).handleResult(new RequestResult(6, "error"), new ArrayList());
        assertEquals(activity.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        // A result with an empty product list leaves nothing to buy, so the next purchase click
        // reports an error instead of starting a flow.
        MainActivityNewUi.onRequestResult(new RequestResult(0, ""), new ArrayList());
        activity.binding.purchaseView.performClick();
        assertEquals(activity.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialAfterADownloadLoadsTheNextWhenClosed() {
        start();
        // Kept so the last check can prove that closing the ad replaces the interstitial instead
        // of keeping the one already used.
        InterstitialAd first = FullScreenAdHelper.interstitialAd;
        activity.binding.linkField.setText("https://www.example.com/v/1");
        activity.findViewById(R.id.downloadButton).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, FullScreenAdHelper.interstitialAd);
        assertTrue(FullScreenAdHelper.interstitialAd != null);
    }

    @Test
    public void rewardAndExtraRewardCreditCoins() {
        start();
        activity.findViewById(R.id.rewardButton).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        // Tapped while the reward ad dialog is still open. No ad is available, so the tap only
        // shows a toast and credits nothing.
        activity.findViewById(R.id.extraRewardButton).performClick();
        assertEquals(activity.getString(R.string.no_video_ad), ShadowToast.getTextOfLatestToast());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: the balance is 0 at start, and the first reward adds 15, giving 15. The extra
        // reward then adds 30, so 15 + 30 = 45.
        assertEquals(15, coins());
        activity.findViewById(R.id.extraRewardButton).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45, coins());
        assertEquals(activity.getString(R.string.coins_balance, 45), activity.binding.coinsView.getText().toString());

        // coins earned on the coins screen show when the main screen comes back
        controller.pause();
        // commit() writes synchronously, so the new value is stored before resume() refreshes the
        // label.
        activity.getSharedPreferences("coins", 0).edit().putInt("coins", 60).commit();
        controller.resume();
        assertEquals(activity.getString(R.string.coins_balance, 60), activity.binding.coinsView.getText().toString());
    }

    @Test
    public void appOpenAdShowsWhenTheUserComesBackUnlessPremium() {
        start();
        // This chain sends the activity to the background and brings it back, the round trip that
        // makes the app-open ad appear.
        controller.userLeaving().pause().stop().restart().start();
        assertTrue(AppOpenManager.isShowingAd);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        // With the flag set, the same round trip must show nothing, so the latest dialog is still
        // the one dismissed above.
        CoYr4_2.cOC = true;
        Dialog last = ShadowDialog.getLatestDialog();
        controller.userLeaving().pause().stop().restart().start();
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
