package web;

import com.calsabex.allvideodownloader.activities.ReceiveValueCallback;

/** Runs the link script in a web screen's page once it is ready and hands the value to ReceiveValueCallback. */
public final class WebViewCallback implements WebLoader.Listener {
    /** Finds the first video link in the page; evaluateJavascript answers it as a JSON string. */
    public static final String LINK_SCRIPT = "(function(){var v=document.querySelector('video[src^=\"http\"]');"
            + "if(v)return v.src;var a=document.querySelector('a[href*=\".mp4\"]');return a?a.href:'';})()";

    public final WebDownloadActivity activity;
    /** The ReceiveValueCallback kind of the screen. */
    public final int kind;

    public WebViewCallback(WebDownloadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        activity.webView.evaluateJavascript(LINK_SCRIPT, new ReceiveValueCallback(this, kind));
    }
}
