/*
 * Runs the stories tab against one MockWebServer whose dispatcher answers by exact path from the
 * replies map and gives 500 for any path not registered, so leaving a path out is how a failure is
 * staged. Both the Instagram and the Facebook stories API URLs are pointed at this server, and a
 * session cookie is placed in CoYr4_2 before the activity is built. Loads finish asynchronously,
 * so tests wait with await on list counts or view visibility instead of asserting straight after a
 * click.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import static helpers.STestSupport.await;
import static helpers.STestSupport.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;

import java.util.HashMap;
import java.util.Map;

import bindings.DownloadMainFragmentNewUiBinding;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new main screen's stories tab: Instagram stories and highlights, Facebook stories, search, login prompt. */
@RunWith(AppTestRunner.class)
public class DownloadMainFragmentNewUiTest {
    /**
     * Two users in order: ann with reel id 7 at position 0, and bob with id 8 at position 1.
     */
    private static final String TRAY = "{\"tray\":[{\"id\":\"7\",\"user\":{\"username\":\"ann\"}},{\"id\":\"8\",\"user\":{\"username\":\"bob\"}}]}";
    /**
     * A video (media_type 2) and a photo (media_type 1). Each keeps its URL under a different key.
     */
    private static final String VIDEO = "{\"media_type\":2,\"video_versions\":[{\"url\":\"https://cdn.example.com/v.mp4\"}]}";
    private static final String PHOTO = "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example.com/p.jpg\"}]}}";
    /**
     * A Facebook answer with two stories: a video from Ann (id 1) and a photo from Bob (id 2).
     * Tests expect two users and two stories from it.
     */
    private static final String FB = "{\"name\":\"Bob\",\"stories\":[{\"id\":\"1\",\"name\":\"Ann\",\"url\":\"https://cdn.example.com/a.mp4\",\"video\":true},"
            + "{\"id\":\"2\",\"name\":\"Bob\",\"url\":\"https://cdn.example.com/b.jpg\"}]}";
    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> replies = new HashMap<>();
    private MainActivityNewUi activity;
    private DownloadMainFragmentNewUi fragment;
    private DownloadMainFragmentNewUiBinding b;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup uses the whole path including the query, for example
                // "/feed/reels_media/?reel_ids=7", so a different query string gets a 500.
                MockResponse reply = replies.get(request.getPath());
                return reply != null ? reply : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        // Set before the activity is built, so the very first tray request already carries this
        // Cookie header.
        CoYr4_2.instagramCookie = "sessionid=s1";
        activity = Robolectric.buildActivity(MainActivityNewUi.class).setup().get();
        STestSupport.pointAt(activity, R.string.instagram_api_url, server);
        STestSupport.pointAt(activity, R.string.fb_stories_api_url, server);
        // The fragment is found in fragmentContainer only after setup has run. Its binding gives
        // the tests direct access to every view they check.
        fragment = (DownloadMainFragmentNewUi) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        b = fragment.getBinding();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Registers a 200 answer for one exact path. Calling it again for the same path replaces the
     * earlier answer.
     */
    private void reply(String path, String body) {
        replies.put(path, new MockResponse().setBody(body));
    }

    /**
     * Always labels the reel with id 7, even when it answers for id 8 or highlight:5. The tests
     * only check the item counts.
     */
    private static String reel(String items) {
        return "{\"status\":\"ok\",\"reels_media\":[{\"id\":\"7\",\"items\":" + items + "}]}";
    }

    /**
     * Creates and binds a fresh holder with view type 0 for the position and clicks its item view.
     * This runs the adapter's click handling without laid-out rows, but assumes every list uses a
     * view type of 0.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * Gives -1 while no adapter is set, so a wait for 0 or more doesn't pass before the list has
     * been filled at least once.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private int downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    /**
     * Registers the two-user tray and waits until both users are listed.
     */
    private void loadTray() {
        reply("/feed/reels_tray/", TRAY);
        b.loadStoriesButton.performClick();
        await(() -> count(b.storyUsersRecyclerView) == 2);
    }

