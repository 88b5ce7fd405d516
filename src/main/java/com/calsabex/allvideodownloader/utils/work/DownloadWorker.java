/*
 * Runs as a WorkManager job that reads taskId, name, url and formatId from its input data and has
 * youtube-dl fetch that format into a per-task cache folder, passing each progress line to a
 * DownloadNotificationUpdater. On success, every file in the folder is moved to
 * Download/InstaStory/videos. Any exception makes the job fail instead. Either way, the cache
 * folder is deleted and the notification whose id is the work id's hash is cancelled.
 */
package com.calsabex.allvideodownloader.utils.work;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.IndexedRunnable;
import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.calsabex.allvideodownloader.R;
import com.yausername.youtubedl_android.YoutubeDL;
import com.yausername.youtubedl_android.YoutubeDLRequest;

import org.apache.commons.io.FileUtils;

import java.io.File;

import helpers.ContextHolder;
import kotlin.Unit;
import kotlin.collections.CoYr4_2;

/** Downloads one video with youtube-dl, shows its progress and moves it to Download/InstaStory/videos/. */
public class DownloadWorker extends Worker {
    public NotificationManager notificationManager;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Data input = getInputData();
        String taskId = input.getString("taskId");
        String name = input.getString("name");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and creating the same channel id again
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CoYr4_2.downloadChannelId,
                    context.getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Keyed by taskId, so jobs with different tasks write to separate folders and the later
        // listFiles sees only this task's output.
        File tmpFile = new File(context.getCacheDir(), "youtubedl/" + taskId);
        tmpFile.mkdirs();
        // The -o template names the file after the input name, with the extension youtube-dl
        // chooses, e.g. name clip with an mp4 format gives clip.mp4 inside the task folder.
        YoutubeDLRequest request = new YoutubeDLRequest(input.getString("url"))
                .addOption("-f", input.getString("formatId"))
                .addOption("-o", tmpFile.getAbsolutePath() + "/" + name + ".%(ext)s");
        DownloadNotificationUpdater updater = new DownloadNotificationUpdater(this, taskId, name, tmpFile);
        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(new ContextHolder(context), 17));
        try {
            // Runs synchronously on the worker's background thread; the lambda returns Unit
            // because the progress callback is a Kotlin function.
            YoutubeDL.getInstance().execute(request, taskId, (progress, eta, line) -> {
                updater.onProgressUpdate(progress, eta, line);
                return Unit.INSTANCE;
            });
            File videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/videos");
            for (File file : tmpFile.listFiles()) {
                // The true argument creates the videos folder when it is missing.
                FileUtils.moveFileToDirectory(file, videos, true);
            }
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        } finally {
            // Runs after both the success and the failure return, so the temp folder is removed on
            // every path.
            FileUtils.deleteQuietly(tmpFile);
            notificationManager.cancel(getId().hashCode());
        }
    }
}
