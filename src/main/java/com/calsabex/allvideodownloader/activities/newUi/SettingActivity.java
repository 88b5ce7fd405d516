/*
 * Runs the settings screen's buttons: clearing downloads after a confirmation dialog, logging out,
 * sharing the store link and opening the store page. Clearing and logging out work on a new thread
 * and post their toast back with runOnUiThread. Each failure shows ErrorMessageRunnable with its
 * own code: 0 for clearing, 1 for logging out, 2 for rating. Logging out empties the shared
 * CoYr4_2.instagramCookie, which DownloadMainFragment checks before Instagram requests.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.CookieManager;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.CancelClickListener;

import org.apache.commons.io.FileUtils;

import java.io.File;

import app.ui.callbacks.ErrorMessageRunnable;
import base.BaseActivity;
import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;

/** Settings: clear the downloaded files, log out of Instagram, share and rate the app. */
public class SettingActivity extends BaseActivity {
    public static int flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Files are deleted only from the dialog's positive button; Cancel uses
        // CancelClickListener code 16.
        findViewById(R.id.clearDownloads).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.clear_downloads_ask)
                .setPositiveButton(R.string.clear_downloads, (dialog, which) -> clearDownloads())
                .setNegativeButton(R.string.cancel, new CancelClickListener(16))
                .show());
        findViewById(R.id.logout).setOnClickListener(v -> logOut());
        // The shared text is the store page address from ServerConfig followed by the package
        // name; the chooser has no title.
        findViewById(R.id.share).setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, ServerConfig.url(this, R.string.store_page) + getPackageName()), null)));
        findViewById(R.id.rate).setOnClickListener(v -> rate());
    }

    /** Deletes everything in Download/InstaStory on a background thread. */
    private void clearDownloads() {
        // Deleting files can take a while, so it runs off the UI thread; the toast goes back
        // through runOnUiThread.
        new Thread(() -> {
            try {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory");
                // If the folder is missing, nothing is deleted but the success toast still shows.
                if (folder.exists()) {
                    // cleanDirectory removes the folder's contents but keeps the folder; a file it
                    // cannot delete throws, and the catch shows error 0.
                    FileUtils.cleanDirectory(folder);
                }
                runOnUiThread(() -> CoYr4_2.ahx(this, getString(R.string.file_del)));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new ErrorMessageRunnable(this, 0));
            }
        }).start();
    }

    /** Forgets the Instagram login cookie on a background thread. */
    private void logOut() {
        new Thread(() -> {
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                // With no callback, removeAllCookies does not report when it finishes; flush
                // writes the emptied cookie store to storage.
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
                // Set to an empty string, not null, because DownloadMainFragment tests isEmpty()
                // on it to decide that a login is needed.
                CoYr4_2.instagramCookie = "";
                runOnUiThread(() -> CoYr4_2.ahx(this, getString(R.string.logged_out)));
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new ErrorMessageRunnable(this, 1));
            }
        }).start();
    }

    private void rate() {
        try {
            // If no app handles the market: scheme, startActivity throws and error 2 shows
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            runOnUiThread(new ErrorMessageRunnable(this, 2));
        }
    }
}
