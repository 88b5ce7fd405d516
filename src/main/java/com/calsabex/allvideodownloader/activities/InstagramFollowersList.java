/*
 * Shows two tabs in a ViewPager: position 0 is the followers list and the other position is the
 * following list. The bottom bar and the pager each get a listener of kind 1, so a tap on the bar
 * or a swipe can change the tab.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsabex.allvideodownloader.R;

import base.BaseActivity;
import instagram.followers.FollowersFragment;
import instagram.followers.FollowingFragment;
import me.ibrahimsn.lib.SmoothBottomBar;

/** The logged-in user's Instagram followers and following, one tab each, switched by the bottom bar or a swipe. */
public class InstagramFollowersList extends BaseActivity {
    public Binding binding;

    /** The views of the screen. */
    public static final class Binding {
        public final ViewPager viewPager;
        public final SmoothBottomBar bottomBar;

        Binding(BaseActivity activity) {
            viewPager = activity.findViewById(R.id.viewPager);
            bottomBar = activity.findViewById(R.id.bottomBar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_followers_list);
        binding = new Binding(this);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the following list. getItem returns a new
                // fragment each time it is asked for a page.
                return position == 0 ? new FollowersFragment() : new FollowingFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The page listener and the bar listener below share kind 1, which keeps the pager and the
        // bottom bar linked from both sides.
        binding.viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));
        binding.bottomBar.setOnItemSelectedListener(new PagerSelectListener(this, 1));
    }
}
