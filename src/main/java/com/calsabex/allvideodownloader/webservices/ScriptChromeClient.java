package com.calsabex.allvideodownloader.webservices;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Follows a page loading in a WebView: once it is loaded, reads its HTML and runs the mode's
 * video script on it (mode 0: the page's videos, mode 1: the qualities a Facebook page lists).
 */
public final class ScriptChromeClient extends WebChromeClient implements ValueCallback<String> {
    static final String PAGE_VIDEOS = "function(h,p){var d=new DOMParser().parseFromString(h,'text/html'),u=[];"
            + "d.querySelectorAll('meta[property=\"og:video\"],video[src],source[src]').forEach(function(e){"
            + "var s=new URL(e.getAttribute('content')||e.getAttribute('src'),p).href;if(u.indexOf(s)<0)u.push(s)});return u}";
    static final String PAGE_QUALITIES = "function(h){return (h.match(/\"[hs]d_src\":\"[^\"]+\"/g)||[])"
            + ".map(function(m){return JSON.parse('{'+m+'}')[m.substr(1,6)]})}";
    public final String pageUrl;
    public final int mode;
    private boolean pageRead;

    public ScriptChromeClient(String pageUrl, int mode) {
        this.pageUrl = pageUrl;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the first full load of a page is read; a blank script WebView has no URL.
        if (newProgress == 100 && !pageRead && view.getUrl() != null) {
            pageRead = true;
            view.evaluateJavascript("document.documentElement.outerHTML", this);
        }
    }

    /** The page's HTML, as a JavaScript string literal. */
    @Override
    public void onReceiveValue(String html) {
        String script = "(" + (mode == 0 ? PAGE_VIDEOS : PAGE_QUALITIES) + ")(" + html + "," + JSONObject.quote(pageUrl) + ")";
        DownloadVideosMain.activity.runOnUiThread(new WebViewScriptRunnable(pageUrl, script, mode));
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d(mode == 0 ? "PageVideosScript" : "PageQualitiesScript", pageUrl + ": " + message.message());
        return true;
    }
}
