package app.download.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.calsabex.allvideodownloader.activities.FullViewArrayActivity;
import com.calsabex.allvideodownloader.activities.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/** Lists the files of the Download/InstaStory folders newest first and opens one of them. */
public final class GalleryFiles {

    private GalleryFiles() {
    }

    /** The files of the given InstaStory sub-folders, newest first; a missing folder adds none. */
    public static ArrayList<File> list(String... folders) {
        ArrayList<File> files = new ArrayList<>();
        for (String folder : folders) {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/" + folder);
            File[] found = directory.listFiles(File::isFile);
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        files.sort(LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        return files;
    }

    /** The download engine saves these formats in the images folder. */
    public static boolean isImage(File file) {
        String name = file.getName();
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif");
    }

    /**
     * Opens an image in FullViewArrayActivity, which pages through the images of the same list, and
     * any other file in VideoPlayActivity.
     */
    public static void open(Activity activity, ArrayList<File> files, int position) {
        File file = files.get(position);
        Intent intent;
        if (isImage(file)) {
            ArrayList<String> images = new ArrayList<>();
            int index = 0;
            for (File each : files) {
                if (each == file) {
                    index = images.size();
                }
                if (isImage(each)) {
                    images.add(each.getAbsolutePath());
                }
            }
            intent = new Intent(activity, FullViewArrayActivity.class)
                    .putStringArrayListExtra(FullViewArrayActivity.EXTRA_IMAGES, images)
                    .putExtra(FullViewArrayActivity.EXTRA_POSITION, index);
        } else {
            intent = new Intent(activity, VideoPlayActivity.class).putExtra(VideoPlayActivity.EXTRA_PATH, file.getAbsolutePath());
        }
        activity.startActivity(intent);
    }
}
