/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads;

/** Told when a full-screen ad shows, fails to show or is closed. */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
