/*
 * Fetches metadata for a fixed YouTube address with the youtubedl-android library and queues its
 * download as WorkManager work. Step 0 overwrites activity.url, runs the update and the lookup,
 * and builds DownloadWorker input from the last listed format. It then enqueues the work and posts
 * a step 1 instance back to the UI thread. Step 1 passes the don_start string and the activity to
 * CoYr4_2.Ahx.
 */
package com.calsabex.allvideodownloader.activities;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.utils.work.DownloadWorker;
import com.yausername.youtubedl_android.YoutubeDL;
import com.yausername.youtubedl_android.mapper.VideoFormat;
import com.yausername.youtubedl_android.mapper.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CoYr4_2;

public final class VideoDownloadTask implements Runnable {
    public final int step;
    public final DLApiActivity activity;

    @Override
    public final void run() {
        int i = this.step;
        DLApiActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.url = "https://youtube.com/watch?v=OqzdUcc3k9Y";
                VideoInfo streamInfo = null;
                try {
                    // yt-dlp is updated from the stable channel before the lookup. Any failure in
                    // either call is printed and leaves streamInfo null, which ends the run
                    // without a message to the user.
                    YoutubeDL.getInstance().updateYoutubeDL(activity, YoutubeDL.UpdateChannel._STABLE);
                    streamInfo = YoutubeDL.getInstance().getInfo(activity.url);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (streamInfo == null) {
                    return;
                }
                System.out.println(streamInfo.getFulltitle());
                System.out.println(streamInfo.getDuration());
                System.out.println(streamInfo.getId());


                // The last entry of the formats list is taken as the download format; an empty
                // list throws IndexOutOfBoundsException here.
                VideoFormat format = streamInfo.getFormats().get(streamInfo.getFormats().size() - 1);
                Map<String, Object> inputData = new HashMap<>();
                inputData.put("url", activity.url);
                inputData.put("name", streamInfo.getFulltitle());
                inputData.put("formatId", format.getFormatId());

                inputData.put("acodec", format.getAcodec());
                inputData.put("vcodec", format.getVcodec());
                // The video id is used three times: as taskId in the worker input, as the value
                // passed to addTag, and as the unique work name.
                inputData.put("taskId", streamInfo.getId());

                inputData.put("ext", format.getExt());

                Data inputDatas = new Data.Builder().putAll(inputData).build();
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                        .addTag(streamInfo.getId());
                builder.setInputData(inputDatas);
                OneTimeWorkRequest request = builder.build();
                // With ExistingWorkPolicy.KEEP, a request whose id matches unique work that is
                // still pending or running is dropped, and the existing work continues.
                WorkManager.getInstance(activity).enqueueUniqueWork(streamInfo.getId(), ExistingWorkPolicy.KEEP, request);
                activity.runOnUiThread(new VideoDownloadTask(activity, 1));
                break;
            default:
                CoYr4_2.Ahx(activity, activity.getResources().getString(R.string.don_start));
                break;
        }
    }

    public VideoDownloadTask(DLApiActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }
}
