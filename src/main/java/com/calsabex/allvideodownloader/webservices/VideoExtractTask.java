/*
 * Fetches a page with Jsoup off the main thread and then, back on the main thread, pulls video
 * URLs out of it. It either enqueues a download or fills a quality picker. doInBackground returns
 * the parsed Document, and onPostExecute passes it to handleDocument, which switches on mode. Mode
 * 0 reads JSON from the __NEXT_DATA__ script and enqueues its og:video URL. Any other mode finds
 * the script holding window.__playinfo__, collects the dash video and audio base_url entries, and
 * shows one dialog row per entry. All results and UI state go through DownloadVideosMain's static
 * fields, so DownloadVideosMain.activity must be set before execute().
 */
package com.calsabex.allvideodownloader.webservices;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsabex.allvideodownloader.R;

import app.download.util.DownloadUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * AsyncTask that fetches a page and extracts its video source: mode 0 reads a Roposo page,
 * any other mode reads a Bilibili page.
 */
public final class VideoExtractTask extends AsyncTask  {
    /**
     * 0 selects the __NEXT_DATA__ path in handleDocument, and every other value the playinfo path.
     * The three AsyncTask callbacks treat all modes alike.
     */
    public int mode = DEFAULT_MODE;
    /**
     * Holds the last fetched page. fetchDocument returns this field, so after a failed fetch it
     * returns whatever was held before, which is null on a fresh task.
     */
    public Document document;
    public static final int DEFAULT_MODE = 0;

    /**
     * Defaults to mode 0.
     */
    public VideoExtractTask() {
        this(DEFAULT_MODE);
    }

