/*
 * Maps a status code to a string resource and shows it through CoYr4_2.ahx on the dispatcher's
 * activity. Because it is a Runnable, background work can post it to the UI thread.
 */
package com.calsabex.allvideodownloader.webservices;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

/** Shows the dispatcher's message for a code: 8 to 11 from the Roposo / Bilibili task, 27 to 29 from page reading. */
public final class MessageRunnable implements Runnable {
    public final int code;

    public MessageRunnable(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        int message;
        switch (code) {
            case 8:
                message = R.string.roposo_download_failed;
                break;
            case 9:
                message = R.string.roposo_page_failed;
                break;
            case 10:
                message = R.string.bilibili_streams_failed;
                break;
            case 11:
                message = R.string.bilibili_page_failed;
                break;
            case 27:
                message = R.string.no_video_found;
                break;
            case 28:
                message = R.string.page_read_failed;
                break;
            // Any other code, 29 included, lands here, so an unlisted code still shows the
            // page-qualities message.
            default:
                message = R.string.page_qualities_failed;
                break;
        }
        // Reads the static DownloadVideosMain.activity, so DownloadVideosMain.start must have set
        // it first, or getString throws a NullPointerException.
        CoYr4_2.ahx(DownloadVideosMain.activity, DownloadVideosMain.activity.getString(message));
    }
}
