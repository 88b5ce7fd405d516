/*
 * Checks how MyFirebaseMessagingService handles a push by starting it with a type extra and idling
 * the main looper. A rate_us type shows a toast and an overlay dialog, and that dialog's rate
 * button closes it and opens the app's store page. Its not-now button only closes it, and another
 * type shows no dialog.
 */
package com.calsabex.allvideodownloader.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.calsabex.allvideodownloader.R;

import helpers.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RateUsPushTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the service with the type extra in place of a delivered message, then idles the main
     * looper so posted UI work is done. It returns the latest dialog, or null when this test has
     * shown none yet.
     */
    Dialog push(String type) {
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", type);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUsMessageShowsTheOverlayWhoseRateButtonOpensTheStorePage() {
        Dialog dialog = push("rate_us");
        assertEquals("Rate Us", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The overlay's window layout parameters are held in this static field once the overlay is
        // shown.
        assertNotNull(MyFirebaseMessagingService.layoutParams);
        dialog.findViewById(R.id.rateus_dialog).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page opens through a VIEW intent built from this app's package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
    }

    @Test
    public void notNowOnlyClosesAndOtherMessagesShowNothing() {
        // Checked before any rate_us push, so null means the other type showed no dialog.
        assertNull(push("news"));
        Dialog dialog = push("rate_us");
        dialog.findViewById(R.id.notnow_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
