package com.facebook.ads.internal.dynamicloading;

/** Marker read by DownloadActionRunnable codes 12 to 15. */
public final class aux_2 {
    public static int coVde;

    private aux_2() {
    }
}
