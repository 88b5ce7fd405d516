/*
 * Loads the TikTok page through WebDownloadActivity and handles its results with WebViewCallback
 * kind 0. The options menu lists the other download screens, and picking one opens it with the
 * same URL. Back must be pressed twice within two seconds to leave the screen. The first press
 * sets backPressedOnce, runs PressAgainReset 0 at once and schedules PressAgainReset 1 for when
 * the two seconds end.
 */
package com.calsabex.allvideodownloader.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import web.WebDownloadActivity;
import web.WebLoader;
import web.WebViewCallback;

/** The TikTok web download screen: back must be pressed twice to leave; its menu opens the other download methods. */
public class TikTokDownloadWebview extends WebDownloadActivity {
    public static String TAG = "TikTokDownloadWebview";
    /**
     * Length of the window for the second back press: 2000 ms.
     */
    static final long PRESS_AGAIN_MS = 2000;
    /** The screens of the menu's entries, in the order of R.array.web_methods. */
    static final Class<?>[] METHODS = {TikTokDownloadCloudBypassWebview.class, TikTokDownloadCloudBypassWebview_method_2.class,
            TikTokDownloadCloudBypassWebview_method_3.class, TikTokDownloadCloudBypassWebview_method_5.class,
            TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadCloudBypassWebview_method_7.class,
            FacebookDownloadCloudBypassWebview_method_1.class};

    public boolean backPressedOnce;

    @Override
    protected int pageRes() {
        return R.string.tiktok_page;
    }

    @Override
    protected WebLoader.Listener listener() {
        return new WebViewCallback(this, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] names = getResources().getStringArray(R.array.web_methods);
        for (int i = 0; i < names.length; i++) {
            // The item id and the sort order are both i, so the menu keeps the array's order and
            // the id can index METHODS.
            menu.add(Menu.NONE, i, i, names[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Forwards the URL this screen was opened with, so the chosen method starts on the same
        // link.
        startActivity(new Intent(this, METHODS[item.getItemId()]).putExtra(EXTRA_URL, getIntent().getStringExtra(EXTRA_URL)));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only a press made while the flag is still set leaves the screen.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        // PressAgainReset 0 runs right away on the first press, and PressAgainReset 1 is posted to
        // run when the 2000 ms window ends.
        new PressAgainReset(this, 0).run();
        handler.postDelayed(new PressAgainReset(this, 1), PRESS_AGAIN_MS);
    }
}
