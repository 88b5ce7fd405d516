/*
 * Bundles many unrelated one-shot jobs into a single Runnable: the constructor stores a target and
 * an index, and run() switches on the index, casts the target to the type that case expects and
 * does one job with it. Jobs range from invalidating a menu and closing a reader to showing
 * messages and dialogs, updating a seek bar, and turning a short video link into a queued
 * download. Index 23 makes blocking network calls and prepares a Looper, so it belongs on a
 * background thread. Index 21 builds a standalone window from a service context, and indexes not
 * listed go to the default branch.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.util.DownloadUtils;
import app.ui.callbacks.DialogDismissListener;

import fragments.FragmentTask;
import helpers.ContextHolder;
import helpers.IndexedClickListener;
import app.download.handlers.AudioGalleryFragment;
import profile.ProfileLoader;
import tasks.IndexedSection;
import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;
import web.WebLoader;
import web.WebLoaderCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.BulkDownloaderProfileActivity;
import com.calsabex.allvideodownloader.activities.CancelClickListener;
import com.calsabex.allvideodownloader.activities.GalleryActivity;
import com.calsabex.allvideodownloader.activities.SplashScreen;
import com.calsabex.allvideodownloader.activities.SubscriptionActivity;
import com.calsabex.allvideodownloader.activities.newUi.GalleryActivityNewUi;
import com.calsabex.allvideodownloader.services.MyFirebaseMessagingService;
import com.calsabex.allvideodownloader.webservices.DownloadVideosMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;
import org.json.JSONObject;

/** Runs one of several small tasks on its target, chosen by {@link #index}. */
public final class IndexedRunnable implements Runnable {

    /**
     * Fixed at construction; it alone selects the branch that run() takes.
     */
    public final int index;
    /**
     * Held as Object and cast inside each case; for index 23 it is a one-element String array
     * whose slot is overwritten with the resolved link.
     */
    public final Object target;

