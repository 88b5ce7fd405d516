package web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.IndexedRunnable;

/** The web client of a WebLoader: holds the load's timeout and reports each finished page. */
public final class WebLoaderCallback extends WebViewClient {
    public final WebLoader loader;
    final Handler handler = new Handler(Looper.getMainLooper());
    final IndexedRunnable timeout = new IndexedRunnable(this, 24);

    WebLoaderCallback(WebLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        handler.removeCallbacks(timeout);
        loader.listener.onFinished();
    }
}
