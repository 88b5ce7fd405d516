/*
 * Tests BulkDownloaderProfileActivity with its profile API URL resource pointed at a MockWebServer
 * that answers queued pages in order. The first test enters a username and checks the first
 * request's path and cookie header. It then checks the tap-to-load-more toast shown at the end of
 * the list, the max_id paging request, and that the load-more control hides on the last page. It
 * ends by checking that download-all queues one download per media item. The second test checks
 * the toast shown when a profile returns no items.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LoadMoreListener;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import helpers.AppTestRunner;
import helpers.STestSupport;
import kotlin.collections.CoYr4_2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(AppTestRunner.class)
public class BulkDownloaderProfileActivityTest {
    private final MockWebServer server = new MockWebServer();
    private BulkDownloaderProfileActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BulkDownloaderProfileActivity.class).setup().get();
        STestSupport.pointAt(activity, R.string.profile_api_url, server);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Typing the name and clicking showProfile is how the user starts a profile load.
     */
    private void show(String username) {
        ((EditText) activity.findViewById(R.id.usernameInput)).setText(username);
        activity.findViewById(R.id.showProfile).performClick();
    }

    /**
     * Builds one item's media field: "video" makes a video_versions array, any other kind makes
     * image_versions2 candidates, each holding one URL.
     */
    private static String media(String kind, String url) {
        return kind.equals("video") ? "\"video_versions\":[{\"url\":\"" + url + "\"}]" : "\"image_versions2\":{\"candidates\":[{\"url\":\"" + url + "\"}]}";
    }

    @Test
    public void aProfileIsListedPageByPageAndDownloaded() throws Exception {
        // Page one has three media: p1's video plus the image and video of p2's carousel, since
        // each carousel entry counts separately; more_available true with next_max_id "m2" allows
        // another page.
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"code\":\"p1\"," + media("video", "http://h/1.mp4") + "},"
                + "{\"code\":\"p2\",\"carousel_media\":[{" + media("image", "http://h/2.jpg") + "},{" + media("video", "http://h/3.mp4")
                + "}]}],\"more_available\":true,\"next_max_id\":\"m2\"}"));
        // Page two adds one image and sets more_available false, so after it loads the media count
        // is 4 and load-more hides.
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"code\":\"p3\"," + media("image", "http://h/4.jpg") + "}],\"more_available\":false}"));
        // The session cookie is sent unchanged as the request's Cookie header.
        CoYr4_2.instagramCookie = "sessionid=p1";
        show("@someone");
        View loadMore = activity.findViewById(R.id.loadMore);
        STestSupport.await(() -> loadMore.getVisibility() == View.VISIBLE);
        assertEquals(3, activity.media.size());
        RecordedRequest first = server.takeRequest();
        // The leading "@" of "@someone" is removed from the path, and each page asks for count=12.
        assertEquals("/api/v1/feed/user/someone/username/?count=12", first.getPath());
        assertEquals("sessionid=p1", first.getHeader("Cookie"));
        // The click listener on loadMore is also the list's scroll listener; calling its idle
        // callback after scrolling to the end brings up the taptoloadmore toast.
        LoadMoreListener footer = (LoadMoreListener) shadowOf(loadMore).getOnClickListener();
        RecyclerView list = activity.findViewById(R.id.mediaList);
        list.scrollBy(0, 999);
        footer.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        STestSupport.awaitToast(activity.getString(R.string.taptoloadmore));
        loadMore.performClick();
        STestSupport.await(() -> activity.media.size() == 4);
        // The second request carries the previous page's next_max_id as max_id.
        assertTrue(server.takeRequest().getPath().endsWith("&max_id=m2"));
        assertEquals(View.GONE, loadMore.getVisibility());
        activity.findViewById(R.id.downloadAll).performClick();
        // One DownloadManager request is queued for each of the 4 media items.
        assertEquals(4, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void aProfileWithNothingPublicSaysSo() {
        server.enqueue(new MockResponse().setBody("{\"items\":[],\"more_available\":false}"));
        show("private.one");
        STestSupport.awaitToast("Profile Has No Public Data Found, Try Another Profile");
    }
}
