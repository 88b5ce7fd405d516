/*
 * Builds a new WebView on DownloadVideosMain.activity, enables scripting, DOM storage and
 * permissive content settings, and sets a user agent from CoYr4_2.userAgents. It then attaches a
 * ScriptChromeClient for the page URL and evaluates the script. Kind 0 pairs client mode 0 with
 * ScriptResultCallback(4). Kind 1 and any other value pair client mode 1 with
 * ScriptResultCallback(5). run() neither loads a URL into the WebView nor adds it to a layout, so
 * results arrive only through the callback and the chrome client. Because WebView must be created
 * and used on the main thread, run() belongs there.
 */
package com.calsabex.allvideodownloader.webservices;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calsabex.allvideodownloader.activities.ScriptResultCallback;

import kotlin.collections.CoYr4_2;

/**
 * Creates a throwaway WebView with a randomly picked user agent, attaches a
 * {@link ScriptChromeClient} for the page URL and evaluates the supplied script. The kind
 * selects which chrome client and {@link ScriptResultCallback} mode are attached.
 */
public final class WebViewScriptRunnable implements Runnable {
    public final String pageUrl;
    public final String script;
    /**
     * 0 selects the first client and callback pairing, and every other value the second.
     */
    public final int kind;

    public WebViewScriptRunnable(String pageUrl, String script, int kind) {
        this.kind = kind;
        this.pageUrl = pageUrl;
        this.script = script;
    }

    @Override
    public final void run() {
        // Read once and shared by both branches. The index used comes from CoYr4_2.randomIndex(3).
        String[] userAgents = CoYr4_2.userAgents;

        switch(this.kind) {
            case 0:
                WebView webView = new WebView(DownloadVideosMain.activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // Always allow load mixed content
                webView.getSettings().getAllowFileAccess();
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setDomStorageEnabled(true);
                // Lets scripts running from file URLs reach content from any origin.
                webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                // Third-party cookies are accepted for this WebView only.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                int agentIndex = CoYr4_2.randomIndex(3);
                // If the lookup throws, for example when the index falls outside userAgents, the
                // fixed fallback string below is used instead.
                try {
                    webView.getSettings().setUserAgentString(userAgents[agentIndex]);
                } catch (Exception e) {
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10;TXY567) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/8399.0.9993.96 Mobile Safari/599.36");
                }
                // The client receives the page URL and mode 0 so it can act on this WebView's
                // chrome events.
                ScriptChromeClient wvr = new ScriptChromeClient(pageUrl, 0);
                webView.setWebChromeClient(wvr);

                // The script gets a javascript: prefix. evaluateJavascript returns at once, and
                // its result string is delivered later to the callback on the UI thread.
                webView.evaluateJavascript("javascript:" + this.script, new ScriptResultCallback(4));
                break;
            // Case 1 falls into default, so any kind other than 0 takes this path.
            case 1:
            default:
                WebView webView2 = new WebView(DownloadVideosMain.activity);
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // Always allow load mixed content
                webView2.getSettings().getAllowFileAccess();
                webView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView2.getSettings().setDomStorageEnabled(true);
                webView2.getSettings().setAllowUniversalAccessFromFileURLs(true);
                webView2.getSettings().setMediaPlaybackRequiresUserGesture(false);
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView2, true);
                int agentIndex2 = CoYr4_2.randomIndex(3);
                try {
                    webView2.getSettings().setUserAgentString(userAgents[agentIndex2]);
                } catch (Exception e) {
                    webView2.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10;TXY567) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/8399.0.9993.96 Mobile Safari/599.36");
                }

                // Mode 1 for the client matches ScriptResultCallback mode 5 below, in the same way
                // that mode 0 pairs with 4 above.
                ScriptChromeClient wvr2 = new ScriptChromeClient(pageUrl, 1);
                webView2.setWebChromeClient(wvr2);

                webView2.evaluateJavascript("javascript:" + this.script, new ScriptResultCallback(5));
        }

    }
}
