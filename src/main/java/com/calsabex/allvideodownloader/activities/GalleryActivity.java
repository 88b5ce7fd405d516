package com.calsabex.allvideodownloader.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calsabex.allvideodownloader.R;

import adapters.GalleryPagerAdapter;
import base.BaseActivity;
import bindings.GalleryActivityBinding;
import helpers.GalleryLock;

/** The old-UI gallery of downloaded files: four tabs switched by the bottom bar, and the lock switch. */
public class GalleryActivity extends BaseActivity {
    public static int REQUEST_CODE;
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
        if (savedInstanceState == null) {
            GalleryLock.ask(this, isBio, REQUEST_CODE);
        }
        binding.lockSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, binding.lockSwitch, prefs, 0));
    }

    /** The screen lock's answer: refused or backed out, the locked gallery closes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode != RESULT_OK) {
            finish();
        }
    }
}
