package com.calsabex.allvideodownloader.tiktok_methods;

import com.calsabex.allvideodownloader.R;

import web.WebDownloadActivity;
import web.WebLoader;
import web.WebViewCallback;

/** TikTok download method 7: its downloader page in a web view. */
public class TikTokDownloadCloudBypassWebview_method_7 extends WebDownloadActivity {
    @Override
    protected int pageRes() {
        return R.string.tiktok_page_7;
    }

    @Override
    protected WebLoader.Listener listener() {
        return new WebViewCallback(this, 8);
    }
}
