/*
 * Reuses HighlightsUsersAdapter's rows for the new UI but routes a tap to
 * DownloadMainFragmentNewUi.loadHighlight with the tray's id instead of the tray itself. It uses
 * the protected parent constructor, so the parent's fragment stays null and only this override
 * handles taps.
 */
package adapters;

import androidx.fragment.app.FragmentActivity;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;
import com.calsabex.allvideodownloader.models.storymodels.ModelHighlightsUsrTray;

import java.util.ArrayList;

/** The new UI's highlights tray: HighlightsUsersAdapter whose taps load that highlight in DownloadMainFragmentNewUi. */
public class HighlightsUsersListAdapter extends HighlightsUsersAdapter {
    private final DownloadMainFragmentNewUi fragment;

    public HighlightsUsersListAdapter(FragmentActivity activity, ArrayList<ModelHighlightsUsrTray> highlights,
            DownloadMainFragmentNewUi fragment) {
        super(activity, highlights);
        this.fragment = fragment;
    }

    @Override
    protected void onHighlightClick(ModelHighlightsUsrTray highlight) {
        fragment.loadHighlight(highlight.getId());
    }
}
