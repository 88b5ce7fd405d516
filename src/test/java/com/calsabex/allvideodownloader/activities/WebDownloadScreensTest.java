/*
 * Drives the WebView download screens by calling their shadow WebView's client, JavaScript
 * callback and download listener directly, instead of loading real pages. Every screen is opened
 * with the same TikTok link in EXTRA_URL. A download is counted through the requests recorded by
 * the shadow DownloadManager. Delays and timeouts are checked by moving the main looper's clock
 * forward by exact amounts.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.calsabex.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;

import helpers.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import web.WebDownloadActivity;
import web.WebViewCallback;

@RunWith(AppTestRunner.class)
public class WebDownloadScreensTest {
    /**
     * Every screen gets this link. The menu test expects it to be passed on unchanged to the
     * method screen it opens.
     */
    static final String LINK = "https://www.tiktok.com/@someone/video/1";

    /**
     * Builds the activity with the link extra and takes it through setup, so its WebView has
     * already been given a URL when this returns.
     */
    static <T extends Activity> T open(Class<T> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(WebDownloadActivity.EXTRA_URL, LINK);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * A count of 0 means nothing was enqueued. Each enqueued request adds one.
     */
    static int downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    @Test
    public void tiktokScreenRunsTheScriptSavesPageDownloadsOpensMethodsAndNeedsTwoBacks() {
        TikTokDownloadWebview screen = open(TikTokDownloadWebview.class);
        ShadowWebView web = shadowOf(screen.webView);
        // The loaded page is a service address with the link percent-encoded by Uri.encode as its
        // url parameter.
        assertEquals("https://example.com/tiktok/?url=" + Uri.encode(LINK), web.getLastLoadedUrl());
        // Passing nulls is enough to start the link script. The callback gets a JSON-quoted
        // string, the form evaluateJavascript returns. The count stays 0, so on this screen a link
        // found by the script is not enqueued by itself.
        web.getWebViewClient().onPageFinished(null, null);
        assertEquals(WebViewCallback.LINK_SCRIPT, web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://cdn.example.com/v.mp4\"");
        assertEquals(0, downloads(screen));

        // A download that the page itself starts goes straight to DownloadManager, taking the
        // count from 0 to 1.
        web.getDownloadListener().onDownloadStart("https://cdn.example.com/clip.mp4", "", "", "video/mp4", 10);
        assertEquals(1, downloads(screen));

        // Menu item 3 opens method 5, and the started intent must carry the same link extra.
        shadowOf(screen).clickMenuItem(3);
        Intent method = shadowOf(screen).getNextStartedActivity();
        assertEquals(TikTokDownloadCloudBypassWebview_method_5.class.getName(), method.getComponent().getClassName());
        assertEquals(LINK, method.getStringExtra(WebDownloadActivity.EXTRA_URL));

        // The first back only warns. After 2 seconds backPressedOnce is cleared, so the next back
        // warns again and only the one after it finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(screen.backPressedOnce);
        screen.onBackPressed();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookScreenPollsUntilALinkThenDownloadsItOnceAndCloses() {
        // The progress dialog is already showing after setup. Idling the looper runs the first
        // poll, whose callback the test then calls by hand.
        FacebookDownloadCloudBypassWebview_method_1 screen = open(FacebookDownloadCloudBypassWebview_method_1.class);
        assertTrue(screen.progressDialog.isShowing());
        ShadowWebView web = shadowOf(screen.webView);
        ShadowLooper.idleMainLooper();
        ValueCallback<String> poll = web.getLastEvaluatedJavascriptCallback();
        // An empty quoted string means no link yet, so the screen stays open and keeps polling.
        poll.onReceiveValue("\"\"");
        assertFalse(screen.isFinishing());

        // The same link arrives twice but only one request is enqueued. The dialog closes and the
        // screen finishes after the first one.
        poll.onReceiveValue("\"https://cdn.example.com/fb.mp4\"");
        poll.onReceiveValue("\"https://cdn.example.com/fb.mp4\"");
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse("https://cdn.example.com/fb.mp4"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
        assertFalse(screen.progressDialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageThatNeverFinishesTimesOutAndTheCloudBypassScreenWaitsBeforeItsScript() {
        // No onPageFinished is sent. At 29 seconds no script has run, and one more second triggers
        // it, so the timeout sits at 30 seconds.
        TikTokDownloadCloudBypassWebview_method_2 slow = open(TikTokDownloadCloudBypassWebview_method_2.class);
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertNull(shadowOf(slow.webView).getLastEvaluatedJavascript());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(WebViewCallback.LINK_SCRIPT, shadowOf(slow.webView).getLastEvaluatedJavascript());

        TikTokDownloadCloudBypassWebview bypass = open(TikTokDownloadCloudBypassWebview.class);
        ShadowWebView web = shadowOf(bypass.webView);
        // On the cloud-bypass screen the script runs 5 seconds after the page finishes, not at
        // once. A link found there does not finish the screen.
        web.getWebViewClient().onPageFinished(null, null);
        assertNull(web.getLastEvaluatedJavascript());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(WebViewCallback.LINK_SCRIPT, web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://cdn.example.com/v.mp4\"");
        assertFalse(bypass.isFinishing());
    }
}
