/*
 * Looks up the views of fragment_download_main once, from the inflated root, so callers read
 * fields instead of repeating findViewById. The buttons array is filled in BUTTON_IDS order, so
 * buttons[i] is the view whose click code is i.
 */
package bindings;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

/** The views of DownloadMainFragment's layout (fragment_download_main). */
public final class DownloadMainBinding {
    /** The fragment's buttons in the order of their DownloadViewClickListener codes 0 to 18. */
    private static final int[] BUTTON_IDS = {R.id.pasteButton, R.id.downloadButton, R.id.clearButton, R.id.loginButton,
            R.id.storiesButton, R.id.searchStoriesButton, R.id.closeStoriesButton, R.id.galleryButton, R.id.settingsButton,
            R.id.premiumButton, R.id.coinsButton, R.id.rewardButton, R.id.followersButton, R.id.profileDownloaderButton,
            R.id.tiktokButton, R.id.moreSitesButton, R.id.wallpaperButton, R.id.howToButton, R.id.newLookButton};
    public final View root;
    public final EditText linkInput;
    public final View progressView;
    public final RecyclerView storyUsersRecycler;
    public final RecyclerView storiesRecycler;
    public final RecyclerView highlightsUsersRecycler;
    public final RecyclerView highlightsRecycler;
    /**
     * The array is sized from BUTTON_IDS, so adding an id there adds a slot here. The ids must
     * stay in code order, since the index is the code. An id missing from the layout leaves a null
     * slot.
     */
    public final View[] buttons = new View[BUTTON_IDS.length];

    public DownloadMainBinding(View root) {
        this.root = root;
        linkInput = root.findViewById(R.id.linkInput);
        progressView = root.findViewById(R.id.progressView);
        storyUsersRecycler = root.findViewById(R.id.storyUsersRecycler);
        storiesRecycler = root.findViewById(R.id.storiesRecycler);
        highlightsUsersRecycler = root.findViewById(R.id.highlightsUsersRecycler);
        highlightsRecycler = root.findViewById(R.id.highlightsRecycler);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = root.findViewById(BUTTON_IDS[i]);
        }
    }
}
