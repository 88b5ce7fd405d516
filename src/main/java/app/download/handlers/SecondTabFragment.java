package app.download.handlers;

/** The gallery's second tab (TabPagerAdapter position 1): the images list. */
public class SecondTabFragment extends GalleryFragment {
}
