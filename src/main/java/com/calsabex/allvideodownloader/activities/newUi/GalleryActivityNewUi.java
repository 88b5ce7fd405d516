/*
 * Builds the gallery's tabs from TabPagerAdapter and keeps the tab strip and pager in step both
 * ways, then restores the saved lock setting from shared preferences and hands it to GalleryLock.
 */
package com.calsabex.allvideodownloader.activities.newUi;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.ThemeSwitchListener;
import com.google.android.material.tabs.TabLayout;

import app.ui.callbacks.TabPagerAdapter;
import base.BaseActivity;
import helpers.GalleryLock;

/** The new-UI gallery of downloaded files: four tabs over a ViewPager, and the lock switch. */
public class GalleryActivityNewUi extends BaseActivity {
    public boolean isBio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_new_ui);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter gets one page per tab declared in the layout, so tabs and pages match one to
        // one.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Together with the next line this links both ways: a swipe selects the tab and a tab tap
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        SharedPreferences prefs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        SwitchCompat lockSwitch = findViewById(R.id.lockSwitch);
        isBio = prefs.getBoolean("isBio", false);
        lockSwitch.setChecked(isBio);
        // The last argument is true only on a fresh start, not when the activity is recreated from
        // saved state.
        GalleryLock.ask(this, isBio, savedInstanceState == null);
        // The listener is attached after setChecked, so restoring the saved value does not fire
        // it.
        lockSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, lockSwitch, prefs, 1));
    }
}
