/*
 * Lets the user earn coins by watching one of two ads, with the balance kept in the "coins"
 * preferences. Each tap loads a fresh ad and shows it. Coins are credited when the interstitial is
 * closed or when the rewarded video grants its reward. Crediting saves the new balance together
 * with a cool-down end time, disables both buttons and starts a countdown. onCreate reads that
 * saved end time, so a cool-down still running continues after the screen is left and opened
 * again. A failed load only shows a message.
 */
package com.calsabex.allvideodownloader.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import base.BaseActivity;
import kotlin.collections.CoYr4_2;

/** Earns coins by watching ads (+5 for an interstitial, +15 for a video), then both ads cool down. */
public class CoinsConsumableItemsActivity extends BaseActivity {
    /**
     * Ten minutes: 10 × 60 × 1000 = 600000 ms.
     */
    static final long COOL_DOWN_MS = 10 * 60 * 1000L;
    public Button interstitialAdButton;
    public Button videoAdButton;
    private TextView coinsText;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins_consumable_items);
        prefs = getSharedPreferences("coins", MODE_PRIVATE);
        coinsText = findViewById(R.id.coinsText);
        interstitialAdButton = findViewById(R.id.interstitialAdButton);
        videoAdButton = findViewById(R.id.videoAdButton);
        interstitialAdButton.setOnClickListener(v -> showInterstitialAd());
        videoAdButton.setOnClickListener(v -> showVideoAd());
        showCoins();
        // Time still left on a saved cool-down: a saved end of 1000000 with the clock at 400000
        // leaves 600000 ms. The default 0 gives a negative value, so on first use both buttons
        // stay enabled.
        long left = prefs.getLong("cool_down_until", 0) - System.currentTimeMillis();
        if (left > 0) {
            startCoolDown(left);
        }
    }

    private void showInterstitialAd() {
        // No ad is kept between taps: every tap makes its own load request, and the ad is shown as
        // soon as it arrives.
        InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The interstitial pays only once the user closes it, not when it is first
                        // shown.
                        earn(5);
                    }
                });
                ad.show(CoinsConsumableItemsActivity.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                CoYr4_2.ahx(CoinsConsumableItemsActivity.this, getString(R.string.somthing));
            }
        });
    }

    private void showVideoAd() {
        RewardedAd.load(this, getString(R.string.ad_unit_rewarded), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // The rewarded ad pays only through its reward callback, so closing it before the
                // reward is granted earns nothing.
                ad.show(CoinsConsumableItemsActivity.this, reward -> earn(15));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                CoYr4_2.ahx(CoinsConsumableItemsActivity.this, getString(R.string.somthing));
            }
        });
    }

    /** Adds the coins of a watched ad and starts the cool-down of both ads. */
    private void earn(int coins) {
        // The balance is read and rewritten in the same edit that stores the new end time, so both
        // values are saved together. A watch at clock 400000 saves an end of 1000000.
        prefs.edit().putInt("coins", prefs.getInt("coins", 0) + coins)
                .putLong("cool_down_until", System.currentTimeMillis() + COOL_DOWN_MS).apply();
        showCoins();
        startCoolDown(COOL_DOWN_MS);
    }

    /**
     * Disables both buttons no matter which ad was watched, then hands the remaining time to the
     * countdown task.
     */
    private void startCoolDown(long ms) {
        interstitialAdButton.setEnabled(false);
        videoAdButton.setEnabled(false);
        new CountdownTimerTask(this, ms, 0).start();
    }

    private void showCoins() {
        coinsText.setText(getString(R.string.coins_balance, prefs.getInt("coins", 0)));
    }
}
