/*
 * Opens the Facebook downloader page named by facebook_page_1 through WebDownloadActivity and
 * shows a progress dialog while the video is searched for. Page events go to a WebViewCallback
 * with code 1, which a LinkPoller posted on the activity's handler also polls.
 */
package com.calsabex.allvideodownloader.tiktok_methods;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.LinkPoller;

import com.calsabex.allvideodownloader.R;

import web.WebDownloadActivity;
import web.WebLoader;
import web.WebViewCallback;

/** Facebook download method 1: polls its downloader page for the video link, downloads it once and closes. */
public class FacebookDownloadCloudBypassWebview_method_1 extends WebDownloadActivity {
    public boolean downloadStarted;
    public Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last two arguments make the dialog cancelable, and cancelling it (back press or a
        // tap outside) finishes the activity.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.finding_video), true, true, dialog -> finish());
    }

    @Override
    protected int pageRes() {
        return R.string.facebook_page_1;
    }

    @Override
    protected WebLoader.Listener listener() {
        WebViewCallback callback = new WebViewCallback(this, 1);
        // Posting defers the poller to a later pass of the handler's looper, after the callback
        // has been returned to the loader.
        handler.post(new LinkPoller(callback));
        return callback;
    }
}
