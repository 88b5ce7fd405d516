/*
 * Holds the stories tab's views. Each one is found once in the constructor from the given root, so
 * code for the tab reads fields instead of searching the hierarchy again. Every field is final and
 * set only here, and the root itself is not kept.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

/** The views of the new UI's stories tab (download_main_fragment_new_ui), looked up once. */
public class DownloadMainFragmentNewUiBinding {
    public final View loadStoriesButton;
    public final View loadFbStoriesButton;
    /**
     * Both search fields are the AppCompat SearchView, so the layout must use
     * androidx.appcompat.widget.SearchView. A platform SearchView there makes this assignment
     * throw a ClassCastException.
     */
    public final SearchView storySearchView;
    public final SearchView fbUsersSearchView;
    public final View progressView;
    public final View loadingView;
    public final View highlightsView;
    public final RecyclerView storyUsersRecyclerView;
    public final RecyclerView userStoriesRecyclerView;
    public final RecyclerView highlightUsersRecyclerView;
    public final RecyclerView userHighlightsRecyclerView;
    public final RecyclerView fbUsersRecyclerView;
    /**
     * An id missing from the layout leaves its field null rather than failing here.
     */
    public final RecyclerView storiesRecyclerView;

    public DownloadMainFragmentNewUiBinding(View root) {
        loadStoriesButton = root.findViewById(R.id.loadStoriesButton);
        loadFbStoriesButton = root.findViewById(R.id.loadFbStoriesButton);
        storySearchView = root.findViewById(R.id.storySearchView);
        fbUsersSearchView = root.findViewById(R.id.fbUsersSearchView);
        progressView = root.findViewById(R.id.progressView);
        loadingView = root.findViewById(R.id.loadingView);
        highlightsView = root.findViewById(R.id.highlightsView);
        storyUsersRecyclerView = root.findViewById(R.id.storyUsersRecyclerView);
        userStoriesRecyclerView = root.findViewById(R.id.userStoriesRecyclerView);
        highlightUsersRecyclerView = root.findViewById(R.id.highlightUsersRecyclerView);
        userHighlightsRecyclerView = root.findViewById(R.id.userHighlightsRecyclerView);
        fbUsersRecyclerView = root.findViewById(R.id.fbUsersRecyclerView);
        storiesRecyclerView = root.findViewById(R.id.storiesRecyclerView);
    }
}
