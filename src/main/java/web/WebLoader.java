package web;

import android.webkit.WebView;

/** Loads a page into a web view and tells its listener when the page has finished or the time is up. */
public final class WebLoader {
    /** Told when the loaded page is ready for the screen's script. */
    public interface Listener {
        void onFinished();
    }

    public final WebView webView;
    public final Listener listener;

    public WebLoader(WebView webView, Listener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    /** Loads url; if no page has finished after timeoutMs, IndexedRunnable case 24 stops it and tells the listener. */
    public void load(String url, long timeoutMs) {
        WebLoaderCallback callback = new WebLoaderCallback(this);
        webView.setWebViewClient(callback);
        callback.handler.postDelayed(callback.timeout, timeoutMs);
        webView.loadUrl(url);
    }
}
