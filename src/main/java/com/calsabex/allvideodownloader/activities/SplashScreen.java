package com.calsabex.allvideodownloader.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.IndexedRunnable;

import app.splash.DispatchAdapter;
import app.splash.ExtendedSplashThemeController;
import app.splash.SplashThemeController;
import base.BaseActivity;
import helpers.ServerConfig;
import com.calsabex.allvideodownloader.R;
import com.github.javiersantos.piracychecker.PiracyChecker;

import java.io.IOException;

import kotlin.collections.CoYr4_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The launcher screen: keeps the splash up while the admin data loads, then opens the main screen. */
public class SplashScreen extends BaseActivity {
    /** Read by the splash pre-draw gate while it keeps the splash. */
    public static int splashStatus;
    /** Time the splash stays after the admin data is in. */
    private static final long SPLASH_DELAY_MS = 1000L;

    private SplashThemeController splashController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        splashController = Build.VERSION.SDK_INT >= 31 ? new ExtendedSplashThemeController(this) : new SplashThemeController(this);
        splashController.applySplashTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Any kind but 0 keeps the splash on screen until the admin data is in.
        splashController.setState(new DispatchAdapter(1));
        new PiracyChecker(this).callback(new PiracyCheckListener()).start();
        new Thread(new IndexedRunnable(this, 14)).start();
    }

    /** Reads the admin panel's settings (here: which main screen to use), then goes on. Runs off the UI thread. */
    public void getAppDataFromAdminPanel() throws IOException, JSONException {
        Request request = new Request.Builder().url(ServerConfig.url(this, R.string.admin_panel_url)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A failed answer keeps the default settings.
            if (response.isSuccessful()) {
                CoYr4_2.useNewUi = new JSONObject(response.body().string()).optBoolean("new_ui", CoYr4_2.useNewUi);
            }
        }
        runOnUiThread(this::openMainScreen);
    }

    /** The admin data could not be read: keeps the default settings and goes on. */
    public void handleLoadError() {
        runOnUiThread(this::openMainScreen);
    }

    /** Lets the splash go and opens the main screen after a short delay. */
    private void openMainScreen() {
        splashController.setState(new DispatchAdapter(0));
        new CountdownTimerTask(this, SPLASH_DELAY_MS, 1).start();
    }
}
