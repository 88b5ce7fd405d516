/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads;

/** A request for one ad. */
public class AdRequest {
    /** Builds an ad request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
