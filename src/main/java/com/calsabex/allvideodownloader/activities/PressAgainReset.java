/*
 * Runnable that acts on a TikTokDownloadWebview according to step. Step 0 passes the screen's
 * pressagain string resource and the screen to CoYr4_2.Ahx, and any other step sets the screen's
 * backPressedOnce flag to false.
 */
package com.calsabex.allvideodownloader.activities;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

public final class PressAgainReset implements Runnable {
    public final int step;
    public final TikTokDownloadWebview webview;

    @Override
    public final void run() {
        int i = this.step;
        TikTokDownloadWebview webview = this.webview;
        switch (i) {
            case 0:
                String tag = TikTokDownloadWebview.TAG;
                CoYr4_2.Ahx(webview, webview.getResources().getString(R.string.pressagain));
                break;
            default:
                webview.backPressedOnce = false;
                break;
        }
    }

    public PressAgainReset(TikTokDownloadWebview webview, int step) {
        this.step = step;
        this.webview = webview;
    }
}
