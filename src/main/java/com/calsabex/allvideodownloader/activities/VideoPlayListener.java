/*
 * Wraps a VideoPlayActivity as a PlayerCallback; the class declares no callback methods of its
 * own.
 */
package com.calsabex.allvideodownloader.activities;

import player.PlayerCallback;

public final class VideoPlayListener implements PlayerCallback {
    public final VideoPlayActivity activity;

    public VideoPlayListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }
}
