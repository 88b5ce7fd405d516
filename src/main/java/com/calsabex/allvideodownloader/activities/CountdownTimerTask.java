/*
 * Counts down from a given time in one-second ticks and acts on the owning screen, whose type
 * depends on kind. Kind 0 expects a CoinsConsumableItemsActivity: each tick shows the remaining
 * time on both ad buttons, and at the end their labels are restored and they are enabled again.
 * Any other kind expects a SplashScreen, ignores ticks, and on finish opens the main screen. An
 * owner of the wrong type for its kind fails at the cast.
 */
package com.calsabex.allvideodownloader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import base.BaseActivity;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import java.util.concurrent.TimeUnit;

import kotlin.collections.CoYr4_2;

public final class CountdownTimerTask extends CountDownTimer {
    public final int kind;
    public final BaseActivity owner;

    public CountdownTimerTask(BaseActivity owner, long millisInFuture, int kind) {
        // The second argument to CountDownTimer is the tick interval, 1000 ms, so onTick runs
        // about once a second until millisInFuture has passed.
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        int i = this.kind;
        BaseActivity owner = this.owner;
        switch (i) {
            case 0:
                CoinsConsumableItemsActivity coinsConsumableItemsActivity = (CoinsConsumableItemsActivity) owner;
                coinsConsumableItemsActivity.interstitialAdButton.setText(coinsConsumableItemsActivity.getString(R.string.watch_interstitial_ad_5_coins));
                coinsConsumableItemsActivity.interstitialAdButton.setEnabled(true);
                coinsConsumableItemsActivity.videoAdButton.setText(coinsConsumableItemsActivity.getString(R.string.watch_video_ad_15_coins));
                coinsConsumableItemsActivity.videoAdButton.setEnabled(true);
                break;
            default:
                // CoYr4_2.useNewUi selects MainActivityNewUi over MainActivity. The splash is
                // finished afterwards so Back does not return to it.
                if (CoYr4_2.useNewUi) {
                    Context activity = (SplashScreen) owner;
                    activity.startActivity(new Intent(activity, MainActivityNewUi.class));
                } else {
                    Context activity = (SplashScreen) owner;
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                ((SplashScreen) owner).finish();
                break;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:


                TimeUnit timeUnit = TimeUnit.MILLISECONDS;

                // Minutes and seconds are the remainders left after whole hours and whole minutes,
                // while hours are not wrapped. For example, 3,725,000 ms gives h = 1, m = 62 - 60
                // = 2 and s = 3725 - 3720 = 5, shown as "01:02:05".
                long h = timeUnit.toHours(j);
                long m = timeUnit.toMinutes(j) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(j));
                long s = timeUnit.toSeconds(j) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(j));
                String values = "" + String.format("%02d:%02d:%02d", h, m, s);
                ((CoinsConsumableItemsActivity) this.owner).interstitialAdButton.setText(values);
                ((CoinsConsumableItemsActivity) this.owner).videoAdButton.setText(values);

                break;
        }
    }
}