    public IndexedRunnable(Object o, int i) {
        this.index = i;
        this.target = o;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // target must be of the type each case casts it to, or run() throws ClassCastException.
        switch (this.index) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                break;
            // Replays a back press through the dispatcher, so its enabled callbacks handle it the
            // same way as a real key press.
            case 2:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                break;
            case 7:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Wraps the initializer in an IndexedSection with index 5 and passes it to CoYr4
                // on the initializer's YhZ; the work done there is decided by that section.
                IndexedSection section = new IndexedSection(workInitializer, 5);
                workInitializer.YhZ.CoYr4(section);
                break;
            case 9:
                try {
                    ((BufferedReader) this.target).close();
                } catch (IOException e) {
                    // Runnable.run cannot throw a checked IOException, so the failure leaves run()
                    // as an UncheckedIOException whose cause is the original exception.
                    throw new UncheckedIOException(e);
                }
                break;
            case 10:
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                installations.ahx(false);
                break;
            case 11:
                // Calls the static refreshList with the activity passed in; no result comes back.
                BulkDownloaderProfileActivity.refreshList((BulkDownloaderProfileActivity) this.target);
                break;
            case 12:
                // The activity is read from the LoadMoreListener's field, and the taptoloadmore
                // text is resolved from that activity's resources.
                BaseActivity activityMain = ((androidx.recyclerview.widget.LoadMoreListener) this.target).activity;
                kotlin.collections.CoYr4_2.Ahx(activityMain, activityMain.getResources().getString(R.string.taptoloadmore));
                break;
            case 13:
                GalleryActivity activityMain2 = (GalleryActivity) this.target;
                // The flag is appended as text, so the message reads "Lock Enabled true" or "Lock
                // Enabled false".
                kotlin.collections.CoYr4_2.Ahx(activityMain2, "Lock Enabled " + activityMain2.isBio);
                break;
            case 14:
                SplashScreen splashScreen = (SplashScreen) this.target;
                try {
                    // Any failure while setting up the user agent or loading admin data falls
                    // through to handleLoadError().
                    kotlin.collections.CoYr4_2.instagramCookie = kotlin.collections.CoYr4_2.storedInstagramCookie();
                    System.out.println("mysjdjhdjkh useragent=" + kotlin.collections.CoYr4_2.getUserAgent());
                    splashScreen.getAppDataFromAdminPanel();
                } catch (Throwable th) {
                    th.printStackTrace();
                    splashScreen.handleLoadError();
                }
                break;
            case 15:
                // The SubscriptionActivity is used only as a context and as the source of the
                // cancekdbilling string.
                BaseActivity activityMain3 = (SubscriptionActivity) this.target;
                kotlin.collections.CoYr4_2.Ahx(activityMain3, activityMain3.getResources().getString(R.string.cancekdbilling));
                break;
            case 16:
                GalleryActivityNewUi activityMain4 = (GalleryActivityNewUi) this.target;
                // Same message as index 13, built for the new-UI gallery.
                kotlin.collections.CoYr4_2.Ahx(activityMain4, "Lock Enabled " + activityMain4.isBio);
                break;
            case 17:
                Context context = ((ContextHolder) this.target).context;
                // Both the context and the don_start text come from the ContextHolder.
                kotlin.collections.CoYr4_2.Ahx(context, context.getResources().getString(R.string.don_start));
                break;
            case 18:
                Fragment fragment = ((FragmentTask) this.target).fragment;
                // requireActivity() throws when the fragment is detached, so the dialog is skipped
                // unless the fragment is added.
                if (fragment.isAdded()) {
                    FragmentActivity fragmentActivity = fragment.requireActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
                    builder.setTitle(R.string.removeads);
                    builder.setMessage(R.string.adsareremoved);
                    // Only a negative button is set, so the dialog offers nothing but cancel.
                    builder.setNegativeButton(R.string.cancel, new CancelClickListener(14));
                    builder.show();
                }
                break;
            case 19:
                // Same as the case above except for the index given to CancelClickListener.
                Fragment fragment2 = ((FragmentTask) this.target).fragment;
                if (fragment2.isAdded()) {
                    FragmentActivity fragmentActivity2 = fragment2.requireActivity();
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(fragmentActivity2);
                    builder2.setTitle(R.string.removeads);
                    builder2.setMessage(R.string.adsareremoved);
                    builder2.setNegativeButton(R.string.cancel, new CancelClickListener(15));
                    builder2.show();
                }
                break;
            case 20:
                SeekBarTicker progressUpdater = (SeekBarTicker) this.target;
                try {
                    // The cast and the field reads sit inside the try, so a wrong fragment type or
                    // a null binding or player ends in the catch instead of crashing.
                    AudioGalleryFragment playerHolder = (AudioGalleryFragment) progressUpdater.fragment;
                    ((SeekBar) playerHolder.binding.seekBar).setProgress(playerHolder.mediaPlayer.getCurrentPosition());
                } catch (Exception unused) {
                    // progress updates that fail are skipped
                }
                break;
            case 21:
                Context activityMain6 = (MyFirebaseMessagingService) this.target;
                WindowManager.LayoutParams layoutParams = MyFirebaseMessagingService.layoutParams;
                // The toast is shown before the dialog is built, so it appears even when building
                // the dialog later fails.
                Toast.makeText(activityMain6, "Rate Us", 0).show();
                try {
                    Dialog dialog = new Dialog(activityMain6);
                    WindowManager windowManager = (WindowManager) activityMain6.getSystemService("window");
                    // Stays -2 when the metrics lookup fails, for example when this context cannot
                    // be cast to Activity.
                    int width = -2;
                    int height;
                    try {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) activityMain6).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // Half the display in each direction, e.g. 1080 x 2340 pixels gives a 540
                        // x 1170 dialog.
                        height = displayMetrics.heightPixels / 2;
                        width = displayMetrics.widthPixels / 2;
                    } catch (Exception e) {
                        height = -2;
                    }
                    // The window type depends on the SDK level; below 26 the height is always -2
                    // and the computed height is not used.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The static field is replaced on every run, so later readers of
                        // MyFirebaseMessagingService.layoutParams get the params of the most
                        // recent dialog.
                        MyFirebaseMessagingService.layoutParams = new WindowManager.LayoutParams(width, height, 2038, 262696, -3);
                        WindowManager.LayoutParams layoutParams2 = MyFirebaseMessagingService.layoutParams;
                        layoutParams2.gravity = 49;
                        layoutParams2.x = 0;
                        layoutParams2.y = 100;
                    } else {
                        MyFirebaseMessagingService.layoutParams = new WindowManager.LayoutParams(width, -2, 2002, 262696, -3);
                        WindowManager.LayoutParams layoutParams3 = MyFirebaseMessagingService.layoutParams;
                        layoutParams3.gravity = 49;
                        layoutParams3.x = 0;
                        layoutParams3.y = 100;
                    }
                    // The dialog window gets the same SDK-dependent type that was put in the
                    // layout params.
                    if (Build.VERSION.SDK_INT >= 26) {
                        dialog.getWindow().setType(2038);
                    } else {
                        dialog.getWindow().setType(2002);
                    }
                    dialog.getWindow().setAttributes(MyFirebaseMessagingService.layoutParams);
                    // Window features must be requested before setContentView, which comes next;
                    // requesting them afterwards throws.
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.custom_dialog_rateus);
                    dialog.findViewById(R.id.notnow_dialog).setOnClickListener(new DialogDismissListener(dialog, 1));
                    // The rate-us button gets an IndexedClickListener with index 5, holding both
                    // the context and the dialog; not-now gets a DialogDismissListener with index
                    // 1.
                    dialog.findViewById(R.id.rateus_dialog).setOnClickListener(new IndexedClickListener(5, activityMain6, dialog));
                    dialog.show();
                } catch (Throwable th) {
                    // Any failure while building or showing the dialog is only printed, and the
                    // toast has already been shown.
                    th.printStackTrace();
                }
                break;
            case 22:
                // The message is shown through the ProfileLoader's context.
                kotlin.collections.CoYr4_2.ahx(((ProfileLoader) this.target).context,
                        "Profile Has No Public Data Found, Try Another Profile");
                break;
            case 23:
                String[] urlHolder = (String[]) this.target;
                // Looper.prepare() throws if this thread already has a Looper, so this case must
                // run on a thread without one.
                Looper.prepare();
                try {
                    // Short links are first resolved by fetching the page and cutting from
                    // "post_id" up to the first "';".
                    if (urlHolder[0].contains("likee.video/v/")) {
                        try {
                            OkHttpClient llOkHttpClient = new OkHttpClient();
                            OkHttpClient.Builder llBuilder = llOkHttpClient.newBuilder();
                            // This client comes from a fresh default client's builder, so the
                            // first fetch uses default timeouts, unlike the POST below.
                            OkHttpClient llClientCopy = llBuilder.build();
                            Request.Builder llRequestBuilder = new Request.Builder();
                            llRequestBuilder.url(urlHolder[0]);
                            llRequestBuilder.method("GET", null);
                            Request llRequestBuild = llRequestBuilder.build();
                            ResponseBody llResponse = FirebasePerfOkHttpClient.execute(llClientCopy.newCall(llRequestBuild)).body();
                            Objects.requireNonNull(llResponse);
                            String llBodyString = llResponse.string();
                            System.out.println("mylikeeefjhjfhjsdfsdhf 2= " + llBodyString);
                            // If "post_id" starts at index 40 and "';" at index 60, the new link
                            // is the 20 characters from "post_id" on. If either marker is missing,
                            // indexOf gives -1 and substring throws, so the catch below keeps the
                            // original link.
                            urlHolder[0] = llBodyString.substring(llBodyString.indexOf("post_id"), llBodyString.indexOf("';"));
                        } catch (Exception e2) {
                            // A failed lookup is only printed, and the steps below continue with
                            // the unresolved link.
                            e2.printStackTrace();
                        }
                    }
                    String postId;
                    if (urlHolder[0].contains("likee.video/@")) {
                        String url = urlHolder[0];
                        // "/video/" is 7 characters, so a link ending in "/@name/video/123" gives
                        // postId "123".
                        postId = url.substring(url.indexOf("/video/") + 7);
                    } else {
                        // Other links carry the id in the postId query parameter, which is null
                        // when that parameter is absent.
                        postId = Uri.parse(urlHolder[0]).getQueryParameter("postId");
                    }
                    System.out.println("mylikeeefjhjfhjsdfsdhf 3= " + postId);
                    OkHttpClient.Builder llBuilder2 = new OkHttpClient.Builder();
                    llBuilder2.connectTimeout(10L, TimeUnit.SECONDS);
                    llBuilder2.writeTimeout(10L, TimeUnit.SECONDS);
                    // A connection or write that stalls past 10 seconds, or a read past 30, throws
                    // and ends in onRequestFailed below.
                    llBuilder2.readTimeout(30L, TimeUnit.SECONDS);
                    OkHttpClient llClientCopy2 = llBuilder2.build();
                    MultipartBody.Builder llFormBody = new MultipartBody.Builder();
                    llFormBody.setType(MultipartBody.FORM);
                    llFormBody.addFormDataPart("postIds", postId);
                    MultipartBody llPostData = llFormBody.build();
                    Request.Builder llRequestBuilder2 = new Request.Builder();
                    llRequestBuilder2.url("https://likee.video/official_website/VideoApi/getVideoInfo");
                    llRequestBuilder2.method("POST", llPostData);
                    // A fixed desktop browser User-Agent is sent with the form post.
                    llRequestBuilder2.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.71 Safari/537.36");
                    Request llRequestBuild2 = llRequestBuilder2.build();
                    Response llResponse2 = FirebasePerfOkHttpClient.execute(llClientCopy2.newCall(llRequestBuild2));
                    // Any status other than 200 counts as a failure; success is reported before
                    // the body is parsed.
                    if (llResponse2.code() == 200) {
                        DownloadVideosMain.onRequestSucceeded();
                        ResponseBody llResponseBody = llResponse2.body();
                        Objects.requireNonNull(llResponseBody);
                        String body = llResponseBody.string();
                        // Only the first entry of videoList is used; a missing key or empty list
                        // throws and is reported as a failure below.
                        String videoUrl = new JSONObject(body).getJSONObject("data").getJSONArray("videoList")
                                .getJSONObject(0).getString("videoUrl");
                        // Every "_4" is removed, e.g. "abc_4.mp4" becomes "abc.mp4".
                        if (videoUrl.contains("_4")) {
                            videoUrl = videoUrl.replace("_4", "");
                        }
                        // An empty URL queues nothing, even though success has already been
                        // reported.
                        if (!videoUrl.equals("")) {
                            // Names are unique per millisecond, e.g. "Likee_1700000000000" with
                            // ".mp4" appended.
                            String llStringPlus = "Likee_" + System.currentTimeMillis();
                            // The download is queued on the static DownloadVideosMain.context, not
                            // on anything held by this runnable.
                            DownloadUtils.enqueueDownload(DownloadVideosMain.context, videoUrl, llStringPlus, ".mp4");
                        }
                    } else {
                        llResponse2.close();
                        DownloadVideosMain.onRequestFailed();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // Every exception in this case ends here, so a 200 response whose body then
                    // fails to parse reports success and then failure.
                    DownloadVideosMain.onRequestFailed();
                }
                break;
            case 24:
                WebLoader webLoader = ((WebLoaderCallback) this.target).loader;
                // Loading is stopped before the listener is told, so onFinished() never runs while
                // this load is still active.
                webLoader.webView.stopLoading();
                webLoader.listener.onFinished();
                break;
            case 25:
                // Functions.run rethrows a checked failure from the runnable as an unchecked
                // exception, so that failure leaves run().
                Functions.run((Functions.FailableRunnable) this.target);
                break;
            // Index 8 and any index not listed end up here, so target must then be a
            // FailableRunnable.
            default:
                // Failable.run also rethrows checked failures unchecked; a target of any other
                // type causes a ClassCastException.
                Failable.run((FailableRunnable) this.target);
                break;
        }
    }
}
