/* Stand-in for Google Mobile Ads (not served here): a blank full-screen ad, closed by a tap or back. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The common part of the stand-in's interstitial, rewarded and app-open ads. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback();

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showBlank(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View blank = new View(activity);
        blank.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(blank);
        dialog.setOnDismissListener(d -> {
            onClosed.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
