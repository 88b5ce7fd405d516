package com.calsabex.allvideodownloader.webservices;

import static helpers.STestSupport.await;
import static helpers.STestSupport.awaitToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.ScriptResultCallback;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import app.download.util.DownloadUtils;
import helpers.AppTestRunner;
import helpers.STestSupport;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Links typed in the main screen, dispatched to each site's extractor. */
@RunWith(AppTestRunner.class)
public class DownloadVideosMainTest {
    /**
     * As a JUnit rule the server is started before each test and shut down after it, so every test
     * gets its own port and an empty reply queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private MainActivityNewUi screen;

    @Before
    public void setUp() {
        // Granted before the activity is built, so the screen starts with POST_NOTIFICATIONS
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // setup() takes the activity through create, start and resume, so its binding and views
        // exist before a test clicks.
        screen = Robolectric.buildActivity(MainActivityNewUi.class).setup().get();
    }

    private String link(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private void start(String path, String page) {
        // A null page queues nothing, for links that are read in the WebView or sent to an address
        // outside the mock server.
        if (page != null) {
            server.enqueue(new MockResponse().setBody(page));
        }
        screen.binding.linkField.setText(link(path));
        screen.findViewById(R.id.downloadButton).performClick();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private DownloadManager.Request lastRequest() {
        // Requests from earlier start calls in the same test stay counted, so index count - 1 is
        // always the newest one.
        await(() -> downloads().getRequestCount() > 0);
        return downloads().getRequest(downloads().getRequestCount() - 1);
    }

    private AlertDialog chooser() {
        // The wait ends once any dialog other than the progress dialog is the latest; if no dialog
        // has been shown yet, null already differs and the wait ends at once.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != DownloadVideosMain.progressDialog);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String text(int resId) {
        return screen.getString(resId);
    }

    @Test
    public void roposoLinkEnqueuesTheOgVideoAndABrokenPageShowsMessage9() {
        start("/www.roposo.com/story/1", "<html><head><script id=\"__NEXT_DATA__\">{\"props\":{\"pageProps\":"
                + "{\"meta\":{\"og:video\":\"" + link("/v.mp4") + "\"}}}}</script></head></html>");
        // Checked straight after the click, before any background reply has been handled on the
        // main looper.
        assertTrue(DownloadVideosMain.progressDialog.isShowing());
        // The name keeps "mp4" before the extension, e.g. All_Video_Downloader_roposo_123mp4.mp4.
        assertTrue(shadowOf(lastRequest()).getDestination().getPath()
                .matches(".*/InstaStory/videos/All_Video_Downloader_roposo_\\d+mp4\\.mp4"));
        awaitToast(text(R.string.downloaded));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());

        // This page has no __NEXT_DATA__ script at all.
        start("/www.roposo.com/story/2", "<html><body>no data</body></html>");
        awaitToast(text(R.string.roposo_page_failed));
    }

    @Test
    public void bilibiliLinkShowsOneRowPerStreamAndARowDownloadsIt() {
        // The player info sits in the second script, after an unrelated one, and holds two video
        // streams (widths 1280 and 640) and one audio stream.
        start("/www.bilibili.com/video/BV1", "<html><script>var a=1;</script><script>window.__playinfo__={\"data\":{\"dash\":{"
                + "\"video\":[{\"base_url\":\"" + link("/v1280.m4s") + "\",\"width\":1280},{\"base_url\":\"" + link("/v640.m4s")
                + "\",\"width\":640}],\"audio\":[{\"base_url\":\"" + link("/a.m4s") + "\",\"mime_type\":\"audio/mp4\"}]}}};</script></html>");
        // The null check is needed because the layout does not exist until the quality dialog is
        // built; 3 rows means two video streams plus the audio stream.
        await(() -> DownloadVideosMain.qualityLayout != null && DownloadVideosMain.qualityLayout.getChildCount() == 3);
        assertTrue(DownloadVideosMain.qualityDialog.isShowing());

        // Child 2 is the third row, the audio stream; its mime type audio/mp4 shows up in the file
        // name as audio-mp4 with the extension .m4a.
        DownloadVideosMain.qualityLayout.getChildAt(2).performClick();
        assertTrue(shadowOf(lastRequest()).getDestination().getPath()
                .matches(".*/InstaStory/audios/All_Video_Downloader_Bilibili_audio-mp4_\\d+\\.m4a"));
        assertFalse(DownloadVideosMain.qualityDialog.isShowing());
        // Shown again so that the close image is tested apart from the row click, which already
        // closed the dialog.
        DownloadVideosMain.qualityDialog.show();
        DownloadVideosMain.closeImage.performClick();
        assertFalse(DownloadVideosMain.qualityDialog.isShowing());

        // A short b23.tv link whose player info has no dash streams.
        start("/b23.tv/x", "<html><script>window.__playinfo__={\"data\":{}};</script></html>");
        awaitToast(text(R.string.bilibili_streams_failed));
    }

    @Test
    public void likeeLinkRunsTheLikeeRequestAndReportsItsFailure() {
        // The fixed Likee API is out of reach here: the failure path runs.
        start("/likee.video/@someone/video/123", null);
        awaitToast(text(R.string.error_occ));
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void dailymotionLinkAsksTheDownloadApiAndEnqueuesThePick() throws Exception {
        // Stores the mock server's root URL under the entry name of dl_api_url in the "servers"
        // preferences, so the app's download API call reaches the mock server.
        STestSupport.pointAt(screen, R.string.dl_api_url, server);
        start("/www.dailymotion.com/video/x8", "[{\"url\":\"" + link("/hd.mp4") + "\",\"label\":\"720p\"},"
                + "{\"url\":\"" + link("/sd.mp4") + "\",\"label\":\"480p\"}]");
        AlertDialog chooser = chooser();
        RecordedRequest asked = server.takeRequest();
        assertEquals("/" + android.net.Uri.encode(link("/www.dailymotion.com/video/x8")), asked.getPath());
        assertFalse(asked.getHeader("User-Agent").isEmpty());
        // Item 1 is the second entry, 480p, so the enqueued URI must be /sd.mp4.
        shadowOf(chooser).clickOnItem(1);
        assertEquals(link("/sd.mp4"), shadowOf(lastRequest()).getUri().toString());
        assertTrue(shadowOf(lastRequest()).getTitle().toString().startsWith("Dailymotion_"));

        // With a single quality no chooser is awaited; the test only waits for the request count
        // to reach 2.
        start("/dai.ly/x9", "[{\"url\":\"" + link("/one.mp4") + "\",\"label\":\"720p\"}]");
        await(() -> downloads().getRequestCount() == 2);
        // An empty quality list ends in the no_video_found toast.
        start("/dai.ly/x10", "[]");
        awaitToast(text(R.string.no_video_found));
    }

    @Test
    public void otherLinkIsReadInTheWebViewAndItsAnswerGoesToTheListener() {
        // No reply is queued: this link is loaded into DownloadUtils.webView, whose shadow only
        // records the URL.
        start("/www.example.org/watch", null);
        ShadowWebView page = shadowOf(DownloadUtils.webView);
        assertEquals(link("/www.example.org/watch"), page.getLastLoadedUrl());
        // Mode 0 is used for this generic page, and mode 1 for the Facebook link below.
        assertEquals(0, ((ResultCallback) DownloadUtils.webService).mode);
        // Hands a found URL to the listener as page reading would; the file goes to the videos
        // folder and the WebView is reset to about:blank.
        DownloadUtils.submitUrlForDownload(link("/found.mp4"));
        assertTrue(shadowOf(lastRequest()).getDestination().getPath().matches(".*/videos/All_Video_Downloader_Video_\\d+\\.mp4"));
        assertEquals("about:blank", page.getLastLoadedUrl());
        // A null result reports failure, which is page_read_failed in mode 0 and
        // page_qualities_failed in mode 1.
        DownloadUtils.submitUrlForDownload(null);
        awaitToast(text(R.string.page_read_failed));

        start("/www.facebook.com/watch/1", null);
        assertEquals(1, ((ResultCallback) DownloadUtils.webService).mode);
        DownloadUtils.submitUrlForDownload(null);
        awaitToast(text(R.string.page_qualities_failed));
    }

    @Test
    public void loadedPageIsHandedToTheScriptRunnerAndScriptAnswersReachTheListener() {
        start("/www.example.org/watch", null);
        ShadowWebView page = shadowOf(DownloadUtils.webView);
        // Progress 100 stands for a finished page load; the app answers by evaluating outerHTML.
        page.getWebChromeClient().onProgressChanged(DownloadUtils.webView, 100);
        assertEquals("document.documentElement.outerHTML", page.getLastEvaluatedJavascript());
        // The HTML arrives JSON-quoted, as evaluateJavascript delivers strings, and idling the
        // looper runs the work it posts.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html><video src='/a.mp4'></video></html>\"");
        shadowOf(Looper.getMainLooper()).idle();

        // Kind 4: several videos open the chooser, none is message 27.
        new ScriptResultCallback(4).onReceiveValue("[\"" + link("/a.mp4") + "\",\"" + link("/b.mp4") + "\"]");
        // Two URLs give a chooser with exactly two entries.
        assertEquals(2, chooser().getListView().getAdapter().getCount());
        new ScriptResultCallback(4).onReceiveValue("[]");
        awaitToast(text(R.string.no_video_found));

        // Kind 5: no quality is message 29, one is enqueued.
        start("/fb.watch/abc", null);
        new ScriptResultCallback(5).onReceiveValue("[]");
        awaitToast(text(R.string.page_qualities_failed));
        new ScriptResultCallback(5).onReceiveValue("[\"" + link("/hd.mp4") + "\"]");
        assertEquals(link("/hd.mp4"), shadowOf(lastRequest()).getUri().toString());
    }
}
