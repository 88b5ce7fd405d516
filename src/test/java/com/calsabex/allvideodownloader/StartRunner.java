/*
 * Runs a full launch in Robolectric the way a user starts the app. It serves the JSON in
 * stubs/admin/config.json from a MockWebServer, stores that server's URL in the "servers"
 * preferences, then finds the launcher activity through the package manager and builds it. It
 * waits for that activity to start the next one and builds the next one from the same intent. Each
 * screen's drawing is written as a PNG. The native graphics mode and the fixed 360x640dp xhdpi
 * qualifiers give real pixels at a fixed size, and serveAdminData must run before any activity is
 * built so the app reads the server's URL.
 */
package com.calsabex.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import helpers.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does (launcher, splash, main screen) with the admin data of
 * stubs/admin/config.json, and writes a PNG of each screen to target/screens/.
 * Run: mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    /** Serves the admin data and points the app's "servers" settings at it. */
    public static MockWebServer serveAdminData(int code, String json) throws IOException {
        MockWebServer server = new MockWebServer();
        // Every request gets the same code and body whatever its path, so the config is served
        // wherever the app sends its request.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code).setBody(json);
            }
        });
        server.start();
        // commit writes synchronously, so the URL is stored before the caller builds the first
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
                .putString("admin_panel_url", server.url("/admin/config.json").toString()).commit();
        return server;
    }

    /** The launcher activity, found through the package manager as a home screen finds it. */
    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only the first matching activity is used; if none is declared, get(0) throws
        // IndexOutOfBoundsException.
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return Class.forName(name).asSubclass(Activity.class);
    }

    /** Lets the main looper run until the activity starts another one, and returns that intent. */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // At most 300 rounds, each advancing the main looper clock by 100 ms, which is 30 s of
        // looper time before failing.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives threads other than the main looper time to finish work whose
            // results are then posted to the main looper.
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no other screen");
    }

    private static void capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap rejects a zero width or height, so the activity must already be laid out,
        // which setup() does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // The first capture creates target/screens; mkdirs returns false when the folder already
        // exists, and that result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " -> " + file);
    }

    @Test
    public void start() throws Exception {
        // The path is resolved from the working directory, which under Maven is the module root.
        MockWebServer server = serveAdminData(200, new String(Files.readAllBytes(Paths.get("stubs/admin/config.json")), "UTF-8"));
        Activity splash = Robolectric.buildActivity(launcher()).setup().get();
        capture(splash, "1-splash.png");
        Intent next = awaitNextActivity(splash);
        // Building the next activity with the captured intent passes on its extras, and idling
        // afterwards runs posted work before the capture.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        capture(main, "2-main.png");
        server.shutdown();
    }
}
