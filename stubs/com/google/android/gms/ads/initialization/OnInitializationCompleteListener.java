/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads.initialization;

/** Told when the ads SDK has started. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
