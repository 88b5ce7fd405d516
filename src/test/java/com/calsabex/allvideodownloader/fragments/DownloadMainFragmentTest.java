/*
 * Exercises the old main screen inside MainActivity against a MockWebServer. The dispatcher serves
 * each reply queued by path once, and answers anything else with 500 unless mediaReplies()
 * switches the fallback to a media body. Tests type into the link field and click entries of
 * f.binding.buttons. They then wait, through STestSupport.await, for downloads recorded by the
 * DownloadManager shadow, alerts, toasts, adapters or started activities. The shared cookie in
 * CoYr4_2.instagramCookie sets which path is taken: a request with the cookie, or a private-link
 * prompt that sends the user to login first.
 */
package com.calsabex.allvideodownloader.fragments;

import static helpers.STestSupport.await;
import static helpers.STestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.GalleryActivity;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.activities.MainActivity;
import com.calsabex.allvideodownloader.activities.TikTokDownloadWebview;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.webservices.DownloadVideosMain;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import ads.FullScreenAdHelper;
import helpers.AppTestRunner;
import helpers.STestSupport;
import kotlin.collections.CoYr4_2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The old main screen: download by link, its controls and dialogs, stories and highlights, premium and ads. */
@RunWith(AppTestRunner.class)
public class DownloadMainFragmentTest {
    private static final String POST = "https://www.instagram.com/p/ABC/";
    /**
     * The path the screen requests for POST. It is used both to queue replies and to check the
     * recorded request.
     */
    private static final String MEDIA_PATH = "/p/ABC/?__a=1&__d=dis";
    /**
     * Two story items, one with video_versions and one with image_versions2. The stories test
     * expects an adapter count of 2 from them.
     */
    private static final String ITEMS = "[{\"media_type\":2,\"video_versions\":[{\"url\":\"https://cdn.example.com/v.mp4\"}]},"
            + "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example.com/p.jpg\"}]}}]";
    private final MockWebServer server = new MockWebServer();
    /**
     * Replies queued by path. The dispatcher removes each one when it serves it, so every queued
     * reply answers a single request.
     */
    private final Map<String, MockResponse> replies = new HashMap<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DownloadMainFragment f;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.remove(request.getPath());
                // Paths with nothing queued get 500, so any request a test did not plan for fails.
                return reply != null ? reply : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        // Set before the activity is built, so the screen starts with a session cookie. Tests
        // clear it where they need the logged-out path.
        CoYr4_2.instagramCookie = "sessionid=s1";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // After these two calls the tests expect the screen's Instagram requests at the mock
        // server, as takeRequest and getRequestCount confirm.
        STestSupport.pointAt(activity, R.string.instagram_url, server);
        STestSupport.pointAt(activity, R.string.instagram_api_url, server);
        f = (DownloadMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues a JSON reply that answers exactly one request to path.
     */
    private void json(String path, String body) {
        replies.put(path, new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    /** Both requests of a post (the screen's and InstagramFetchThread's) get the media, other paths their own replies. */
    private void mediaReplies() {
        String media = "{\"items\":[{\"media_type\":2,\"user\":{\"username\":\"ann\"},\"video_versions\":[{\"url\":\"https://cdn.example.com/clip.mp4\"}]}]}";
        // Replaces the dispatcher from setUp. Unmatched paths now get the media JSON instead of
        // 500, while queued replies still take priority.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.remove(request.getPath());
                return reply != null ? reply : new MockResponse().setHeader("Content-Type", "application/json").setBody(media);
            }
        });
    }

    private void download(String link) {
        f.binding.linkInput.setText(link);
        // buttons[1] starts the download of whatever is in the link field.
        f.binding.buttons[1].performClick();
    }

    private int downloads() {
        // Counts the requests handed to the system DownloadManager, as recorded by its shadow.
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    private String latestAlertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown yet, so awaitAlert keeps polling instead of
        // failing.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void awaitAlert(int message) {
        await(() -> activity.getString(message).equals(latestAlertMessage()));
    }

