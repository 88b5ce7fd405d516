package web;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import app.download.util.DownloadUtils;
import base.BaseActivity;
import helpers.ServerConfig;

/** A web download screen: a downloader page for the "url" extra, whose download buttons save into the app's folders. */
public abstract class WebDownloadActivity extends BaseActivity implements DownloadListener {
    public static final String EXTRA_URL = "url";
    static final long TIMEOUT_MS = 30000;

    public String logTag;
    public Handler handler;
    public WebView webView;

    /** The string resource of the downloader page, to which the encoded link is appended. */
    protected abstract int pageRes();

    /** What runs the script once the page is ready. */
    protected abstract WebLoader.Listener listener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getClass().getSimpleName();
        handler = new Handler(Looper.getMainLooper());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDownloadListener(this);
        setContentView(webView);
        String link = getIntent().getStringExtra(EXTRA_URL);
        String page = ServerConfig.url(this, pageRes()) + Uri.encode(link == null ? "" : link);
        new WebLoader(webView, listener()).load(page, TIMEOUT_MS);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        int dot = name.lastIndexOf('.');
        DownloadUtils.enqueueDownload(this, url, name.substring(0, dot), name.substring(dot));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
