/*
 * Fetches one page of a user's posts on the calling thread and delivers it to the activity on the
 * UI thread. run builds the feed URL, makes one blocking OkHttp call, and flattens plain posts and
 * carousel children through addMedia into a Media list. That list and the next cursor go to
 * addPage, followed by IndexedRunnable case 11 on the activity; a failure or an empty first page
 * posts case 22 instead.
 */
package profile;

import android.net.Uri;

import androidx.activity.IndexedRunnable;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.BulkDownloaderProfileActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Loads one page of a profile's posts from Instagram's user feed (run it on a background thread). */
public final class ProfileLoader implements Runnable {
    public final BulkDownloaderProfileActivity context;
    private final String username;
    /**
     * Must not be null, since run calls isEmpty on it; "" means the first page.
     */
    private final String maxId;

    /** A photo or video of a post. */
    public static final class Media {
        public final String url;
        public final String name;
        public final String format;

        Media(String url, String name, String format) {
            this.url = url;
            this.name = name;
            this.format = format;
        }
    }

    /** maxId is the cursor of the page, "" for the first one. */
    public ProfileLoader(BulkDownloaderProfileActivity context, String username, String maxId) {
        this.context = context;
        this.username = username;
        this.maxId = maxId;
    }

    @Override
    public void run() {
        try {
            // Username and cursor are both URL-encoded; with an empty cursor the max_id parameter
            // is left off, so the first request asks for 12 items with no cursor.
            String url = ServerConfig.url(context, R.string.profile_api_url) + "api/v1/feed/user/" + Uri.encode(username)
                    + "/username/?count=12" + (maxId.isEmpty() ? "" : "&max_id=" + Uri.encode(maxId));
            Request request = new Request.Builder().url(url).header("Cookie", CoYr4_2.instagramCookie)
                    .header("User-Agent", CoYr4_2.getUserAgent()).header("X-IG-App-ID", "936619743392459").build();
            JSONObject json;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                json = new JSONObject(response.body().string());
            }
            List<Media> page = new ArrayList<>();
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONArray carousel = item.optJSONArray("carousel_media");
                // A post without carousel_media yields one entry named by its code; carousel
                // children get the code plus their index, so the third child of post abc is named
                // abc_2.
                if (carousel == null) {
                    addMedia(item, item.optString("code"), page);
                }
                for (int j = 0; carousel != null && j < carousel.length(); j++) {
                    addMedia(carousel.getJSONObject(j), item.optString("code") + "_" + j, page);
                }
            }
            // An empty first page is reported like a failure, while an empty later page still goes
            // to addPage.
            if (page.isEmpty() && maxId.isEmpty()) {
                context.runOnUiThread(new IndexedRunnable(this, 22));
                return;
            }
            // When more_available is false the cursor passed on is "".
            String next = json.optBoolean("more_available") ? json.optString("next_max_id") : "";
            context.runOnUiThread(() -> context.addPage(page, next));
            // Queued after addPage on the same UI thread, so case 11 runs once the page has been
            // added.
            context.runOnUiThread(new IndexedRunnable(context, 11));
        } catch (Exception e) {
            e.printStackTrace();
            context.runOnUiThread(new IndexedRunnable(this, 22));
        }
    }

    /** The largest video of a media, or else its largest image. */
    private static void addMedia(JSONObject media, String name, List<Media> page) throws Exception {
        // Only the first entry of video_versions, or else of the image candidates, is used; a
        // media with neither adds nothing, and image_versions2 without candidates throws and fails
        // the whole page through run's catch.
        JSONArray videos = media.optJSONArray("video_versions");
        if (videos != null && videos.length() > 0) {
            page.add(new Media(videos.getJSONObject(0).getString("url"), name, ".mp4"));
        } else if (media.has("image_versions2")) {
            String image = media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
            page.add(new Media(image, name, ".jpg"));
        }
    }
}