    private boolean extractorsStarted() {
        // True once the site extractors have taken this activity and their progress dialog is
        // showing.
        return DownloadVideosMain.activity == activity && DownloadVideosMain.progressDialog.isShowing();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the button has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(RecyclerView list, int position) {
        // RecyclerView creates no view holders until it is measured and laid out. A fixed 1000 by
        // 2000 frame makes the first rows exist, so findViewHolderForAdapterPosition does not
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void instagramPostIsDownloadedWithTheLoginCookie() throws Exception {
        mediaReplies();
        download(POST);
        await(() -> downloads() == 1);
        // takeRequest returns the first recorded request, the media request, which must carry the
        // stored cookie.
        RecordedRequest request = server.takeRequest();
        assertEquals(MEDIA_PATH, request.getPath());
        assertEquals("sessionid=s1", request.getHeader("Cookie"));
        await(() -> !f.getProgressDralogGenaratinglink().isShowing());
    }

    @Test
    public void otherLinksGoToTheSiteExtractors() {
        download("https://example.com/watch/1");
        // Links that are not Instagram links go straight to the extractors, and the field is
        // cleared.
        assertTrue(extractorsStarted());
        assertEquals("", f.binding.linkInput.getText().toString());
    }

    @Test
    public void privateLinkAsksForLoginAndIsRetriedAfterIt() {
        // With no cookie, the private-link alert appears synchronously, before any request is
        // made.
        CoYr4_2.instagramCookie = "";
        download(POST);
        assertEquals(activity.getString(R.string.urlisprivate), latestAlertMessage());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), login.getComponent().getClassName());
        CoYr4_2.instagramCookie = "sessionid=s2";
        mediaReplies();
        // A RESULT_OK from login retries the same link with the new cookie, which gives exactly
        // one download.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        await(() -> downloads() == 1);

        // The Login button's own login loads the stories tray, not the link again.
        json("/feed/reels_tray/", "{\"tray\":[]}");
        f.binding.buttons[3].performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, f.binding.progressView.getVisibility());
        await(() -> f.binding.progressView.getVisibility() == View.GONE); // its reply lands in this test
    }

    @Test
    public void failedInstagramRepliesShowTheirPrompts() {
        // A redirect to the login page, whose JSON carries no items, is treated as a private link.
        replies.put(MEDIA_PATH, new MockResponse().setResponseCode(302).setHeader("Location", "/accounts/login/"));
        json("/accounts/login/", "{}");
        download(POST);
        awaitAlert(R.string.urlisprivate);
        // Clears the recorded alerts so the next wait cannot match the first prompt.
        ShadowAlertDialog.reset();

        // An empty items list also ends in the private prompt, and neither attempt queues a
        // download.
        json(MEDIA_PATH, "{\"items\":[]}");
        download(POST);
        awaitAlert(R.string.urlisprivate);
        assertEquals(0, downloads());
    }

    @Test
    public void linkChecksAndMethodTwoFallback() {
        // A whitespace-only link counts as empty.
        download("  ");
        awaitToast(activity.getString(R.string.paste_link_first));
        download("hello");
        awaitToast(activity.getString(R.string.invalid_link));
        // With this input in the field, buttons[0] ends in the generic error toast.
        f.binding.buttons[0].performClick();
        awaitToast(activity.getString(R.string.somthing));

        // Every path answers 500 here, so method 1 fails and the link falls through to the
        // extractors. The dialog keeps its last message but is hidden.
        download(POST);
        await(this::extractorsStarted);
        assertEquals("Method 1 failed trying method 2", shadowOf(f.getProgressDralogGenaratinglink()).getMessage().toString());
        assertFalse(f.getProgressDralogGenaratinglink().isShowing());
    }

    @Test
    public void buttonsOpenTheirScreensAndDialogs() {
        f.binding.buttons[7].performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        f.binding.buttons[3].performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(InstagramLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After confirmation, buttons[5]'s action ends in the generic error toast in this setup.
        f.binding.buttons[5].performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        awaitToast(activity.getString(R.string.somthing));

        f.binding.linkInput.setText("https://www.tiktok.com/v/1");
        // buttons[14] passes the field's link to the TikTok screen as EXTRA_URL.
        f.binding.buttons[14].performClick();
        assertEquals("https://www.tiktok.com/v/1", shadowOf(activity).getNextStartedActivity().getStringExtra(TikTokDownloadWebview.EXTRA_URL));

        // Cleared first so the assertion proves that buttons[18] sets the flag while it opens the
        // new screen and finishes this one.
        CoYr4_2.useNewUi = false;
        f.binding.buttons[18].performClick();
        assertEquals(MainActivityNewUi.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing() && CoYr4_2.useNewUi);
    }

    @Test
    public void copiedLinkIsOfferedOnce() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/v/2"));
        // Coming back to the screen with a link on the clipboard offers that link in a dialog.
        controller.pause().resume();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.copiedPasteButton).performClick();
        assertFalse(offer.isShowing());
        assertEquals("https://example.com/v/2", f.binding.linkInput.getText().toString());
        // The same clip is not offered again, so no new dialog appears on the next resume.
        controller.pause().resume();
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storiesHighlightsAndItemsLoadAndDownload() {
        // A tray of two users, so the user list shows 2 rows. The reels, the highlights tray and
        // the empty highlight reel are queued for the clicks that follow.
        json("/feed/reels_tray/", "{\"tray\":[{\"id\":\"7\",\"user\":{\"username\":\"ann\"}},{\"id\":\"8\",\"user\":{\"username\":\"bob\"}}]}");
        json("/feed/reels_media/?reel_ids=7", "{\"status\":\"ok\",\"reels_media\":[{\"items\":" + ITEMS + "}]}");
        json("/highlights/7/highlights_tray/", "{\"tray\":[{\"id\":\"highlight:9\",\"title\":\"Trip\"}]}");
        json("/feed/reels_media/?reel_ids=highlight:9", "{\"reels_media\":[{\"items\":[]}]}");
        f.binding.buttons[4].performClick();
        await(() -> f.storyUsersListAdapter != null);
        assertEquals(2, f.storyUsersListAdapter.getItemCount());
        // Tapping the first user loads both their stories and their highlights, hence the wait on
        // both adapters.
        row(f.binding.storyUsersRecycler, 0).performClick();
        await(() -> f.listAllStoriesOfUserAdapter != null && f.highlightsUsersListAdapter != null);
        assertEquals(2, f.listAllStoriesOfUserAdapter.getItemCount());
        // Tapping a story item queues one download synchronously.
        row(f.binding.storiesRecycler, 0).performClick();
        assertEquals(1, downloads());

        // The highlight's reel has no items, and a toast reports that.
        row(f.binding.highlightsUsersRecycler, 0).performClick();
        awaitToast(activity.getString(R.string.nostoryfound));
        // buttons[6] hides the stories list again.
        f.binding.buttons[6].performClick();
        assertEquals(View.GONE, f.binding.storiesRecycler.getVisibility());
    }

    @Test
    public void failedStoriesOfferRetryAndLogin() {
        // Nothing is queued, so the tray request gets 500 and the failure alert appears.
        f.binding.buttons[4].performClick();
        awaitAlert(R.string.stories_failed);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral retries the request, which makes the second request counted below. The wait ends
        // when the retry's own failure alert replaces this one.
        press(failed, DialogInterface.BUTTON_NEUTRAL);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        // Positive on the new alert clears the cookie and opens login.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", CoYr4_2.instagramCookie);
        assertEquals(InstagramLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, server.getRequestCount());

        // With the cookie now empty, stories asks for login before making any request.
        f.binding.buttons[4].performClick();
        assertEquals(activity.getString(R.string.login_message), latestAlertMessage());
    }

    @Test
    public void premiumRewardAndInterstitial() {
        assertFalse(CoYr4_2.cOC);
        // buttons[11] shows a rewarded ad once its progress dialog closes. Dismissing the ad
        // credits coins.
        f.binding.buttons[11].performClick();
        await(() -> !f.getProgressDralogGenaratinglink().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> activity.getSharedPreferences("coins", Context.MODE_PRIVATE).getInt("coins", 0) > 0);
        int coins = activity.getSharedPreferences("coins", Context.MODE_PRIVATE).getInt("coins", 0);
        // The toast reports the credited total, read back from the same preferences.
        awaitToast(activity.getString(R.string.coins_total, coins));

        await(() -> FullScreenAdHelper.interstitialAd != null);
        InterstitialAd shown = FullScreenAdHelper.interstitialAd;
        // Even an empty link first shows the loaded interstitial. Closing it loads a different
        // one.
        download("");
        ShadowDialog.getLatestDialog().dismiss();
        await(() -> FullScreenAdHelper.interstitialAd != null && FullScreenAdHelper.interstitialAd != shown);

        // A fresh MainActivity built while a purchase is owned sets the flag. The switch is
        // cleared at once because this class has no teardown for it.
        BillingClient.testOwnedPurchases = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.testOwnedPurchases = false;
        assertTrue(CoYr4_2.cOC);
    }
}
