/*
 * Checks the coin reward flow: each watched ad adds coins to the "coins" preferences, then both ad
 * buttons stay disabled through one shared countdown of about ten minutes shown as hh:mm:ss. The
 * buttons come back with their labels once it ends, and the balance and cool-down are both read
 * again by a new instance of the screen.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import helpers.AppTestRunner;
import java.time.Duration;

@RunWith(AppTestRunner.class)
public class CoinsConsumableItemsActivityTest {
    /**
     * Clicking shows a dialog once the looper idles; closing that dialog is what grants the reward
     * in this setup, and the second idle runs the callbacks it posts.
     */
    private static void watchAd(Button button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchedAdsAddCoinsAndBothButtonsCountDown() {
        CoinsConsumableItemsActivity activity = Robolectric.buildActivity(CoinsConsumableItemsActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("coins", Context.MODE_PRIVATE);
        watchAd(activity.interstitialAdButton);
        // The interstitial ad gives 5 coins and one ad disables both buttons.
        assertEquals(5, prefs.getInt("coins", 0));
        assertFalse(activity.interstitialAdButton.isEnabled() || activity.videoAdButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s the label reads 00:09:5x, counting down from about ten minutes; the \d allows
        // for when the first tick lands.
        assertTrue(activity.interstitialAdButton.getText().toString().matches("00:09:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(activity.interstitialAdButton.isEnabled() && activity.videoAdButton.isEnabled());
        assertEquals(activity.getString(R.string.watch_video_ad_15_coins), activity.videoAdButton.getText().toString());
        watchAd(activity.videoAdButton);
        // The video ad adds 15 coins: 5 + 15 = 20.
        assertEquals(20, prefs.getInt("coins", 0));
        // the cool-down goes on when the screen is opened again
        CoinsConsumableItemsActivity again = Robolectric.buildActivity(CoinsConsumableItemsActivity.class).setup().get();
        assertFalse(again.interstitialAdButton.isEnabled() || again.videoAdButton.isEnabled());
        assertEquals(again.getString(R.string.coins_balance, 20), ((TextView) again.findViewById(R.id.coinsText)).getText().toString());
    }
}
