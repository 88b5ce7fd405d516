/*
 * Covers the youtube-dl download path. DLApiActivity resolves a fixed link and VideoDownloadTask
 * reports the start. DownloadWorker then runs through a WorkManager installed with inline
 * executors, so enqueued work finishes within the test and its final state can be read.
 * DownloadNotificationUpdater turns progress callbacks into a notification keyed by the worker
 * id's hash code, and each notification carries a Cancel action for its own task id. Workers built
 * by worker() post to the shadowed NotificationManager so posted notifications can be inspected.
 */
package com.calsabex.allvideodownloader.utils.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calsabex.allvideodownloader.activities.DLApiActivity;
import com.calsabex.allvideodownloader.activities.VideoDownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.UUID;

import helpers.AppTestRunner;
import helpers.STestSupport;

@RunWith(AppTestRunner.class)
public class YoutubeDlDownloadTest {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void inlineWorkManager() {
        // Runs WorkManager's work and its internal tasks inline on the calling thread. It installs
        // this instance as the one getInstance returns, so enqueued work finishes before the test
        // asserts on it.
        Configuration cfg = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, cfg, new WorkManagerTaskExecutor(cfg.getTaskExecutor()), true));
    }

    @Test
    public void screenLooksUpTheFixedLinkAndTheWorkerRunsUpToYoutubeDl() throws Exception {
        DLApiActivity screen = Robolectric.buildActivity(DLApiActivity.class).setup().get();
        // The screen fills url asynchronously, and the wait ends once it is set.
        STestSupport.await(() -> screen.url != null);
        assertEquals("https://youtube.com/watch?v=OqzdUcc3k9Y", screen.url);
        // Called directly rather than on a thread, so its toast exists when it is checked.
        new VideoDownloadTask(screen, 1).run();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        // Reset so the next toast check proves that the worker shows its own toast.
        ShadowToast.reset();

        // the request VideoDownloadTask queues once youtube-dl has read the video
        Data input = new Data.Builder().putString("url", screen.url).putString("name", "clip")
                .putString("formatId", "18").putString("taskId", "vid1").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class).addTag("vid1").setInputData(input).build();
        // With KEEP, any existing unique work named vid1 stays in place and this request is not
        // added.
        WorkManager.getInstance(context).enqueueUniqueWork("vid1", ExistingWorkPolicy.KEEP, request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        assertNotNull(notifications.getNotificationChannel("download_channel"));
        // youtube-dl's native runtime is absent here, so the download fails and leaves nothing behind
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState());
        assertFalse(new File(context.getCacheDir(), "youtubedl/vid1").exists());
    }

    @Test
    public void progressIsShownUntilItsCancelButtonIsPressed() throws Exception {
        DownloadWorker worker = worker();
        File tmp = new File(context.getCacheDir(), "youtubedl/vid1");
        DownloadNotificationUpdater updater = new DownloadNotificationUpdater(worker, "vid1", "clip", tmp);
        // The updater posts under the hash of the worker's id, so each worker has its own
        // notification.
        int id = worker.getId().hashCode();

        // A negative progress value marks the bar indeterminate.
        updater.onProgressUpdate(-1f, 0, "[youtube] starting");
        assertTrue(shadowOf(notifications).getNotification(id).extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
        // Trace: 42.7 becomes progress 42 out of 100 with the fraction dropped. The temporary
        // directory is removed from the line, leaving of /clip.mp4.
        updater.onProgressUpdate(42.7f, 12, "[download]  42.7% of " + tmp + "/clip.mp4");
        Notification shown = shadowOf(notifications).getNotification(id);
        assertEquals(42, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals("clip", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("[download]  42.7% of /clip.mp4", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Cancel", shown.actions[0].title.toString());

        // a second download's Cancel carries its own task id
        DownloadWorker other = worker();
        // Uses the same temp dir but a different worker and task id, so the Cancel intent carries
        // vid2.
        new DownloadNotificationUpdater(other, "vid2", "clip2", tmp).onProgressUpdate(10f, 5, "[download]");
        PendingIntent otherCancel = shadowOf(notifications).getNotification(other.getId().hashCode()).actions[0].actionIntent;
        assertEquals("vid2", shadowOf(otherCancel).getSavedIntent().getStringExtra("taskId"));

        // Sending the first Cancel removes only vid1's notification, and vid2's stays.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(id));
        assertNotNull(shadowOf(notifications).getNotification(other.getId().hashCode()));
    }

    /**
     * Builds a worker with a random id so two calls get distinct ids and notification keys, and
     * runs its tasks inline. It then points the worker at the test's NotificationManager so the
     * shadow records what it posts.
     */
    private DownloadWorker worker() {
        DownloadWorker worker = new DownloadWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        worker.notificationManager = notifications;
        return worker;
    }
}
