/*
 * Checks how the new main screen handles a link typed into its field. Instagram posts are fetched
 * from a MockWebServer with the instagram_url resource pointed at it, and every media item is
 * enqueued. Any other web link goes to DownloadVideosMain, and bad input is refused with a toast.
 * The server answers from a first-in, first-out queue, so the order of enqueue calls decides which
 * request gets which status. Setup clears cOC, sets a session cookie and grants the notification
 * permission before the activity is built. The later tests cover the login prompt and login
 * screen, the menu, the clipboard link dialog and the permission callbacks.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import static helpers.STestSupport.await;
import static helpers.STestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.webservices.DownloadVideosMain;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.splash.DispatchAdapter;
import app.ui.callbacks.MainActivityRunnable;
import app.ui.callbacks.PurchaseListener;
import helpers.AppTestRunner;
import helpers.STestSupport;
import kotlin.collections.CoYr4_2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new main screen's link download, login prompts, menu and link dialog. */
@RunWith(AppTestRunner.class)
public class MainActivityNewUiTest {
    /**
     * One item of media_type 8 whose carousel holds a video and a photo, so a single post gives
     * two downloads.
     */
    private static final String CAROUSEL = "{\"items\":[{\"media_type\":8,\"user\":{\"username\":\"abc\"},\"carousel_media\":["
            + "{\"media_type\":2,\"video_versions\":[{\"url\":\"https://c.example/v.mp4\"}]},"
            + "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"https://c.example/p.jpg\"}]}}]}]}";
    private final MockWebServer server = new MockWebServer();
    private MainActivityNewUi activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        CoYr4_2.cOC = false;
        CoYr4_2.instagramCookie = "sessionid=s1";
        STestSupport.pointAt(RuntimeEnvironment.getApplication(), R.string.instagram_url, server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        activity = Robolectric.buildActivity(MainActivityNewUi.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Types the link into the field and clicks the download button, the same path a user takes.
     */
    private void download(String link) {
        activity.binding.linkField.setText(link);
        activity.findViewById(R.id.downloadButton).performClick();
    }

    /**
     * Returns the latest alert dialog only while it is showing and is not a ProgressDialog, which
     * is also an AlertDialog. Otherwise it returns null, so a wait can test for the prompt
     * appearing or going away.
     */
    private static AlertDialog loginPrompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog || dialog == null || !dialog.isShowing() ? null : dialog;
    }

    private int downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    @Test
    public void instagramPostIsFetchedWithTheCookieAndEveryMediaEnqueued() throws Exception {
        server.enqueue(json(CAROUSEL));
        server.enqueue(json(CAROUSEL));
        download("https://www.instagram.com/p/ABC/");
        assertTrue(activity.progressDralogGenaratinglink.isShowing());
        await(() -> downloads() == 2);
        RecordedRequest request = server.takeRequest();
        // The first request adds ?__a=1&__d=dis to the post path and sends the session cookie and
        // a user agent containing Chrome.
        assertEquals("/p/ABC/?__a=1&__d=dis", request.getPath());
        assertEquals("sessionid=s1", request.getHeader("Cookie"));
        assertTrue(request.getHeader("User-Agent").contains("Chrome"));
        await(() -> !activity.progressDralogGenaratinglink.isShowing());
    }

    @Test
    public void methodTwoAsksTheMediaApiWhenThePostPageFails() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(json(CAROUSEL));
        server.enqueue(json(CAROUSEL));
        download("https://instagram.com/reel/B/");
        await(() -> downloads() == 2);
        server.takeRequest();
        assertEquals("/reel/B/?__a=1", server.takeRequest().getPath());
    }

    @Test
    public void otherLinksGoToTheDownloader() {
        // A link that isn't from Instagram is handed to DownloadVideosMain along with this
        // activity, and the field is cleared.
        download("https://www.example.com/watch/1");
        assertEquals(activity, DownloadVideosMain.activity);
        assertEquals("", activity.binding.linkField.getText().toString());
    }

