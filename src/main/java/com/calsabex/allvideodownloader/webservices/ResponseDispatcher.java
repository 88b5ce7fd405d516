package com.calsabex.allvideodownloader.webservices;

import android.webkit.WebView;

import java.io.Serializable;

/**
 * {@link Runnable} used by {@link DownloadVideosMain}: kind 0 stores the default WebView
 * user agent into the given array, any other kind parses the given response string.
 */
public final class ResponseDispatcher implements Runnable {
    public final int kind;
    public final Serializable payload;

    public ResponseDispatcher(Serializable payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                // Kind 0 needs a String[] of at least one element. The user agent is written into
                // element 0 for the caller to read.
                String[] userAgent = (String[])this.payload;
                // Creating a WebView needs the UI thread, so this must run there.
                userAgent[0] = new WebView(DownloadVideosMain.activity).getSettings().getUserAgentString();
                System.out.println("myresponseis111 " + userAgent[0]);
                break;
            default:
                // Any non-zero kind needs a String payload; any other type throws
                // ClassCastException.
                String response = (String)this.payload;
                DownloadVideosMain.parseCalldlApisLocalDataData(DownloadVideosMain.callContext, response);
        }
    }
}
