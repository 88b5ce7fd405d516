package com.calsabex.allvideodownloader.tiktok_methods;

import com.calsabex.allvideodownloader.R;

import client.CallbackWrapper;
import web.WebDownloadActivity;
import web.WebLoader;
import web.WebViewCallback;

/** TikTok download through a page behind a browser check: the script runs a while after each page has loaded. */
public class TikTokDownloadCloudBypassWebview extends WebDownloadActivity {
    @Override
    protected int pageRes() {
        return R.string.tiktok_cloud_page;
    }

    @Override
    protected WebLoader.Listener listener() {
        return new CallbackWrapper(new WebViewCallback(this, 3));
    }
}
