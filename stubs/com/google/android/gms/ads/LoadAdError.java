/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public final class LoadAdError extends AdError {
}
