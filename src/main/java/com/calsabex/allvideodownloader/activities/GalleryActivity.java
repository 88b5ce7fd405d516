package com.calsabex.allvideodownloader.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.calsabex.allvideodownloader.R;

import adapters.GalleryPagerAdapter;
import base.BaseActivity;
import bindings.GalleryActivityBinding;
import helpers.GalleryLock;

/** The old-UI gallery of downloaded files: four tabs switched by the bottom bar, and the lock switch. */
public class GalleryActivity extends BaseActivity {
    public boolean isBio;
    public GalleryActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        binding = new GalleryActivityBinding(this);
        binding.viewPager.setAdapter(new GalleryPagerAdapter(this));
        // Only the bottom bar switches tabs, so bar and pager always agree.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomBar.setOnItemSelectedListener(new PagerSelectListener(this, 0));

        SharedPreferences prefs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        isBio = prefs.getBoolean("isBio", false);
        binding.lockSwitch.setChecked(isBio);
        GalleryLock.ask(this, isBio, savedInstanceState == null);
        binding.lockSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, binding.lockSwitch, prefs, 0));
    }
}
