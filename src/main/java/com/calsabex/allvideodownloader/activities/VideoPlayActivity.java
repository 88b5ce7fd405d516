/*
 * Plays the file whose path is passed in the intent, in a full-screen VideoView with a
 * MediaController for play, pause and seeking.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import base.BaseActivity;

/** Plays a downloaded video (or audio) file with play/pause and seek controls. */
public class VideoPlayActivity extends BaseActivity {
    public static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new VideoPlayListener(this));
        // The prepared listener is registered before the path is set, so it is already in place
        // when preparation starts.
        videoView.setVideoPath(getIntent().getStringExtra(EXTRA_PATH));
    }
}
