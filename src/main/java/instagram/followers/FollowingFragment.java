/*
 * Following tab of the follow list: it gives the base class its own query hash, a response
 * callback with index 1 and its button listeners.
 */
package instagram.followers;

import android.view.View;

import com.calsabex.allvideodownloader.models.instafollowers.InstagramFollowersModel;
import com.google.gson.JsonObject;

import retrofit2.Callback;

/** The Following tab: the accounts that the logged-in user follows. */
public final class FollowingFragment extends FollowListFragment {
    public InstagramFollowersModel.EdgeContainer edgeFollow;

    @Override
    String queryHash() {
        return "d04b0a864b4b54837c0d870b0e77e076";
    }

    @Override
    Callback<JsonObject> pageCallback() {
        return new FollowersResponseCallback(this, 1);
    }

    @Override
    void attachClicks(View fab, View login) {
        // Unlike the Followers tab, these listeners are FollowersClickListener objects: index 0
        // goes on the FAB and index 1 on the login button.
        fab.setOnClickListener(new FollowersClickListener(this, 0));
        login.setOnClickListener(new FollowersClickListener(this, 1));
    }
}
