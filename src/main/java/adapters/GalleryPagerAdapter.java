/*
 * Supplies the gallery's ViewPager2 pages by delegating to a TabPagerAdapter. That adapter is
 * built on the activity's support FragmentManager with a count of 4, so both page creation and
 * page count come from it.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.callbacks.TabPagerAdapter;

/** Pages of GalleryActivity's ViewPager2: the same four tabs as TabPagerAdapter. */
public final class GalleryPagerAdapter extends FragmentStateAdapter {
    private final TabPagerAdapter tabs;

    public GalleryPagerAdapter(FragmentActivity activity) {
        super(activity);
        tabs = new TabPagerAdapter(activity.getSupportFragmentManager(), 4);
    }

    @Override
    public Fragment createFragment(int position) {
        return tabs.getItem(position);
    }

    @Override
    public int getItemCount() {
        return tabs.getCount();
    }
}
