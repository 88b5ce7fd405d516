/*
 * Base of the two follow-list tabs: it shows one account list per tab and fills it page by page
 * from Instagram's GraphQL query endpoint. Each subclass supplies the query hash, the callback
 * that receives a page and the listeners for the two buttons. onResume loads the first page when
 * the stored cookie holds a user id and the list is empty. Later pages come from the load-more
 * button, which the scroll listener shows only at the bottom of the list while endCursor holds a
 * cursor. nodes, adapter, endCursor and progressDialog are public fields that the tab's callbacks
 * and listeners, built with this fragment, can reach.
 */
package instagram.followers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.models.instafollowers.InstagramFollowersModel;
import com.calsabex.allvideodownloader.models.instafollowers.Node;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/** A tab of InstagramFollowersList: the logged-in user's accounts, loaded page by page. */
public abstract class FollowListFragment extends Fragment {
    public Dialog progressDialog;
    public InstagramFollowersModel followersModel;
    /**
     * NodeAdapter is given this same list object, so rows appear once the list grows and the
     * adapter is notified; while the list is empty, onResume loads the first page.
     */
    public ArrayList<Node> nodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * Cursor of the next page. Empty or null means none is known, so loadPage asks for the first
     * page and the scroll listener keeps the load-more button hidden.
     */
    public String endCursor = "";
    public FabContainer fabContainer;
    private View loginButton;

    /** The Instagram GraphQL query of one page of accounts. */
    interface FollowersApi {
        /**
         * The path is relative to the base URL from ServerConfig; the query hash picks the list
         * and variables is a JSON string.
         */
        @GET("graphql/query/")
        Call<JsonObject> getPage(@Query("query_hash") String queryHash, @Query("variables") String variables,
                                 @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
    }

    /** The "load more" button and the view that holds it. */
    public static final class FabContainer {
        public final View root;
        public final View fab;

        FabContainer(View root) {
            this.root = root;
            this.fab = root.findViewById(R.id.fab);
        }
    }

    /** The query of this tab's list. */
    abstract String queryHash();

    /** The callback that puts a page into this tab. */
    abstract Callback<JsonObject> pageCallback();

    /** Attaches the tab's click listeners to the FAB and the login button. */
    abstract void attachClicks(View fab, View login);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_follow_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle state) {
        RecyclerView list = view.findViewById(R.id.followList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NodeAdapter(nodes);
        list.setAdapter(adapter);
        fabContainer = new FabContainer(view.findViewById(R.id.fabContainer));
        loginButton = view.findViewById(R.id.loginButton);
        attachClicks(fabContainer.fab, loginButton);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false only at the bottom of the list. For example, at
                // the bottom with endCursor "abc" the button shows; with endCursor "" it stays
                // gone.
                boolean more = !recyclerView.canScrollVertically(1) && endCursor != null && !endCursor.isEmpty();
                fabContainer.root.setVisibility(more ? View.VISIBLE : View.GONE);
                fabContainer.fab.setVisibility(more ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, so a cookie set while the fragment was paused takes
        // effect when the fragment comes back.
        boolean loggedIn = userId() != null;
        loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // A list that already holds accounts is not reloaded on resume.
        if (loggedIn && nodes.isEmpty()) {
            loadPage();
        }
    }

    /** The FAB was tapped: its container stays hidden while the next page loads. */
    public void hideFab() {
        // Only the container is hidden here; the next scroll to the bottom while a cursor is held
        // shows it again.
        fabContainer.root.setVisibility(View.GONE);
        loadPage();
    }

    /** Asks for the page after endCursor (the first page when it is empty). */
    void loadPage() {
        // Each call shows a new dialog and overwrites this field with it.
        progressDialog = ProgressDialog.show(requireContext(), null, getString(R.string.loading));
        JsonObject variables = new JsonObject();
        variables.addProperty("id", userId());
        // The variables for a second page look like {"id":"42","first":24,"after":"abc"}: 24
        // accounts per page, after the given cursor.
        variables.addProperty("first", 24);
        if (endCursor != null && !endCursor.isEmpty()) {
            variables.addProperty("after", endCursor);
        }
        // The service is built on each call, so the address from ServerConfig is read anew each
        // time. The main-thread executor makes the page callback run on the UI thread.
        FollowersApi api = new Retrofit.Builder()
                .baseUrl(ServerConfig.url(requireContext(), R.string.followers_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(requireContext()))
                .build().create(FollowersApi.class);
        api.getPage(queryHash(), variables.toString(), CoYr4_2.instagramCookie, CoYr4_2.getUserAgent()).enqueue(pageCallback());
    }

    /** The logged-in user's id from the Instagram cookie, or null when nobody is logged in. */
    static String userId() {
        // Example: "csrftoken=a; ds_user_id=42" splits into "csrftoken=a" and " ds_user_id=42",
        // which trims to the pair (ds_user_id, 42) and gives "42". An empty cookie yields one part
        // with no '=', so the result is null.
        for (String part : CoYr4_2.instagramCookie.split(";")) {
            // The limit of 2 keeps any '=' inside the value.
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("ds_user_id") && !pair[1].isEmpty()) {
                return pair[1];
            }
        }
        return null;
    }

    /** Rows of accounts: user name (with a tick when verified) and full name. */
    static final class NodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Node> nodes;

        NodeAdapter(ArrayList<Node> nodes) {
            this.nodes = nodes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is made; the two text views
            // are looked up again on each bind.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Node node = nodes.get(position);
            // getIsVerified may be null; only Boolean.TRUE adds the check mark.
            String tick = Boolean.TRUE.equals(node.getIsVerified()) ? " \u2713" : "";
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(node.getUsername() + tick);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(node.getFull_name());
        }

        @Override
        public int getItemCount() {
            return nodes.size();
        }
    }
}
