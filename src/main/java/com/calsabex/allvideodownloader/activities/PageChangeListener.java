/*
 * Reacts when a ViewPager page is selected and ignores scroll and scroll-state events. Kind 0
 * records the new index in the currentPosition field of a FullViewArrayActivity. Any other kind
 * moves the SmoothBottomBar of an InstagramFollowersList to the same index, so the bar follows
 * swipes. The host must match the kind, or the cast fails.
 */
package com.calsabex.allvideodownloader.activities;

import base.BaseActivity;
import me.ibrahimsn.lib.SmoothBottomBar;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final BaseActivity host;

    public PageChangeListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                FullViewArrayActivity activity = (FullViewArrayActivity) this.host;
                activity.currentPosition = i;
                System.out.println("Current position==" + activity.currentPosition);
                return;
            default:
                InstagramFollowersList instagramFollowersList = (InstagramFollowersList) this.host;
                ((SmoothBottomBar) instagramFollowersList.binding.bottomBar).setItemActiveIndex(i);
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
