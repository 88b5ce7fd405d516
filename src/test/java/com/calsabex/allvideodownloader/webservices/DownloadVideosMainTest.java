package com.calsabex.allvideodownloader.webservices;

import static helpers.STestSupport.await;
import static helpers.STestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.ScriptResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import app.download.util.DownloadUtils;
import base.BaseActivity;
import helpers.STestSupport;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Links typed in a main screen, dispatched by DownloadVideosMain to each site's extractor. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideosMainTest {
    private final MockWebServer server = new MockWebServer();
    private BaseActivity screen;

    @Before
    public void setUp() throws Exception {
        server.start();
        screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private String lastDestination() {
        await(() -> downloads().getRequestCount() > 0);
        DownloadManager.Request request = downloads().getRequest(downloads().getRequestCount() - 1);
        return shadowOf(request).getDestination().toString();
    }

    private String text(int resId) {
        return screen.getString(resId);
    }

    @Test
    public void roposoLinkEnqueuesTheOgVideoAndABrokenPageShowsMessage9() {
        server.enqueue(new MockResponse().setBody("<html><head><script id=\"__NEXT_DATA__\">"
                + "{\"props\":{\"pageProps\":{\"meta\":{\"og:video\":\"" + server.url("/v.mp4") + "\"}}}}</script></head></html>"));
        DownloadVideosMain.start(screen, server.url("/www.roposo.com/story/1").toString());
        assertTrue(DownloadVideosMain.progressDialog.isShowing());

        assertTrue(lastDestination().matches(".*/InstaStory/videos/All_Video_Downloader_roposo_\\d+mp4\\.mp4"));
        awaitToast(text(R.string.downloaded));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        assertEquals("", DownloadVideosMain.videoUrl);

        server.enqueue(new MockResponse().setBody("<html><body>no data</body></html>"));
        DownloadVideosMain.start(screen, server.url("/www.roposo.com/story/2").toString());
        awaitToast(text(R.string.roposo_page_failed));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void bilibiliLinkShowsOneRowPerStreamAndARowDownloadsIt() {
        server.enqueue(new MockResponse().setBody("<html><script>var a=1;</script><script>window.__playinfo__={\"data\":{\"dash\":{"
                + "\"video\":[{\"base_url\":\"" + server.url("/v1280.m4s") + "\",\"width\":1280},"
                + "{\"base_url\":\"" + server.url("/v640.m4s") + "\",\"width\":640}],"
                + "\"audio\":[{\"base_url\":\"" + server.url("/a.m4s") + "\",\"mime_type\":\"audio/mp4\"}]}}};</script></html>"));
        DownloadVideosMain.start(screen, server.url("/www.bilibili.com/video/BV1").toString());
        await(() -> DownloadVideosMain.qualityLayout != null && DownloadVideosMain.qualityLayout.getChildCount() == 3);
        assertEquals("1280", ((TextView) DownloadVideosMain.qualityLayout.getChildAt(0)).getText().toString());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());

        DownloadVideosMain.qualityLayout.getChildAt(2).performClick();
        assertTrue(lastDestination().matches(".*/InstaStory/audios/All_Video_Downloader_Bilibili_audio-mp4_\\d+\\.m4a"));
        assertFalse(DownloadVideosMain.qualityDialog.isShowing());

        server.enqueue(new MockResponse().setBody("<html><script>window.__playinfo__={\"data\":{}};</script></html>"));
        DownloadVideosMain.start(screen, server.url("/b23.tv/x").toString());
        awaitToast(text(R.string.bilibili_streams_failed));
        server.enqueue(new MockResponse().setBody("<html></html>"));
        DownloadVideosMain.start(screen, server.url("/b23.tv/y").toString());
        awaitToast(text(R.string.bilibili_page_failed));
    }

    @Test
    public void likeeLinkRunsTheLikeeRequestAndReportsItsFailure() {
        // The Likee API address is fixed; this machine cannot reach it, so the failure path runs.
        DownloadVideosMain.start(screen, server.url("/likee.video/@someone/video/123").toString());
        awaitToast(text(R.string.error_occ));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void dailymotionLinkAsksTheDownloadApiAndEnqueuesThePick() throws Exception {
        STestSupport.pointAt(screen, R.string.dl_api_url, server);
        server.enqueue(new MockResponse().setBody("[{\"url\":\"" + server.url("/hd.mp4") + "\",\"label\":\"720p\"},"
                + "{\"url\":\"" + server.url("/sd.mp4") + "\",\"label\":\"480p\"}]"));
        String link = server.url("/www.dailymotion.com/video/x8").toString();
        DownloadVideosMain.start(screen, link);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != DownloadVideosMain.progressDialog);
        RecordedRequest asked = server.takeRequest();
        assertEquals("/" + android.net.Uri.encode(link), asked.getPath());
        assertFalse(asked.getHeader("User-Agent").isEmpty());

        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("480p", chooser.getListView().getAdapter().getItem(1));
        shadowOf(chooser).clickOnItem(1);
        DownloadManager.Request request = downloads().getRequest(downloads().getRequestCount() - 1);
        assertEquals(server.url("/sd.mp4").toString(), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getTitle().toString().startsWith("Dailymotion_"));

        server.enqueue(new MockResponse().setBody("[{\"url\":\"" + server.url("/one.mp4") + "\",\"label\":\"720p\"}]"));
        DownloadVideosMain.start(screen, server.url("/dai.ly/x9").toString());
        await(() -> downloads().getRequestCount() == 2);
        server.enqueue(new MockResponse().setBody("[]"));
        DownloadVideosMain.start(screen, server.url("/dai.ly/x10").toString());
        awaitToast(text(R.string.no_video_found));
        server.enqueue(new MockResponse().setResponseCode(500));
        DownloadVideosMain.start(screen, server.url("/dai.ly/x11").toString());
        awaitToast(text(R.string.error_occ));
    }

    @Test
    public void otherLinkIsReadInTheWebViewAndItsAnswerGoesToTheListener() {
        String link = server.url("/www.example.org/watch").toString();
        DownloadVideosMain.start(screen, link);
        WebView webView = DownloadUtils.webView;
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertEquals(0, ((ResultCallback) DownloadUtils.webService).mode);

        DownloadUtils.submitUrlForDownload(server.url("/found.mp4").toString());
        assertTrue(lastDestination().matches(".*/InstaStory/videos/All_Video_Downloader_Video_\\d+\\.mp4"));
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DownloadVideosMain.progressDialog.isShowing());

        DownloadUtils.submitUrlForDownload(null);
        awaitToast(text(R.string.page_read_failed));
        DownloadVideosMain.start(screen, server.url("/www.facebook.com/watch/1").toString());
        assertEquals(1, ((ResultCallback) DownloadUtils.webService).mode);
        DownloadUtils.submitUrlForDownload(null);
        awaitToast(text(R.string.page_qualities_failed));
    }

    @Test
    public void loadedPageIsHandedToTheScriptRunnerAndScriptAnswersReachTheListener() {
        DownloadVideosMain.start(screen, server.url("/www.example.org/watch").toString());
        ShadowWebView page = shadowOf(DownloadUtils.webView);
        page.getWebChromeClient().onProgressChanged(DownloadUtils.webView, 100);
        assertEquals("document.documentElement.outerHTML", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html><video src='/a.mp4'></video></html>\"");
        shadowOf(Looper.getMainLooper()).idle();

        // Kind 4: a page's videos; several open the chooser, none is "nothing found" (27).
        new ScriptResultCallback(4).onReceiveValue("[\"" + server.url("/a.mp4") + "\",\"" + server.url("/b.mp4") + "\"]");
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(0);
        assertEquals(server.url("/a.mp4").toString(),
                shadowOf(downloads().getRequest(downloads().getRequestCount() - 1)).getUri().toString());
        new ScriptResultCallback(4).onReceiveValue("[]");
        awaitToast(text(R.string.no_video_found));

        // Kind 5: a page's qualities; none, or no answer, is an error (29).
        DownloadVideosMain.start(screen, server.url("/fb.watch/abc").toString());
        new ScriptResultCallback(5).onReceiveValue("[]");
        awaitToast(text(R.string.page_qualities_failed));
        new ScriptResultCallback(5).onReceiveValue("[\"" + server.url("/hd.mp4") + "\"]");
        assertTrue(lastDestination().endsWith(".mp4"));
        assertEquals(2, downloads().getRequestCount());
    }
}
