package androidx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.nJH_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.cOB1_2;
import androidx.work.COZ_2;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.nJF_2;
import androidx.work.nJY_2;

import app.download.util.DownloadUtils;
import app.download.util.Trackers;
import app.download.util.WorkSpec;
import app.download.util.WorkSpecDao;
import app.ui.callbacks.DialogDismissListener;

import collections.ListUtils;
import constraints.ConstraintsTracker;
import fragments.FragmentTask;
import futures.CancelledState;
import futures.SettableFuture;
import helpers.ContextHolder;
import helpers.IndexedClickListener;
import logging.WorkerTags;
import player.PlayerHolder;
import profile.ProfileLoader;
import tasks.IndexedSection;
import text.MessageFormatter;
import ui.AlertDialogBuilder;
import ui.BaseActivity;
import ui.MultiTaskRunnable;
import web.WebLoader;
import web.WebLoaderCallback;
import workmanager.WorkManagerImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.common.io.CharSource;
import com.google.common.util.concurrent.ListenableFuture;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.cOmV_2;

import okhttp3.COH1_2;
import okhttp3.COK1_2;
import okhttp3.Response;
import okhttp3.coM8_2;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.concurrent.TimedSemaphore;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;
import org.json.JSONObject;

/** Runs one of several small tasks on its target, chosen by {@link #CoYr4}. */
public final class Ahx_2 implements Runnable {

    public final int CoYr4;
    public final Object cOPde;

    public Ahx_2(Object o, int i) {
        this.CoYr4 = i;
        this.cOPde = o;
    }

