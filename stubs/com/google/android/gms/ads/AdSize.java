/* Stand-in for Google Mobile Ads (not served here). */
package com.google.android.gms.ads;

/** The size of a banner ad in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
