package app.download.handlers;

/** The gallery's first tab (TabPagerAdapter position 0): the videos list. */
public class FirstTabFragment extends MediaListFragment {
}
