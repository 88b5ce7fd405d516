/*
 * Tests the old GalleryActivity's four-tab bottom bar, the lock switch on both gallery screens,
 * and the screen-lock prompt. The bottom bar's child index selects the same pager page, and page 3
 * creates an AudioGalleryFragment. The lock switch stores one boolean, "isBio" in "whatsapp_pref",
 * and toasts its new value. Both galleries read that stored value, so enabling the lock on the old
 * screen makes the new screen's switch start checked. With the lock on and a secure device,
 * opening a gallery asks for the device credential, and a cancelled answer finishes the old
 * gallery.
 */
package com.calsabex.allvideodownloader.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.newUi.GalleryActivityNewUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import helpers.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.download.handlers.AudioGalleryFragment;

/** The old-UI gallery's bottom bar and the lock switch of both galleries. */
@RunWith(AppTestRunner.class)
public class GalleryScreensTest {

    @Test
    public void bottomBarSwitchesTheOldGalleryPager() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ViewGroup bar = activity.binding.bottomBar;
        assertEquals(4, bar.getChildCount());
        // Tapping bar child 3 moves the pager to item 3, where the audio fragment is created.
        bar.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AudioGalleryFragment));
    }

    @Test
    public void lockSwitchStoresOneSettingAndToastsOnBothGalleries() {
        GalleryActivity old = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The lock starts off, so one click turns it on.
        old.binding.lockSwitch.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(old.isBio);
        assertEquals("Lock Enabled true", ShadowToast.getTextOfLatestToast());
        assertTrue(old.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("isBio", false));

        GalleryActivityNewUi newUi = Robolectric.buildActivity(GalleryActivityNewUi.class).setup().get();
        SwitchCompat lockSwitch = newUi.findViewById(R.id.lockSwitch);
        // The new UI reads the value stored by the old screen when it is created, so its switch
        // starts checked and one click turns the lock off.
        assertTrue(lockSwitch.isChecked());
        lockSwitch.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(newUi.isBio);
        assertEquals("Lock Enabled false", ShadowToast.getTextOfLatestToast());
        assertFalse(newUi.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("isBio", true));
    }

    @Test
    public void aLockedGalleryAsksForTheScreenLockAndClosesOnRefusal() {
        Context context = RuntimeEnvironment.getApplication();
        // The preference is committed and the device marked secure before the activity is built,
        // because the prompt is started while the activity is created.
        context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putBoolean("isBio", true).commit();
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        GalleryActivity old = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Intent ask = shadowOf(old).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask.getAction());
        shadowOf(old).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(old.isFinishing());

        GalleryActivityNewUi newUi = Robolectric.buildActivity(GalleryActivityNewUi.class).setup().get();
        // The new UI's prompt is found in the started-activity list rather than the for-result
        // one, and an OK answer leaves the gallery open.
        shadowOf(newUi).receiveResult(shadowOf(newUi).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertFalse(newUi.isFinishing());
    }
}
