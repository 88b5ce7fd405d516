package client;

import com.calsabex.allvideodownloader.activities.ReceiveValueCallback;

import web.WebLoader;
import web.WebViewCallback;

/** The cloud-bypass screen's script run: waits after each loaded page for the site's browser check to pass. */
public final class CallbackWrapper implements WebLoader.Listener, Runnable {
    static final long BYPASS_WAIT_MS = 5000;

    public final WebViewCallback callback;

    public CallbackWrapper(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        callback.activity.handler.postDelayed(this, BYPASS_WAIT_MS);
    }

    @Override
    public void run() {
        callback.activity.webView.evaluateJavascript(WebViewCallback.LINK_SCRIPT, new ReceiveValueCallback(this, 3));
    }
}
