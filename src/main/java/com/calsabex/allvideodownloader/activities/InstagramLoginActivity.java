/*
 * Opens the Instagram login page in a WebView with JavaScript enabled. After each page finishes
 * loading, it checks that page's cookies. Once a sessionid cookie is present, it saves the whole
 * cookie string for later API calls and finishes with RESULT_OK.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsabex.allvideodownloader.R;

import base.BaseActivity;
import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;

/** The Instagram login page: closes with RESULT_OK once a session cookie appears, keeping it for the app. */
public class InstagramLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String cookie = CookieManager.getInstance().getCookie(url);
                // Pages without a session cookie do nothing, so the login page stays open until a
                // sign-in succeeds.
                if (cookie != null && cookie.contains("sessionid=")) {
                    // Writes the cookie store to disk so the session is still there after the app
                    // restarts.
                    CookieManager.getInstance().flush();
                    CoYr4_2.instagramCookie = cookie;
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(ServerConfig.url(this, R.string.instagram_url) + "accounts/login/");
    }
}
