/*
 * Reuses StoryUsersAdapter's rows and filter for the new UI, but sends a tap to
 * DownloadMainFragmentNewUi.loadUserStories with the user's id. It uses the protected parent
 * constructor, so the parent's fragment stays null and taps rely on this override.
 */
package adapters;

import androidx.fragment.app.FragmentActivity;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;
import com.calsabex.allvideodownloader.models.storymodels.ModelUsrTray;

import java.util.ArrayList;

/** The new UI's stories tray: StoryUsersAdapter whose taps load that user's stories in DownloadMainFragmentNewUi. */
public class StoryUsersListAdapter extends StoryUsersAdapter {
    private final DownloadMainFragmentNewUi fragment;

    public StoryUsersListAdapter(FragmentActivity activity, ArrayList<ModelUsrTray> users, DownloadMainFragmentNewUi fragment) {
        super(activity, users);
        this.fragment = fragment;
    }

    @Override
    protected void onUserClick(ModelUsrTray user) {
        fragment.loadUserStories(user.getId());
    }
}
