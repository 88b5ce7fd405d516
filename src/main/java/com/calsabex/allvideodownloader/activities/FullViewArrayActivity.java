/*
 * Shows a full-screen ViewPager whose pages come from the image paths in the intent. It listens
 * for page changes and opens on the requested position, or on the first page when none is given.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import adapters.ImagePagerAdapter;
import base.BaseActivity;

/** Shows downloaded images full screen, one page each, starting at the tapped one. */
public class FullViewArrayActivity extends BaseActivity {
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(getIntent().getStringArrayListExtra(EXTRA_IMAGES)));
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));
        // Runs after setAdapter so the pager already has pages to move to.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
