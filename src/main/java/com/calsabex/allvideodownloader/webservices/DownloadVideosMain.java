package com.calsabex.allvideodownloader.webservices;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.IndexedRunnable;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.models.dlapismodels.VideoModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import app.download.util.DownloadUtils;
import app.ui.callbacks.DialogDismissListener;
import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The link dispatcher: shows a progress dialog and hands a link to the extractor of its site.
 */
public final class DownloadVideosMain {
    public static Activity activity;
    public static Context context;
    public static Context callContext;
    public static String videoUrl = "";
    public static ProgressDialog progressDialog;
    public static Dialog qualityDialog;
    public static WindowManager windowManager;
    public static View dialogView;
    public static LinearLayout qualityLayout;
    public static ImageView closeImage;
    public static WindowManager.LayoutParams layoutParams;

    private DownloadVideosMain() {
    }

    /** Starts the download of a link typed in a main screen; runs on the UI thread. */
    public static void start(Activity screen, String url) {
        activity = screen;
        context = screen;
        callContext = screen;
        progressDialog = ProgressDialog.show(screen, null, screen.getString(R.string.fetching_video), true, true);
        if (url.contains("roposo")) {
            new VideoExtractTask(0).execute(new String[]{url});
        } else if (url.contains("bilibili") || url.contains("b23.tv")) {
            new VideoExtractTask(1).execute(new String[]{url});
        } else if (url.contains("likee.video")) {
            new Thread(new IndexedRunnable(new String[]{url}, 23)).start();
        } else if (url.contains("dailymotion") || url.contains("dai.ly")) {
            String[] userAgent = new String[1];
            new ResponseDispatcher(userAgent, 0).run();
            String apiUrl = ServerConfig.url(screen, R.string.dl_api_url) + Uri.encode(url);
            new Thread(() -> requestDownloadApi(apiUrl, userAgent[0])).start();
        } else {
            // Mode 1 reads the qualities a Facebook page lists; mode 0 the videos of any other page.
            int mode = url.contains("facebook.com") || url.contains("fb.watch") ? 1 : 0;
            DownloadUtils.webService = new ResultCallback(new ExtractionListener(new ExtractionSource(screen)), mode);
            WebView webView = new WebView(screen);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new ScriptChromeClient(url, mode));
            DownloadUtils.webView = webView;
            webView.loadUrl(url);
        }
    }

    /** Asks the download API for the videos of a link, on a background thread. */
    static void requestDownloadApi(String apiUrl, String userAgent) {
        Request request = new Request.Builder().url(apiUrl).header("User-Agent", userAgent).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) {
                onRequestFailed();
                return;
            }
            activity.runOnUiThread(new ResponseDispatcher(response.body().string(), 1));
        } catch (Exception e) {
            e.printStackTrace();
            onRequestFailed();
        }
    }

    /** Reads the download API's answer, a JSON array of {url, label}: one is enqueued, several offered. */
    public static void parseCalldlApisLocalDataData(Context ctx, String response) {
        hideProgress();
        VideoModel[] videos;
        try {
            videos = new Gson().fromJson(response, VideoModel[].class);
        } catch (Exception e) {
            videos = new VideoModel[0];
        }
        if (videos == null || videos.length == 0) {
            CoYr4_2.ahx(ctx, ctx.getString(R.string.no_video_found));
        } else if (videos.length == 1) {
            DownloadUtils.enqueueDownload(ctx, videos[0].getUrl(), "Dailymotion_" + System.currentTimeMillis(), ".mp4");
        } else {
            new ExtractionListener(new ExtractionSource(activity)).onVideosExtracted(new ArrayList<>(Arrays.asList(videos)));
        }
    }

    /** Adds one stream row to the quality dialog; audio rows save .m4a files, video rows .mp4. */
    public static void addQualityOption(String label, String url, String filename) {
        TextView row = new TextView(activity);
        row.setText(label);
        row.setPadding(24, 24, 24, 24);
        String format = label.startsWith("audio") ? ".m4a" : ".mp4";
        // A row enqueues its stream, then closes the dialog.
        row.setOnClickListener(view -> {
            DownloadUtils.enqueueDownload(activity, url, filename.replace("/", "-"), format);
            new DialogDismissListener(qualityDialog, 2).onClick(view);
        });
        qualityLayout.addView(row);
    }

    /** Dismisses the progress dialog on the UI thread; any thread may call it. */
    public static void hideProgress() {
        activity.runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    public static void onRequestSucceeded() {
        hideProgress();
    }

    public static void onRequestFailed() {
        hideProgress();
        activity.runOnUiThread(() -> CoYr4_2.ahx(activity, activity.getString(R.string.error_occ)));
    }

    /** Called after one of the dispatcher's dialogs closed: nothing is pending any more. */
    public static void afterDialogDismissed() {
        hideProgress();
        videoUrl = "";
    }
}
