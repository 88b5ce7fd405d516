/*
 * Shows a searchable list of Facebook story users. The full list stays in users, while shown holds
 * the rows on screen and starts as that same list. The filter matches names case-insensitively on
 * a worker thread, then publishes the matches on the UI thread by swapping shown and redrawing
 * every row. Tapping a row asks the fragment to load that user's story by id.
 */
package fbusers;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import adapters.TextItemHolder;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;

import java.util.ArrayList;
import java.util.List;

import models.StoryParser;

/** The list of users in the Facebook stories, searchable by name; a tap loads that user's whole story. */
public class FbUserListAdapter extends RecyclerView.Adapter<TextItemHolder> implements Filterable {
    private final DownloadMainFragmentNewUi fragment;
    private final List<StoryParser> users;
    /**
     * Only ever replaced whole by publishResults and never changed in place, so users always keeps
     * the unfiltered list.
     */
    private List<StoryParser> shown;

    public FbUserListAdapter(DownloadMainFragmentNewUi fragment, List<StoryParser> users) {
        this.fragment = fragment;
        this.users = users;
        this.shown = users;
    }

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextItemHolder holder, int position) {
        StoryParser user = shown.get(position);
        holder.text.setText(user.name);
        // Captures the user bound here, so after a filter moves rows the rebound row loads the
        // matching id.
        holder.itemView.setOnClickListener(view -> fragment.loadFbStory(user.id));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<StoryParser> found = new ArrayList<>();
                for (StoryParser user : users) {
                    // Tests for a substring on lower-cased text, e.g. query "an" matches "Anna"
                    // and "Dan". An empty query matches every user and restores the full list.
                    if (user.name.toLowerCase().contains(query.toString().toLowerCase())) {
                        found.add(user);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList of
                // StoryParser in values.
                shown = (List<StoryParser>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
