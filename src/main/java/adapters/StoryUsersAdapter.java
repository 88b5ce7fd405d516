/*
 * Lists users who have a story as one-line rows of their user names, and narrows them with a
 * case-insensitive substring filter. Two lists are kept: allUsers, the full list the filter always
 * searches, and shownUsers, which binding and counting read and which each published filter result
 * replaces. A tap goes to onUserClick, whose default opens the user in the DownloadMainFragment
 * set only by the public constructor.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;
import com.calsabex.allvideodownloader.models.storymodels.ModelUsrTray;

import java.util.ArrayList;
import java.util.Locale;

/** The users who have a story, filterable by user name; a tap opens that user's stories. */
public class StoryUsersAdapter extends RecyclerView.Adapter<TextItemHolder> implements Filterable {
    private final ArrayList<ModelUsrTray> allUsers;
    /**
     * Starts as the same list object as allUsers; after any filtering it points to a fresh list
     * built by performFiltering.
     */
    private ArrayList<ModelUsrTray> shownUsers;
    /**
     * Not final, because it is assigned after delegation; it is null for instances made through
     * the protected constructor.
     */
    private DownloadMainFragment fragment;

    public StoryUsersAdapter(FragmentActivity activity, ArrayList<ModelUsrTray> users, DownloadMainFragment fragment) {
        this(activity, users);
        this.fragment = fragment;
    }

    protected StoryUsersAdapter(FragmentActivity activity, ArrayList<ModelUsrTray> users) {
        this.allUsers = users;
        this.shownUsers = users;
    }

    /** Opens the tapped user's stories and highlights in the old download screen. */
    protected void onUserClick(ModelUsrTray user) {
        fragment.loadUserStories(user);
    }

    @NonNull
    @Override
    public TextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemHolder holder, int position) {
        ModelUsrTray user = shownUsers.get(position);
        holder.text.setText(user.getUser().getUsername());
        holder.itemView.setOnClickListener(view -> onUserClick(user));
    }

    @Override
    public int getItemCount() {
        return shownUsers.size();
    }

    /** Keeps the users whose name holds the typed text. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lower-cased with Locale.ROOT, so typing "AN" matches a user named
                // "joanna", and an empty constraint keeps every user.
                String typed = constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList<ModelUsrTray> found = new ArrayList<>();
                for (ModelUsrTray user : allUsers) {
                    // The search always runs over allUsers, so widening the typed text brings back
                    // users that an earlier filter removed.
                    if (user.getUser().getUsername().toLowerCase(Locale.ROOT).contains(typed)) {
                        found.add(user);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The whole visible list is swapped and redrawn, because no per-item change events
                // are computed.
                shownUsers = (ArrayList<ModelUsrTray>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
