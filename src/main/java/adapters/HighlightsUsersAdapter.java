/*
 * Lists one user's highlight trays as one-line TextItemHolder rows showing each tray's title, and
 * sends a tap to onHighlightClick, which subclasses may override. The public constructor stores a
 * DownloadMainFragment for the default click handling. The protected constructor leaves that
 * fragment null, so a subclass built through it has to override onHighlightClick.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;
import com.calsabex.allvideodownloader.models.storymodels.ModelHighlightsUsrTray;

import java.util.ArrayList;

/** One user's highlights by title; a tap opens that highlight's items. */
public class HighlightsUsersAdapter extends RecyclerView.Adapter<TextItemHolder> {
    private final ArrayList<ModelHighlightsUsrTray> highlights;
    /**
     * Not final, because it is assigned after the delegating constructor call; it stays null for
     * instances made through the protected constructor.
     */
    private DownloadMainFragment fragment;

    public HighlightsUsersAdapter(FragmentActivity activity, ArrayList<ModelHighlightsUsrTray> highlights, DownloadMainFragment fragment) {
        this(activity, highlights);
        this.fragment = fragment;
    }

    protected HighlightsUsersAdapter(FragmentActivity activity, ArrayList<ModelHighlightsUsrTray> highlights) {
        // The caller's list is held by reference, so later edits to it show only after the caller
        // notifies the adapter; the activity argument is not kept.
        this.highlights = highlights;
    }

    /** Opens the tapped highlight's items in the old download screen. */
    protected void onHighlightClick(ModelHighlightsUsrTray highlight) {
        fragment.loadHighlightItems(highlight);
    }

    @NonNull
    @Override
    public TextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemHolder holder, int position) {
        ModelHighlightsUsrTray highlight = highlights.get(position);
        holder.text.setText(highlight.getTitle());
        // The tray is captured when the row is bound, so a tap reports the tray shown at bind
        // time.
        holder.itemView.setOnClickListener(view -> onHighlightClick(highlight));
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }
}
