package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;
import com.yausername.youtubedl_android.YoutubeDL;

import base.BaseActivity;

/** The youtube-dl download screen: prepares youtube-dl, then looks the video up and queues it in the background. */
public class DLApiActivity extends BaseActivity {
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.preparing_download);
        setContentView(message);
        new Thread(() -> {
            try {
                YoutubeDL.getInstance().init(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            new VideoDownloadTask(this, 0).run();
        }).start();
    }
}
