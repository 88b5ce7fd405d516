package com.calsabex.allvideodownloader.activities;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.calsabex.allvideodownloader.R;

import adapters.GalleryPagerAdapter;
import base.BaseActivity;
import bindings.GalleryActivityBinding;
import me.ibrahimsn.lib.SmoothBottomBar;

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
        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
        viewPager.setAdapter(new GalleryPagerAdapter(this));
        // Only the bottom bar switches tabs, so bar and pager always agree.
        viewPager.setUserInputEnabled(false);
        ((SmoothBottomBar) binding.bottomBar).setOnItemSelectedListener(new PagerSelectListener(this, 0));

        SharedPreferences prefs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        SwitchCompat lockSwitch = (SwitchCompat) binding.lockSwitch;
        isBio = prefs.getBoolean("isBio", false);
        lockSwitch.setChecked(isBio);
        lockSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, lockSwitch, prefs, 0));
    }
}
