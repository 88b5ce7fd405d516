/*
 * Handles values delivered through Android's ValueCallback, casts them to String and routes them
 * by kind to one of several download screens. Kinds 0, 1 and 3 through 7 only pass the value and
 * the screen's logTag to aux_2.cOPde. Kind 2 waits for a link: once the value contains "http", it
 * cancels pending handler work, starts a single Facebook download, closes the progress dialog and
 * finishes the screen. The screen is reached through owner, whose wrapper type depends on kind, so
 * a mismatched owner fails at a cast.
 */
package com.calsabex.allvideodownloader.activities;

import android.app.Dialog;
import android.util.Log;
import android.webkit.ValueCallback;

import client.CallbackWrapper;
import com.google.android.gms.measurement.internal.aux_2;
import com.calsabex.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.calsabex.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import app.download.util.DownloadUtils;
import web.WebViewCallback;

public final class ReceiveValueCallback implements ValueCallback {
    // selects which webview screen the received JavaScript value belongs to
    public final int kind;
    /**
     * For most kinds this is a WebViewCallback whose activity is the screen. Kind 2 wraps it in a
     * LinkPoller (its callback field) and kind 3 in a CallbackWrapper.
     */
    public final Object owner;

    @Override
    public final void onReceiveValue(Object obj) {
        int i6 = this.kind;
        Object obj2 = this.owner;
        // Kind to screen: 0 is TikTokDownloadWebview; 1 and 2 are
        // FacebookDownloadCloudBypassWebview_method_1; 3 is TikTokDownloadCloudBypassWebview; 4 to
        // 7 are method_2, method_3, method_5 and method_6; any other value is method_7.
        switch (i6) {
            case 0:
                TikTokDownloadWebview webview = (TikTokDownloadWebview) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, webview.logTag);
                return;
            case 1:
                FacebookDownloadCloudBypassWebview_method_1 webview1 = (FacebookDownloadCloudBypassWebview_method_1) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, webview1.logTag);
                return;
            case 2:
                String str = (String) obj;
                FacebookDownloadCloudBypassWebview_method_1 fmdcb = (FacebookDownloadCloudBypassWebview_method_1) ((androidx.appcompat.widget.LinkPoller) obj2).callback.activity;
                aux_2.cOPde("binding.progressBar reciveing data download ", str, fmdcb.logTag);
                // A null value, or one without "http", does nothing beyond the cOPde call above
                // and leaves the screen open. The substring check matches anywhere in the value,
                // so a value with "https" also passes.
                if (str != null && str.contains("http")) {
                    Log.e(fmdcb.logTag, "binding.progressBar reciveing data http " + str);
                    // Passing null as the token removes every pending callback and message on the
                    // screen's handler before the download is started.
                    fmdcb.handler.removeCallbacksAndMessages(null);
                    // downloadStarted prevents a second enqueue if another value arrives before
                    // finish takes effect. The file name is "Facebook_" followed by
                    // System.currentTimeMillis(), with the extension .mp4.
                    if (!fmdcb.downloadStarted) {
                        String str1 = "Facebook_" + System.currentTimeMillis();
                        DownloadUtils.enqueueDownload(fmdcb, str, str1, ".mp4");
                        fmdcb.downloadStarted = true;
                    }
                    Dialog dialog = fmdcb.progressDialog;
                    // The dialog is dismissed only if it exists and is showing, so a screen
                    // without one still reaches finish.
                    if (dialog != null && dialog.isShowing()) {
                        fmdcb.progressDialog.dismiss();
                    }
                    fmdcb.finish();
                    return;
                }
                return;
            case 3:
                TikTokDownloadCloudBypassWebview wv = ((TikTokDownloadCloudBypassWebview) ((WebViewCallback) ((CallbackWrapper) obj2).callback).activity);
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, wv.logTag);
                return;
            case 4:
                TikTokDownloadCloudBypassWebview_method_2 method2 = (TikTokDownloadCloudBypassWebview_method_2) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, method2.logTag);
                return;
            case 5:
                TikTokDownloadCloudBypassWebview_method_3 method3 = (TikTokDownloadCloudBypassWebview_method_3) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, method3.logTag);
                return;
            case 6:
                TikTokDownloadCloudBypassWebview_method_5 method5 = (TikTokDownloadCloudBypassWebview_method_5) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, method5.logTag);
                return;
            case 7:
                TikTokDownloadCloudBypassWebview_method_6 method6 = (TikTokDownloadCloudBypassWebview_method_6) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, method6.logTag);
                return;
            default:
                TikTokDownloadCloudBypassWebview_method_7 method7 = (TikTokDownloadCloudBypassWebview_method_7) ((WebViewCallback) obj2).activity;
                aux_2.cOPde("binding.progressBar reciveing data ", (String) obj, method7.logTag);
                return;
        }
    }

    public ReceiveValueCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