    @Test
    public void instagramTrayUserStoriesHighlightAndDownload() throws Exception {
        // Answers for ann (id 7): two stories, a highlights tray with one highlight, and that
        // highlight's single photo.
        reply("/feed/reels_media/?reel_ids=7", reel("[" + VIDEO + "," + PHOTO + "]"));
        reply("/highlights/7/highlights_tray/", "{\"tray\":[{\"id\":\"highlight:5\",\"title\":\"Trip\"}]}");
        reply("/feed/reels_media/?reel_ids=highlight:5", reel("[" + PHOTO + "]"));
        loadTray();
        // The first recorded request is the tray fetch, and it must send the session cookie.
        assertEquals("sessionid=s1", server.takeRequest().getHeader("Cookie"));
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) b.storyUsersRecyclerView.getLayoutManager()).getOrientation());
        assertEquals(View.GONE, b.progressView.getVisibility());

        // Tapping ann loads her two stories and one highlight. The highlights section becomes
        // visible.
        tap(b.storyUsersRecyclerView, 0);
        await(() -> count(b.userStoriesRecyclerView) == 2 && count(b.highlightUsersRecyclerView) == 1);
        assertEquals(3, ((GridLayoutManager) b.userStoriesRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, b.highlightsView.getVisibility());

        tap(b.highlightUsersRecyclerView, 0);
        await(() -> count(b.userHighlightsRecyclerView) == 1);
        // A highlight item and ann's second story (the photo) are clicked, which gives two
        // downloads in all.
        tap(b.userHighlightsRecyclerView, 0);
        tap(b.userStoriesRecyclerView, 1);
        assertEquals(2, downloads());
    }

    @Test
    public void failedTrayEmptyStoryAndFailedHighlightsTray() {
        // No reply is registered yet, so the tray gets a 500. The test waits for the spinner to
        // hide before loading the real tray.
        b.loadStoriesButton.performClick();
        await(() -> b.progressView.getVisibility() == View.GONE);
        reply("/feed/reels_media/?reel_ids=8", reel("[]"));
        loadTray();
        // bob (id 8) has an empty reel, so a nostoryfound toast shows and his story list is set
        // but has 0 items. No highlights tray is registered for 8, so its 500 hides the highlights
        // section.
        tap(b.storyUsersRecyclerView, 1);
        awaitToast(activity.getString(R.string.nostoryfound));
        assertEquals(0, count(b.userStoriesRecyclerView));
        await(() -> b.highlightsView.getVisibility() == View.GONE);
        assertEquals(View.GONE, b.progressView.getVisibility());
    }

    @Test
    public void facebookStoriesGridUserStoryAndDownload() {
        reply("/stories", FB);
        // Asking for story id 2 returns the same answer with id 1 changed to 3. Tapping user 1
        // (Bob) must put a new adapter on the grid, and clicking its first item enqueues one
        // download.
        reply("/story?id=2", FB.replace("\"id\":\"1\"", "\"id\":\"3\""));
        b.loadFbStoriesButton.performClick();
        // The loading view shows as soon as the button is clicked and hides once the grid holds
        // both stories.
        assertEquals(View.VISIBLE, b.loadingView.getVisibility());
        await(() -> count(b.storiesRecyclerView) == 2);
        assertEquals(2, fragment.getFbstorieslist().size());
        assertEquals(3, ((GridLayoutManager) b.storiesRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, b.loadingView.getVisibility());

        RecyclerView.Adapter<?> bulk = b.storiesRecyclerView.getAdapter();
        tap(b.fbUsersRecyclerView, 1);
        await(() -> b.storiesRecyclerView.getAdapter() != bulk);
        tap(b.storiesRecyclerView, 0);
        assertEquals(1, downloads());
    }

    @Test
    public void facebookStoriesFailures() {
        // The first of three failures is an unregistered path, which gives a 500 and a toast.
        b.loadFbStoriesButton.performClick();
        awaitToast("Failed to load stories");
        assertEquals(View.GONE, b.loadingView.getVisibility());

        // Clears the toasts, so the next awaitToast can't be satisfied by the toast from the first
        // failure.
        ShadowToast.reset();
        // A body with no stories list also counts as a failure.
        reply("/stories", "{\"users\":[]}");
        b.loadFbStoriesButton.performClick();
        awaitToast("Failed to load stories");

        reply("/stories", FB);
        // A user whose story reply has an empty list leaves the grid's adapter in place.
        reply("/story?id=1", "{\"name\":\"Ann\",\"stories\":[]}");
        b.loadFbStoriesButton.performClick();
        await(() -> count(b.storiesRecyclerView) == 2);
        RecyclerView.Adapter<?> bulk = b.storiesRecyclerView.getAdapter();
        tap(b.fbUsersRecyclerView, 0);
        await(() -> b.loadingView.getVisibility() == View.GONE);
        assertEquals(bulk, b.storiesRecyclerView.getAdapter());
    }

    @Test
    public void searchFiltersStoryUsersAndFacebookUsersAndCloseClears() {
        // Closing the search while no tray is loaded must not fail.
        b.storySearchView.setIconified(true); // closed before any tray loaded
        loadTray();
        // "bo" leaves only bob. Closing the search brings both users back. "AN" then leaves only
        // ann, so matching ignores case.
        fragment.storyUsersListAdapter.getFilter().filter("bo");
        await(() -> count(b.storyUsersRecyclerView) == 1);
        b.storySearchView.setIconified(true);
        await(() -> count(b.storyUsersRecyclerView) == 2);
        b.storySearchView.setQuery("AN", false);
        await(() -> count(b.storyUsersRecyclerView) == 1);

        reply("/stories", FB);
        b.loadFbStoriesButton.performClick();
        await(() -> count(b.fbUsersRecyclerView) == 2);
        // The Facebook user search filters its list the same way: of Ann and Bob, "bo" leaves one.
        b.fbUsersSearchView.setQuery("bo", false);
        await(() -> count(b.fbUsersRecyclerView) == 1);
    }

    @Test
    public void loginPromptOpensLoginOrCloses() {
        // With an empty cookie the load button shows a login prompt instead of sending a request.
        CoYr4_2.instagramCookie = "";
        // Drains every activity started during setup, so the later checks only see what the prompt
        // starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        b.loadStoriesButton.performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((AlertDialog) cancelled).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling starts nothing.
        await(() -> !cancelled.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        b.loadStoriesButton.performClick();
        Dialog accepted = ShadowDialog.getLatestDialog();
        ((AlertDialog) accepted).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !accepted.isShowing());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), login.getComponent().getClassName());
        // Neither answer to the prompt reached the server.
        assertEquals(0, server.getRequestCount());

        // A new cookie followed by a RESULT_OK from the login screen makes the fragment load the
        // tray by itself.
        CoYr4_2.instagramCookie = "sessionid=s2";
        reply("/feed/reels_tray/", TRAY);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        await(() -> count(b.storyUsersRecyclerView) == 2);
    }
}
