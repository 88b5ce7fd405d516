/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads;

/** Told when an ad has loaded or failed to load. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
