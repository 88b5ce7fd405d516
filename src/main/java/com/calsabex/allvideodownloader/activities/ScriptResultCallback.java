package com.calsabex.allvideodownloader.activities;

import android.util.Log;
import android.webkit.ValueCallback;

import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel;

import org.json.JSONArray;

import java.util.ArrayList;

import app.download.util.DownloadUtils;

/**
 * Receives the video addresses a page script returned (a JSON array) and hands them to the
 * current extraction: kind 4 for a page's videos, kind 5 for a page's qualities.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final int kind;

    public ScriptResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        Log.d("ScriptResult" + kind, String.valueOf(value));
        ArrayList<VideoModel> videos = new ArrayList<>();
        try {
            JSONArray urls = new JSONArray(value);
            for (int i = 0; i < urls.length(); i++) {
                videos.add(new VideoModel(urls.getString(i), "Video " + (i + 1)));
            }
        } catch (Exception e) {
            DownloadUtils.webService.onError();
            return;
        }
        if (videos.size() == 1) {
            DownloadUtils.submitUrlForDownload(videos.get(0).getUrl());
        } else if (!videos.isEmpty()) {
            DownloadUtils.webService.onResult(videos, true);
        } else if (kind == 4) {
            // A page without videos is "nothing found": an empty answer, not an error.
            DownloadUtils.webService.onResult(null, true);
        } else {
            // A page that should list qualities but lists none is an error.
            DownloadUtils.webService.onError();
        }
    }
}
