package androidx.appcompat.widget;

import com.calsabex.allvideodownloader.activities.ReceiveValueCallback;

import web.WebViewCallback;

/** The Facebook web screen's poll: asks the page for a video link every second until one arrives. */
public final class LinkPoller implements Runnable {
    static final long POLL_MS = 1000;

    public final WebViewCallback callback;

    public LinkPoller(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.evaluateJavascript(WebViewCallback.LINK_SCRIPT, new ReceiveValueCallback(this, 2));
        callback.activity.handler.postDelayed(this, POLL_MS);
    }
}
