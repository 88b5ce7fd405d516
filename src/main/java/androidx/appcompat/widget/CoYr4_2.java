package androidx.appcompat.widget;

import com.calsabex.allvideodownloader.activities.ReceiveValueCallback;

import web.WebViewCallback;

/** The Facebook web screen's poll: asks the page for a video link every second until one arrives. */
public final class CoYr4_2 implements Runnable {
    static final long POLL_MS = 1000;

    public final WebViewCallback COR;

    public CoYr4_2(WebViewCallback callback) {
        this.COR = callback;
    }

    @Override
    public void run() {
        COR.activity.webView.evaluateJavascript(WebViewCallback.LINK_SCRIPT, new ReceiveValueCallback(this, 2));
        COR.activity.handler.postDelayed(this, POLL_MS);
    }
}
