/*
 * Saves an "isBio" flag when a switch on a gallery screen is toggled. The switch state is copied
 * to the host's isBio field and written to the shared preferences. Then an IndexedRunnable for the
 * host is run on the UI thread. Kind 0 expects a GalleryActivity, and any other kind expects a
 * GalleryActivityNewUi.
 */
package com.calsabex.allvideodownloader.activities;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import base.BaseActivity;
import com.calsabex.allvideodownloader.activities.newUi.GalleryActivityNewUi;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity host;
    public final SwitchCompat switchView;
    public final SharedPreferences prefs;

    public ThemeSwitchListener(BaseActivity host, SwitchCompat switchView, SharedPreferences prefs, int kind) {
        this.kind = kind;
        this.host = host;
        this.switchView = switchView;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        SharedPreferences pref = this.prefs;
        SwitchCompat switchView = this.switchView;
        BaseActivity host = this.host;
        switch (i) {
            case 0:
                GalleryActivity activity = (GalleryActivity) host;
                // When the switch itself fires this listener, its state already equals z. So isBio
                // matches z, and setChecked(z) leaves the state unchanged without firing the
                // listener again.
                boolean isBio = switchView.isChecked();
                activity.isBio = isBio;
                switchView.setChecked(z);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("isBio", isBio);
                // apply writes the preference in the background and returns nothing, so a failed
                // write is not reported here.
                edit.apply();
                // This branch and the other differ only in the host type and in the number passed
                // to IndexedRunnable (13 here, 16 there).
                activity.runOnUiThread(new androidx.activity.IndexedRunnable(activity, 13));
                break;
            default:
                GalleryActivityNewUi galleryActivityNewUi = (GalleryActivityNewUi) host;
                boolean isBio1 = switchView.isChecked();
                galleryActivityNewUi.isBio = isBio1;
                switchView.setChecked(z);
                SharedPreferences.Editor edit1 = pref.edit();
                edit1.putBoolean("isBio", isBio1);
                edit1.apply();
                galleryActivityNewUi.runOnUiThread(new androidx.activity.IndexedRunnable(galleryActivityNewUi, 16));
                break;
        }
    }
}
