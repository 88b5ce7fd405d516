/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads.rewarded;

/** An amount of the ad unit's reward. */
public interface RewardItem {
    int getAmount();
}
