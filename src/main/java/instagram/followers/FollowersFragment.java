/*
 * Followers tab of the follow list: it gives the base class its query hash, a page callback and
 * the button listeners, each built around this fragment.
 */
package instagram.followers;

import android.view.View;

import com.calsabex.allvideodownloader.models.instafollowers.InstagramFollowersModel;
import com.google.gson.JsonObject;

import retrofit2.Callback;

/** The Followers tab: the accounts that follow the logged-in user. */
public final class FollowersFragment extends FollowListFragment {
    public InstagramFollowersModel.EdgeContainer edgeFollowedBy;

    @Override
    String queryHash() {
        return "c76146de99bb02f6415203be841dd25a";
    }

    @Override
    Callback<JsonObject> pageCallback() {
        // The same callback class serves both tabs; this tab passes index 0 and FollowingFragment
        // passes 1.
        return new FollowersResponseCallback(this, 0);
    }

    @Override
    void attachClicks(View fab, View login) {
        // Index 0 is the load-more FAB's listener and index 1 is the login button's.
        fab.setOnClickListener(new FollowersLoginClickListener(this, 0));
        login.setOnClickListener(new FollowersLoginClickListener(this, 1));
    }
}