    @Test
    public void emptyMalformedAndUnsupportedLinksAreRefused() {
        // Each pair holds an input and the name of the string resource its toast must show; the ID
        // is found with getIdentifier. None of the inputs reach the server.
        String[][] cases = {{"  ", "link_empty"}, {"not a link", "link_invalid"}, {"ftp://files.example.com/a", "link_not_web"},
                {"https://www.instagram.com/someone/", "link_not_post"}};
        for (String[] c : cases) {
            download(c[0]);
            int id = activity.getResources().getIdentifier(c[1], "string", activity.getPackageName());
            assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void non200AnswerPromptsLoginAndLoginRetriesTheLink() throws Exception {
        // The first answer is 200 and the second 404. That 404 shows the urlisprivate prompt.
        server.enqueue(json(CAROUSEL));
        server.enqueue(new MockResponse().setResponseCode(404));
        download("https://www.instagram.com/p/ABC/");
        await(() -> loginPrompt() != null);
        AlertDialog prompt = loginPrompt();
        assertEquals(activity.getString(R.string.urlisprivate), shadowOf(prompt).getMessage().toString());
        // The positive button starts InstagramLoginActivity for a result. Returning RESULT_OK
        // retries the same link with two fresh answers queued.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !prompt.isShowing());
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(InstagramLoginActivity.class.getName(), login.getComponent().getClassName());
        server.enqueue(json(CAROUSEL));
        server.enqueue(json(CAROUSEL));
        shadowOf(activity).receiveResult(login, MainActivityNewUi.RESULT_OK, null);
        await(() -> downloads() == 2);
    }

    @Test
    public void withoutSessionOrOnAuthErrorsTheLoginPromptShows() {
        // With no cookie the prompt shows before any request, and the negative button closes it.
        CoYr4_2.instagramCookie = "";
        download("https://www.instagram.com/p/ABC/");
        loginPrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> loginPrompt() == null);
        CoYr4_2.instagramCookie = "sessionid=s1";
        // With a cookie, a 403 also brings up the prompt, after exactly one request.
        server.enqueue(new MockResponse().setResponseCode(403));
        download("https://www.instagram.com/p/ABC/");
        await(() -> loginPrompt() != null);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void loginScreenKeepsTheSessionCookie() {
        // The login screen loads /accounts/login/ on the server. Once a page finishes with a
        // sessionid cookie set, it finishes with RESULT_OK and copies the cookie into
        // CoYr4_2.instagramCookie.
        ActivityController<InstagramLoginActivity> c = Robolectric.buildActivity(InstagramLoginActivity.class).setup();
        WebView web = (WebView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.url("/accounts/login/").toString(), shadowOf(web).getLastLoadedUrl());
        String page = server.url("/").toString();
        CookieManager.getInstance().setCookie(page, "sessionid=new1");
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(c.get().isFinishing());
        assertEquals(InstagramLoginActivity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertTrue(CoYr4_2.instagramCookie.contains("sessionid=new1"));
    }

    @Test
    public void menuOptionsOpenTenDifferentScreensAndClose() {
        // Reopens the menu for each of the 10 items, taken by index from the first child of the
        // content view. Each click must close the menu and start an activity, and 10 distinct
        // class names mean no two items open the same screen.
        Set<String> screens = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.menuButton).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i).performClick();
            assertFalse(menu.isShowing());
            screens.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(10, screens.size());
    }

    @Test
    public void clipboardLinkDialogButtons() {
        // A link on the clipboard makes a newly built activity show the link dialog.
        String link = "https://www.example.com/v/2";
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", link));
        MainActivityNewUi a = Robolectric.buildActivity(MainActivityNewUi.class).setup().get();
        int[] buttons = {R.id.linkPasteButton, R.id.linkOpenButton, R.id.closeView, R.id.linkDownloadButton};
        for (int button : buttons) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            // Each button closes the dialog. Only the download button clears the field, and the
            // others leave the link in it. The loop relies on MainActivityRunnable with 14 to put
            // a dialog up again for the next button.
            assertEquals(button == R.id.linkDownloadButton ? "" : link, a.binding.linkField.getText().toString());
            a.runOnUiThread(new MainActivityRunnable(a, 14));
        }
        // The open button started an ACTION_VIEW intent, and the download button handed the link
        // to DownloadVideosMain.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(a, DownloadVideosMain.activity);
    }

    @Test
    public void permissionResultsContinueOrExplain() {
        activity.binding.linkField.setText("https://www.example.com/v/3");
        // A denied storage permission shows storage_needed. A granted one carries on and hands the
        // typed link to DownloadVideosMain.
        new DispatchAdapter(1).onActivityResult(Map.of("android.permission.WRITE_EXTERNAL_STORAGE", false));
        assertEquals(activity.getString(R.string.storage_needed), ShadowToast.getTextOfLatestToast());
        new DispatchAdapter(1).onActivityResult(Map.of("android.permission.WRITE_EXTERNAL_STORAGE", true));
        assertEquals(activity, DownloadVideosMain.activity);
        // A refused notification permission ends in a notifications_off toast.
        new PurchaseListener(activity).onActivityResult(false);
        awaitToast(activity.getString(R.string.notifications_off));
    }
}