    /** Starts the delegate worker once its constraints are met, otherwise completes the future. */
    private final void aux() {
        // Checked before any lookup, so a worker whose future is already cancelled never creates
        // or starts a delegate.
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.cOPde;
        if (worker.coVde.value instanceof CancelledState) {
            return;
        }
        String workerClassName = worker.getInputData().Ahx("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        nJY_2 logger = nJY_2.YhZ();
        // An absent or empty class name ends the worker with COZ_2, the same result used when the
        // factory returns no delegate.
        if (workerClassName == null || workerClassName.length() == 0) {
            logger.Ahx(WorkerTags.TAG, "No worker to delegate to.");
            SettableFuture future = worker.coVde;
            future.set(new COZ_2());
        } else {
            // The factory result is stored on the worker before the null check, so CoB stays null
            // whenever no delegate could be created.
            worker.CoB = worker.getWorkerFactory().aux(worker.getApplicationContext(), workerClassName, worker.CoYr4);
            ListenableWorker delegate = worker.CoB;
            if (delegate == null) {
                logger.aux(WorkerTags.TAG, "No worker to delegate to.");
                SettableFuture future = worker.coVde;
                future.set(new COZ_2());
            } else {
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(worker.getApplicationContext());
                WorkSpecDao workSpecDao = workManager.database.workSpecDao();
                String string = worker.getId().toString();
                WorkSpec workSpec = workSpecDao.getWorkSpec(string);
                // With no stored WorkSpec there are no constraints to check, so the worker ends
                // with COZ_2 instead of starting the delegate.
                if (workSpec == null) {
                    SettableFuture future = worker.coVde;
                    String tag = WorkerTags.TAG;
                    future.set(new COZ_2());
                } else {
                    Trackers trackers = workManager.trackers;
                    ConstraintsTracker tracker = new ConstraintsTracker(trackers, worker);
                    // The tracker is fed only this worker's spec, so the check below covers only
                    // this worker's id.
                    tracker.replace(ListUtils.listOf(workSpec));
                    String string2 = worker.getId().toString();
                    if (!tracker.areAllConstraintsMet(string2)) {
                        logger.aux(WorkerTags.TAG, "Constraints not met for delegate " + workerClassName + ". Requesting retry.");
                        SettableFuture future = worker.coVde;
                        // nJF_2 is the result paired with the retry message here and in the catch
                        // branch below.
                        future.set(new nJF_2());
                    } else {
                        logger.aux(WorkerTags.TAG, "Constraints met for delegate " + workerClassName);
                        try {
                            ListenableWorker startedDelegate = worker.CoB;
                            ListenableFuture startFuture = startedDelegate.startWork();
                            // The listener runs on the worker's background executor once the
                            // delegate's future completes.
                            startFuture.addListener(new MultiTaskRunnable(9, worker, startFuture), worker.getBackgroundExecutor());
                        } catch (Throwable th) {
                            String tag = WorkerTags.TAG;
                            String message = MessageFormatter.concat("Delegated worker ", workerClassName, " threw exception in startWork.");
                            // The throwable is logged only when the logger level is 3 or lower.
                            if (logger.aux <= 3) {
                                Log.d(tag, message, th);
                            }
                            // COR is read under the worker's cOPde lock, so the choice between
                            // nJF_2 and COZ_2 sees a consistent value.
                            synchronized (worker.cOPde) {
                                if (worker.COR) {
                                    logger.aux(tag, "Constraints were unmet, Retrying.");
                                    SettableFuture future = worker.coVde;
                                    future.set(new nJF_2());
                                } else {
                                    SettableFuture future = worker.coVde;
                                    future.set(new COZ_2());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // cOPde must be of the type each case casts it to, or run() throws ClassCastException.
        switch (this.CoYr4) {
            case 0:
                ((EJFgt_2) this.cOPde).invalidateMenu();
                break;
            case 1:
                coJ_2.aux((coJ_2) this.cOPde);
                break;
            case 2:
                ((cOC_2) this.cOPde).Ahx();
                break;
            case 3:
                cOB1_2 lifecycleOwner = (cOB1_2) this.cOPde;
                cOB1_2 instance = cOB1_2.nJF;
                // Pause is sent only when cOPde is zero; stop needs CoYr4 at zero and COR set, so
                // stop never comes before pause.
                if (lifecycleOwner.cOPde == 0) {
                    lifecycleOwner.COR = true;
                    lifecycleOwner.cOC.YhXde(androidx.lifecycle.coVde_2.ON_PAUSE);
                }
                if (lifecycleOwner.CoYr4 == 0 && lifecycleOwner.COR) {
                    lifecycleOwner.cOC.YhXde(androidx.lifecycle.coVde_2.ON_STOP);
                    lifecycleOwner.coVde = true;
                }
                break;
            case 4:
                androidx.room.cOPde_2 roomTracker = (androidx.room.cOPde_2) this.cOPde;
                // The flag reset and the YhZ() call happen under the same lock, so other holders
                // of that lock never see one without the other.
                synchronized (roomTracker.cOPde) {
                    roomTracker.YJMde = false;
                    roomTracker.EJFgt.YhZ();
                }
                break;
            case 5:
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.cOPde;
                // Cancellation goes one way only: a cancelled future cancels the job, and nothing
                // happens otherwise.
                if (coroutineWorker.cOPde.value instanceof CancelledState) {
                    cOmV_2 job = coroutineWorker.CoYr4;
                    job.YhZ(new JobCancellationException("Job was cancelled", null, job));
                }
                break;
            case 6:
                aux();
                break;
            case 7:
                WorkInitializer workInitializer = (WorkInitializer) this.cOPde;
                IndexedSection section = new IndexedSection(workInitializer, 5);
                workInitializer.YhZ.CoYr4(section);
                break;
            case 9:
                CharSource.aux((BufferedReader) this.cOPde);
                break;
            case 10:
                FirebaseInstallations installations = (FirebaseInstallations) this.cOPde;
                Object obj = FirebaseInstallations.COR;
                installations.ahx(false);
                break;
            case 11:
                BulkDownloaderProfileActivity.refreshList((BulkDownloaderProfileActivity) this.cOPde);
                break;
            case 12:
                // The adapter's Ahx must be a BulkDownloaderProfileActivity, since it is cast to
                // one here.
                BaseActivity activityMain = (BulkDownloaderProfileActivity) ((androidx.recyclerview.widget.CoB_2) this.cOPde).Ahx;
                kotlin.collections.CoYr4_2.Ahx(activityMain, activityMain.getResources().getString(R.string.taptoloadmore));
                break;
            case 13:
                GalleryActivity activityMain2 = (GalleryActivity) this.cOPde;
                int galleryMode = GalleryActivity.mode;
                kotlin.collections.CoYr4_2.Ahx(activityMain2, "Lock Enabled " + activityMain2.lockEnabled);
                break;
            case 14:
                SplashScreen splashScreen = (SplashScreen) this.cOPde;
                int splashMode = SplashScreen.mode;
                try {
                    // Any failure while setting up the user agent or loading admin data falls
                    // through to handleLoadError().
                    kotlin.collections.CoYr4_2.cOPde = kotlin.collections.CoYr4_2.coI2();
                    System.out.println("mysjdjhdjkh useragent=" + kotlin.collections.CoYr4_2.NJT());
                    splashScreen.getAppDataFromAdminPanel();
                } catch (Throwable th) {
                    th.printStackTrace();
                    splashScreen.handleLoadError();
                }
                break;
            case 15:
                BaseActivity activityMain3 = (SubscriptionActivity) this.cOPde;
                int subscriptionMode = SubscriptionActivity.mode;
                kotlin.collections.CoYr4_2.Ahx(activityMain3, activityMain3.getResources().getString(R.string.cancekdbilling));
                break;
            case 16:
                GalleryActivityNewUi activityMain4 = (GalleryActivityNewUi) this.cOPde;
                int galleryNewUiMode = GalleryActivityNewUi.mode;
                kotlin.collections.CoYr4_2.Ahx(activityMain4, "Lock Enabled " + activityMain4.lockEnabled);
                break;
            case 17:
                Context context = ((ContextHolder) this.cOPde).context;
                kotlin.collections.CoYr4_2.Ahx(context, context.getResources().getString(R.string.don_start));
                break;
            case 18:
                Fragment fragment = ((FragmentTask) this.cOPde).fragment;
                // requireActivity() throws when the fragment is detached, so the dialog is skipped
                // unless the fragment is added.
                if (fragment.isAdded()) {
                    FragmentActivity fragmentActivity = fragment.requireActivity();
                    AlertDialogBuilder builder = new AlertDialogBuilder(fragmentActivity);
                    builder.setTitle(R.string.removeads);
                    builder.setMessage(R.string.adsareremoved);
                    builder.setNegativeButton(R.string.cancel, new CancelClickListener(14));
                    builder.show();
                }
                break;
            case 19:
                // Same as the case above except for the index given to CancelClickListener.
                Fragment fragment2 = ((FragmentTask) this.cOPde).fragment;
                if (fragment2.isAdded()) {
                    FragmentActivity fragmentActivity2 = fragment2.requireActivity();
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(fragmentActivity2);
                    builder2.setTitle(R.string.removeads);
                    builder2.setMessage(R.string.adsareremoved);
                    builder2.setNegativeButton(R.string.cancel, new CancelClickListener(15));
                    builder2.show();
                }
                break;
            case 20:
                YhXde_2 progressUpdater = (YhXde_2) this.cOPde;
                try {
                    PlayerHolder playerHolder = (PlayerHolder) progressUpdater.cOPde;
                    ((SeekBar) playerHolder.binding.seekBar).setProgress(playerHolder.mediaPlayer.getCurrentPosition());
                } catch (Exception unused) {
                    // progress updates that fail are skipped
                }
                break;
            case 21:
                Context activityMain6 = (MyFirebaseMessagingService) this.cOPde;
                WindowManager.LayoutParams layoutParams = MyFirebaseMessagingService.layoutParams;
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
                    dialog.findViewById(R.id.rateus_dialog).setOnClickListener(new IndexedClickListener(5, activityMain6, dialog));
                    dialog.show();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case 22:
                kotlin.collections.CoYr4_2.ahx(((ProfileLoader) this.cOPde).context,
                        "Profile Has No Public Data Found, Try Another Profile");
                break;
            case 23:
                String[] urlHolder = (String[]) this.cOPde;
                // Looper.prepare() throws if this thread already has a Looper, so this case must
                // run on a thread without one.
                Looper.prepare();
                try {
                    // Short links are first resolved by fetching the page and cutting from
                    // "post_id" up to the first "';".
                    if (urlHolder[0].contains("likee.video/v/")) {
                        try {
                            COK1_2 llOkHttpClient = new COK1_2();
                            COH1_2 llBuilder = new COH1_2(llOkHttpClient);
                            COK1_2 llClientCopy = new COK1_2(llBuilder);
                            okhttp3.cOm2gt5_2 llRequestBuilder = new okhttp3.cOm2gt5_2();
                            llRequestBuilder.YJN(urlHolder[0]);
                            llRequestBuilder.YhZ("GET", null);
                            nJH_2 llRequestBuild = llRequestBuilder.Ahx();
                            okhttp3.cOmV_2 llResponse = FirebasePerfOkHttpClient.execute(new okhttp3.internal.connection.coJ_2(llClientCopy, llRequestBuild, false)).COX;
                            Objects.requireNonNull(llResponse);
                            String llBodyString = llResponse.PrK();
                            System.out.println("mylikeeefjhjfhjsdfsdhf 2= " + llBodyString);
                            urlHolder[0] = llBodyString.substring(llBodyString.indexOf("post_id"), llBodyString.indexOf("';"));
                        } catch (Exception e2) {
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
                    COH1_2 llBuilder2 = new COH1_2();
                    llBuilder2.Ahx(10L, TimeUnit.SECONDS);
                    llBuilder2.YhZ(10L, TimeUnit.SECONDS);
                    llBuilder2.ahx(30L, TimeUnit.SECONDS);
                    COK1_2 llClientCopy2 = new COK1_2(llBuilder2);
                    coM8_2 llFormBody = new coM8_2(0);
                    llFormBody.ahx(okhttp3.cOB1_2.YJN);
                    llFormBody.aux("postIds", postId);
                    okhttp3.cOB1_2 llPostData = llFormBody.Ahx();
                    okhttp3.cOm2gt5_2 llRequestBuilder2 = new okhttp3.cOm2gt5_2();
                    llRequestBuilder2.YJN("https://likee.video/official_website/VideoApi/getVideoInfo");
                    llRequestBuilder2.YhZ("POST", llPostData);
                    llRequestBuilder2.aux("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.71 Safari/537.36");
                    nJH_2 llRequestBuild2 = llRequestBuilder2.Ahx();
                    Response llResponse2 = FirebasePerfOkHttpClient.execute(new okhttp3.internal.connection.coJ_2(llClientCopy2, llRequestBuild2, false));
                    // Any status other than 200 counts as a failure; success is reported before
                    // the body is parsed.
                    if (llResponse2.coVde == 200) {
                        DownloadVideosMain.onRequestSucceeded();
                        okhttp3.cOmV_2 llResponseBody = llResponse2.COX;
                        Objects.requireNonNull(llResponseBody);
                        String body = llResponseBody.PrK();
                        // Only the first entry of videoList is used; a missing key or empty list
                        // throws and is reported as a failure below.
                        String videoUrl = new JSONObject(body).getJSONObject("data").getJSONArray("videoList")
                                .getJSONObject(0).getString("videoUrl");
                        // Every "_4" is removed, e.g. "abc_4.mp4" becomes "abc.mp4".
                        if (videoUrl.contains("_4")) {
                            videoUrl = videoUrl.replace("_4", "");
                        }
                        if (!videoUrl.equals("")) {
                            // Names are unique per millisecond, e.g. "Likee_1700000000000" with
                            // ".mp4" appended.
                            String llStringPlus = "Likee_" + System.currentTimeMillis();
                            DownloadUtils.enqueueDownload(DownloadVideosMain.context, videoUrl, llStringPlus, ".mp4");
                        }
                    } else {
                        DownloadVideosMain.onRequestFailed();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    DownloadVideosMain.onRequestFailed();
                }
                break;
            case 24:
                WebLoader webLoader = ((WebLoaderCallback) this.cOPde).loader;
                // Loading is stopped before the listener is told, so onFinished() never runs while
                // this load is still active.
                webLoader.webView.stopLoading();
                webLoader.listener.onFinished();
                break;
            case 25:
                Functions.YhXde((Functions.FailableRunnable) this.cOPde);
                break;
            case 26:
                ((TimedSemaphore) this.cOPde).endOfPeriod();
                break;
            // Index 8 and any index not listed end up here, so cOPde must then be a
            // FailableRunnable.
            default:
                Failable.aux((FailableRunnable) this.cOPde);
                break;
        }
    }
}
