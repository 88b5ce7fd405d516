/*
 * Checks two SettingActivity actions. Clearing downloads removes files under Downloads/InstaStory,
 * or shows an error toast when the folder cannot be cleared. Logging out empties both the WebView
 * cookie and the shared cookie field. Results are awaited as toasts before the file system or
 * fields are checked.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.CookieManager;

import com.calsabex.allvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import helpers.AppTestRunner;
import helpers.STestSupport;
import kotlin.collections.CoYr4_2;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {
    /**
     * This is Downloads/InstaStory in public external storage. Each test creates only the files it
     * needs under it.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory");

    /**
     * Opens the screen, taps clear downloads and then confirms the alert's positive button.
     * Deletion only starts after that confirmation.
     */
    private SettingActivity clearDownloads() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.clearDownloads).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void clearingDeletesTheDownloadedFiles() throws Exception {
        File video = new File(folder, "videos/a.mp4");
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        SettingActivity activity = clearDownloads();
        // Waited for rather than checked at once, because the result toast may arrive after the
        // click returns.
        STestSupport.awaitToast(activity.getString(R.string.file_del));
        assertFalse(video.exists());
    }

    @Test
    public void aFailedClearShowsTheErrorMessage() throws Exception {
        folder.getParentFile().mkdirs();
        // A plain file sits where the folder should be, so clearing fails and must show the error
        // toast.
        assertTrue(folder.createNewFile());
        SettingActivity activity = clearDownloads();
        STestSupport.awaitToast(activity.getString(R.string.error_occ));
    }

    @Test
    public void loggingOutForgetsTheInstagramCookie() {
        // The session is held both in the WebView cookie store and in the shared field, so logout
        // must empty each of them.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=abc");
        CoYr4_2.instagramCookie = "sessionid=abc";
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        STestSupport.awaitToast(activity.getString(R.string.logged_out));
        assertEquals("", CoYr4_2.storedInstagramCookie());
        assertEquals("", CoYr4_2.instagramCookie);
    }
}
