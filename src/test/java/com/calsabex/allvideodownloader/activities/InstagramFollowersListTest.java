/*
 * Tests InstagramFollowersList, whose ViewPager holds a followers tab at position 0 and a
 * following tab at 1, each a FollowListFragment paging through a MockWebServer. The user id sent
 * in each request comes from ds_user_id in CoYr4_2.instagramCookie, and the WebView cookie set in
 * open is not used. Each page's end_cursor is sent as "after" on the next request, which the fab
 * triggers, and a null cursor ends paging. The tests also check that the bottom bar and pager stay
 * in step, that a session without ds_user_id shows a login button, and that a failed request still
 * closes the progress dialog.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import helpers.AppTestRunner;
import helpers.STestSupport;
import instagram.followers.FollowListFragment;
import kotlin.collections.CoYr4_2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(AppTestRunner.class)
public class InstagramFollowersListTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a one-user page under the given edge name; a null cursor is concatenated as the bare
     * word null, so the JSON holds end_cursor null rather than a string.
     */
    private static MockResponse page(String edge, String cursor, String user) {
        return new MockResponse().setBody("{\"data\":{\"user\":{\"" + edge + "\":{\"edges\":[{\"node\":{\"username\":\"" + user
                + "\"}}],\"page_info\":{\"end_cursor\":" + (cursor == null ? null : "\"" + cursor + "\"") + "}}}}}");
    }

    /**
     * The cookie and server URL must be set before the activity is built, since the first page is
     * requested as soon as the tabs are created.
     */
    private InstagramFollowersList open(String cookie) {
        // The web view's stale session is ignored: the app's session is CoYr4_2.instagramCookie.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=99; sessionid=old");
        CoYr4_2.instagramCookie = cookie;
        STestSupport.pointAt(RuntimeEnvironment.getApplication(), R.string.followers_api_url, server);
        return Robolectric.buildActivity(InstagramFollowersList.class).setup().get();
    }

    private static FollowListFragment tab(InstagramFollowersList activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id and the
        // position, which is how the fragment is found here.
        return (FollowListFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private String variables() throws InterruptedException {
        // takeRequest waits for the next request, and getQueryParameter returns the decoded JSON
        // of the variables parameter.
        return Uri.parse(server.takeRequest().getPath()).getQueryParameter("variables");
    }

    @Test
    public void followersComePageByPageWithTheFab() throws Exception {
        server.enqueue(page("edge_followed_by", "c1", "ann"));
        server.enqueue(page("edge_followed_by", null, "bob"));
        FollowListFragment followers = tab(open("ds_user_id=42; sessionid=s"), 0);
        STestSupport.await(() -> followers.nodes.size() == 1);
        // The first request sends the id 42 from ds_user_id=42 and a page size of 24, with no
        // "after".
        assertEquals("{\"id\":\"42\",\"first\":24}", variables());
        assertEquals("c1", followers.endCursor);
        assertFalse(followers.progressDialog.isShowing());
        followers.fabContainer.fab.performClick();
        // The fab hides as soon as it is clicked for the next page.
        assertEquals(View.GONE, followers.fabContainer.fab.getVisibility());
        STestSupport.await(() -> followers.nodes.size() == 2);
        assertTrue(variables().contains("\"after\":\"c1\""));
        // The second page's null cursor leaves endCursor null.
        assertNull(followers.endCursor);
    }

    @Test
    public void theBarAndThePagerMoveTogetherAndFollowingLoads() {
        // The server answers in the order requests arrive, so the followers page is queued first
        // and the following page second.
        server.enqueue(page("edge_followed_by", null, "ann"));
        server.enqueue(page("edge_follow", "f1", "dan"));
        InstagramFollowersList activity = open("ds_user_id=42");
        STestSupport.await(() -> tab(activity, 0).nodes.size() == 1);
        activity.binding.bottomBar.getChildAt(1).performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        STestSupport.await(() -> "f1".equals(tab(activity, 1).endCursor));
        activity.binding.viewPager.setCurrentItem(0);
        // Moving the pager back to item 0 makes the bar's first label bold again.
        assertSame(Typeface.defaultFromStyle(Typeface.BOLD), ((TextView) activity.binding.bottomBar.getChildAt(0)).getTypeface());
    }

    @Test
    public void withoutLoginTheLoginButtonOpensInstagramLogin() {
        // A cookie without ds_user_id shows the login button instead of loading.
        InstagramFollowersList activity = open("other=1");
        View login = tab(activity, 0).requireView().findViewById(R.id.loginButton);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(InstagramLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPageClosesTheProgressDialog() {
        // After a 500 response, endCursor stays "" and the progress dialog is closed.
        server.enqueue(new MockResponse().setResponseCode(500));
        FollowListFragment followers = tab(open("ds_user_id=42"), 0);
        STestSupport.await(() -> !followers.progressDialog.isShowing());
        assertEquals("", followers.endCursor);
    }
}
