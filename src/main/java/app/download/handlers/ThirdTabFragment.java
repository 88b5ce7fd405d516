package app.download.handlers;

/** The gallery's third tab (TabPagerAdapter position 2): all downloaded files. */
public class ThirdTabFragment extends FileListFragment {
}
