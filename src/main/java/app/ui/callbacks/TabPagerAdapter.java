/*
 * Supplies the fragments for a tab pager: the page count comes from the constructor, and each page
 * position maps to a fixed fragment class.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.download.handlers.AudioGalleryFragment;
import app.download.handlers.FirstTabFragment;
import app.download.handlers.SecondTabFragment;
import app.download.handlers.ThirdTabFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        // Positions past 3 return null, so a count above 4 leaves pages without a fragment.
        switch (position) {
            case 0:
                return new FirstTabFragment();
            case 1:
                return new SecondTabFragment();
            case 2:
                return new ThirdTabFragment();
            case 3:
                return new AudioGalleryFragment();
            default:
                return null;
        }
    }
}