    public VideoExtractTask(int mode) {
        this.mode = mode;
    }


    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
            default:
                super.onPreExecute();
                break;

        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
            default:
                // params must be a String[] whose first element is the page URL. The array is
                // passed straight through as the varargs argument.
                return fetchDocument((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object doc) {
        switch (mode) {
            case 0:
            default:
                // Runs on the UI thread. A null result from a failed fetch arrives here unchanged.
                handleDocument((Document) doc);
                break;

        }
    }

    public final Document fetchDocument(String... params) {
        try {
            // Performs a blocking HTTP GET and parses the HTML, which is why it runs from
            // doInBackground.
            document = Jsoup.connect(params[0]).get();
        } catch (Exception e) {
            // Network errors, a bad URL or an empty params array are logged, not rethrown, and the
            // method still returns the field.
            e.printStackTrace();
            Log.d("ContentValues roposo_", "doInBackground: Error");
        }
        return document;
    }

    public final void handleDocument(Document document) {
        switch (mode) {
            case 0:
                try {
                    // Progress is hidden before parsing starts. The error paths below hide it
                    // again.
                    DownloadVideosMain.hideProgress();


                    // first() gives null when no such script tag exists. html() then throws, the
                    // outer catch posts message 9, and a null document ends the same way.
                    String response = document.select("script[id=\"__NEXT_DATA__\"]").first().html();
                    System.out.println("myresponseis111 html "+response);
                    if (!response.equals("")) {
                        final JSONObject jso = new JSONObject(response);
                        // The path is props, then pageProps, then meta, then og:video. Any missing
                        // key makes getJSONObject or getString throw, which also lands in the
                        // outer catch.
                        DownloadVideosMain.videoUrl = jso.getJSONObject("props").getJSONObject("pageProps").getJSONObject("meta").getString("og:video");
                        if (DownloadVideosMain.videoUrl!=null) {
                            if (!DownloadVideosMain.videoUrl.equals("")) {
                                try {
                                    String epoch_millis = String.valueOf(System.currentTimeMillis());
                                    String filename = "roposo_" + epoch_millis;
                                    // The name passed in already ends in .mp4, and .mp4 is also
                                    // passed as the extension: a clock reading of 1234 gives
                                    // roposo_1234.mp4. videoUrl is cleared afterwards so a later
                                    // run starts empty.
                                    DownloadUtils.enqueueDownload(
                                            DownloadVideosMain.activity,
                                            DownloadVideosMain.videoUrl,
                                            filename + ".mp4",
                                            ".mp4");  DownloadVideosMain.videoUrl = "";

                                } catch (Exception exp) {
                                    // A failure while enqueuing reports message 8 rather than the
                                    // outer message 9.
                                    System.out.println("myresponseis111 exp1 " + exp.getMessage());
                                    DownloadVideosMain.hideProgress();
                                    exp.printStackTrace();
                                    DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(8));
                                }


                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(9));
                    DownloadVideosMain.hideProgress();
                }

                break;
            default:
                try {
                    ArrayList<String> urls = new ArrayList<>();
                    ArrayList<String> labels = new ArrayList<>();
                    // Scans script tags in document order and stops at the first one whose data
                    // contains window.__playinfo__. If none matches, script keeps the last tag's
                    // data, or "" when the page has no script tags.
                    Iterator iterator = document.select("script").iterator();
                    String script = "";
                    while (iterator.hasNext()) {
                        script = ((Element) iterator.next()).data();
                        Log.e("onP4342424te:datais ", script);
                        if (script.contains("window.__playinfo__=")) {
                            break;
                        }
                    }
                    // Takes the text from the first '{' up to the last '}' and restores that
                    // brace, so "window.__playinfo__={"a":1};" becomes {"a":1}. Without any brace,
                    // indexOf returns -1 and substring throws, which ends in the outer catch with
                    // message 11.
                    String json = script.substring(script.indexOf("{"), script.lastIndexOf("}")) + "}";
                    Log.e("onPostbjnkjhoso_11 ", json);
                    if ((Object) document == "") {
                        return;
                    }
                    try {
                        // Any JSON error from here on is caught below and reported as message 10.
                        JSONObject dash = new JSONObject(json).getJSONObject("data").getJSONObject("dash");
                        JSONArray videos = dash.getJSONArray("video");
                        // getJSONObject(0) throws on an empty video array, so an empty array goes
                        // straight to message 10.
                        System.out.println("respossss112212121URL)) " + videos.getJSONObject(0).getString("base_url"));
                        for (int i = 0; i < videos.length(); i++) {
                            JSONObject video = videos.getJSONObject(i);
                            // urls and labels grow in step, so index i in both lists describes the
                            // same stream. Videos are labelled by width and audio by mime_type.
                            urls.add(video.getString("base_url"));
                            labels.add(video.getString("width"));
                            System.out.println("respossss112212121URL " + video.getString("base_url"));
                        }
                        try {
                            // The audio list is optional. If it is missing, progress is hidden but
                            // the video entries already collected are kept.
                            JSONArray audios = dash.getJSONArray("audio");
                            for (int i = 0; i < audios.length(); i++) {
                                JSONObject audio = audios.getJSONObject(i);
                                urls.add(audio.getString("base_url"));
                                labels.add(audio.getString("mime_type"));
                                System.out.println("respossss112212121URL " + audio.getString("base_url"));
                            }
                        } catch (Exception audioError) {
                            DownloadVideosMain.hideProgress();
                        }
                        if (videos.length() > 0) {
                            // No dialog is built over an activity that is finishing. The method
                            // still returns without enqueuing anything.
                            if (!DownloadVideosMain.activity.isFinishing()) {
                                DownloadVideosMain.qualityDialog = new Dialog(DownloadVideosMain.activity);
                                DownloadVideosMain.hideProgress();
                                // "window" and "layout_inflater" are the string values of
                                // Context.WINDOW_SERVICE and Context.LAYOUT_INFLATER_SERVICE.
                                DownloadVideosMain.windowManager = (WindowManager) DownloadVideosMain.activity.getSystemService("window");
                                View view = ((LayoutInflater) DownloadVideosMain.activity.getSystemService("layout_inflater"))
                                        .inflate(R.layout.dialog_quality_ytd, null);
                                DownloadVideosMain.dialogView = view;
                                DownloadVideosMain.qualityDialog.setContentView(view);
                                DownloadVideosMain.qualityLayout = (LinearLayout) DownloadVideosMain.dialogView.findViewById(R.id.linlayout_dialog);
                                DownloadVideosMain.closeImage = (ImageView) DownloadVideosMain.dialogView.findViewById(R.id.img_dialog);
                                DownloadVideosMain.qualityLayout = (LinearLayout) DownloadVideosMain.qualityDialog.findViewById(R.id.linlayout_dialog);
                                DownloadVideosMain.closeImage = (ImageView) DownloadVideosMain.qualityDialog.findViewById(R.id.img_dialog);
                                // Half the screen width, or wrap content if it can't be read
                                int width = -2;
                                try {
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    DownloadVideosMain.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                    // For a 1080-pixel-wide display this gives 540.
                                    width = metrics.widthPixels / 2;
                                } catch (Exception ignored) {
                                }
                                // Overlay window type: 2038 from Android O on, 2002 before
                                if (Build.VERSION.SDK_INT >= 26) {
                                    // The params are kept in DownloadVideosMain.layoutParams and
                                    // applied to the dialog window before it is shown. They place
                                    // the window 100 pixels down with no horizontal offset.
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, -2, 2038, 262696, -3);
                                    DownloadVideosMain.layoutParams = params;
                                    params.gravity = 49;
                                    params.x = 0;
                                    params.y = 100;
                                } else {
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, -2, 2002, 262696, -3);
                                    DownloadVideosMain.layoutParams = params;
                                    params.gravity = 49;
                                    params.x = 0;
                                    params.y = 100;
                                }
                                // Adds one row per collected stream, videos first and then audio.
                                // Each row's name is built from its label and the clock: label
                                // 1920 at clock 1234 gives Bilibili_1920_1234.
                                for (int i = 0; i < urls.size(); i++) {
                                    DownloadVideosMain.addQualityOption(labels.get(i), urls.get(i),
                                            "Bilibili_" + labels.get(i) + "_" + System.currentTimeMillis());
                                }
                                // The close image dismisses the shared dialog through
                                // DialogDismissListener.
                                DownloadVideosMain.closeImage.setOnClickListener(new DialogDismissListener());
                                DownloadVideosMain.qualityDialog.getWindow().setType(2038);
                                DownloadVideosMain.qualityDialog.getWindow().setAttributes(DownloadVideosMain.layoutParams);
                                DownloadVideosMain.qualityDialog.show();
                                DownloadVideosMain.qualityDialog.show();
                            }
                            return;
                        }
                        DownloadUtils.enqueueDownload(
                                DownloadVideosMain.activity,
                                urls.get(0),
                                "Bilibili_" + System.currentTimeMillis(),
                                ".mp4");
                        DownloadVideosMain.hideProgress();
                    } catch (Exception parseError) {
                        // Covers JSON and dialog errors inside this block. It hides progress and
                        // posts message 10.
                        parseError.printStackTrace();
                        System.out.println("respossss112212121qerrr " + parseError.getMessage());
                        DownloadVideosMain.hideProgress();
                        DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(10));
                    }
                } catch (Exception e) {
                    // Errors outside the JSON block end here with message 11. Examples are a null
                    // document or a script with no braces.
                    DownloadVideosMain.hideProgress();
                    e.printStackTrace();
                    PrintStream out = System.out;
                    com.google.android.gms.measurement.internal.aux_2.coJ(e,
                            new StringBuilder("respossss112212121qerrr "), out);
                    DownloadVideosMain.activity.runOnUiThread(new MessageRunnable(11));
                }

                break;

        }
    }
}
