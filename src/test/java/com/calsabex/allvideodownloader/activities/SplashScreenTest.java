/*
 * Checks where the splash screen sends the user, depending on admin data served by a
 * MockWebServer: the old MainActivity or the new-UI main screen. The static flag CoYr4_2.useNewUi
 * is shared by every test, so it is forced back to true on both sides of each test.
 */
package com.calsabex.allvideodownloader.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.calsabex.allvideodownloader.StartRunner;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import helpers.AppTestRunner;

import kotlin.collections.CoYr4_2;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SplashScreenTest {
    /**
     * Runs before and after every test, so a test that flips the flag can't change the starting
     * state of the next one.
     */
    @Before
    @After
    public void newUiByDefault() {
        CoYr4_2.useNewUi = true;
    }

    @Test
    public void launcherOpensTheOldUiWhenTheAdminDataSaysSo() throws Exception {
        // A 200 answer with new_ui false must switch to the old screen and finish the splash. The
        // recorded request also pins the path the splash fetches.
        MockWebServer server = StartRunner.serveAdminData(200, "{\"new_ui\": false}");
        Activity splash = Robolectric.buildActivity(StartRunner.launcher()).setup().get();
        assertTrue(splash instanceof SplashScreen);
        Intent next = StartRunner.awaitNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("/admin/config.json", server.takeRequest().getPath());
        server.shutdown();
    }

    @Test
    public void adminPanelErrorKeepsTheNewUi() throws Exception {
        // A 500 with an empty body gives no usable setting, so the default of true stays and the
        // new-UI screen opens.
        MockWebServer server = StartRunner.serveAdminData(500, "");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivityNewUi.class.getName(), StartRunner.awaitNextActivity(splash).getComponent().getClassName());
        server.shutdown();
    }
}
