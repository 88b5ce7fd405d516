/*
 * Handles the reverse of PageChangeListener: when an item is selected through ItemSelectListener,
 * the host's pager jumps to that index. Kind 0 drives the ViewPager2 of a GalleryActivity, and any
 * other kind drives the ViewPager of an InstagramFollowersList.
 */
package com.calsabex.allvideodownloader.activities;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import navigation.ItemSelectListener;

public final class PagerSelectListener implements ItemSelectListener {
    public final int kind;
    public final BaseActivity host;

    public PagerSelectListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onItemSelected(int position) {
        int i = this.kind;
        BaseActivity host = this.host;
        switch (i) {
            case 0:
                ((ViewPager2) ((GalleryActivity) host).binding.viewPager).setCurrentItem(position);
                break;
            default:
                ((ViewPager) ((InstagramFollowersList) host).binding.viewPager).setCurrentItem(position);
                break;
        }
        // Every kind returns false here.
        return false;
    }
}
