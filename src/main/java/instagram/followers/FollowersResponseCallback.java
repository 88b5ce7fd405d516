/*
 * Handles the Retrofit reply for one page of an Instagram follower or following list and feeds it
 * into the owning fragment. The integer given at construction picks the branch: 0 treats the
 * fragment as a FollowersFragment and reads the followed-by edge, while any other value treats it
 * as a FollowingFragment and reads the follow edge. On success each branch closes the progress
 * dialog, parses the JSON body with Gson, appends the nodes to the fragment's list, refreshes the
 * adapter and stores the page's end cursor. On failure it only closes the dialog.
 */
package instagram.followers;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calsabex.allvideodownloader.models.instafollowers.Edge;
import com.calsabex.allvideodownloader.models.instafollowers.InstagramFollowersModel;
import com.calsabex.allvideodownloader.models.instafollowers.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FollowersResponseCallback implements Callback {
    // 0: followers list (FollowersFragment), otherwise following list (FollowingFragment)
    public final int kind;
    public final Fragment fragment;

    public FollowersResponseCallback(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        // Edge index shared by both branches; it starts at 0 so every edge of this page is
        // visited.
        int i = 0;
        int i2 = this.kind;
        Fragment fragment = this.fragment;
        switch (i2) {
            case 0:
                System.out.println("response1122334455_jsomobj:   " + response);
                FollowersFragment followersFragment = (FollowersFragment) fragment;
                Dialog dialog = followersFragment.progressDialog;
                // The dialog is dismissed before parsing so it closes even when the body turns out
                // to be unusable.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    // A null body, or one missing data, user or the edge, makes this try throw.
                    // The exception is only printed, so the list and adapter stay as they were.
                    String string = ((JsonObject) response.body()).toString();
                    System.out.println("hvjksdhfhdkd " + string);
                    ((FollowersFragment) fragment).followersModel = new Gson().fromJson(string, InstagramFollowersModel.class);
                    ((FollowersFragment) fragment).edgeFollowedBy = ((FollowersFragment) fragment).followersModel.getData().getUser().getEdge_followed_by();
                    // Nodes are appended and never cleared here, so successive pages accumulate in
                    // the fragment's list; for example, two pages of 12 edges leave 24 nodes.
                    while (i < ((FollowersFragment) fragment).edgeFollowedBy.getEdges().size()) {
                        Node node = ((Edge) ((FollowersFragment) fragment).edgeFollowedBy.getEdges().get(i)).getNode();
                        ((FollowersFragment) fragment).nodes.add(node);
                        System.out.println("hvjksdhfhdkd " + node.getIsVerified());
                        i++;
                    }
                    ((FollowersFragment) fragment).adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is kept in its own try so the cursor is still read when the node loop
                // failed. If the edge reference is null it throws, and the cursor becomes an empty
                // string.
                try {
                    ((FollowersFragment) fragment).endCursor = ((FollowersFragment) fragment).edgeFollowedBy.getPage_info().getEnd_cursor();
                    System.out.println("response1122334455cursor:   cursor value " + ((FollowersFragment) fragment).endCursor);
                    return;
                } catch (Exception e2) {
                    followersFragment.endCursor = "";
                    e2.printStackTrace();
                    return;
                }
            // Same steps as case 0 on a FollowingFragment, reading the follow edge instead of the
            // followed-by edge.
            default:
                System.out.println("response1122334455_jsomobj:   " + response);
                FollowingFragment followingFragment = (FollowingFragment) fragment;
                Dialog dialog2 = followingFragment.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                try {
                    String string2 = ((JsonObject) response.body()).toString();
                    System.out.println("hvjksdhfhdkd " + string2);
                    ((FollowingFragment) fragment).followersModel = new Gson().fromJson(string2, InstagramFollowersModel.class);
                    ((FollowingFragment) fragment).edgeFollow = ((FollowingFragment) fragment).followersModel.getData().getUser().getEdge_follow();
                    while (i < ((FollowingFragment) fragment).edgeFollow.getEdges().size()) {
                        Node node2 = ((Edge) ((FollowingFragment) fragment).edgeFollow.getEdges().get(i)).getNode();
                        ((FollowingFragment) fragment).nodes.add(node2);
                        System.out.println("hvjksdhfhdkd " + node2.getIsVerified());
                        i++;
                    }
                    ((FollowingFragment) fragment).adapter.notifyDataSetChanged();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    ((FollowingFragment) fragment).endCursor = ((FollowingFragment) fragment).edgeFollow.getPage_info().getEnd_cursor();
                    System.out.println("response1122334455cursor:   cursor value " + ((FollowingFragment) fragment).endCursor);
                    return;
                } catch (Exception e4) {
                    followingFragment.endCursor = "";
                    e4.printStackTrace();
                    return;
                }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
        // A failed call leaves the node list, adapter and cursor untouched; only the dialog is
        // closed, when present.
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                System.out.println("response1122334455:   Failed0");
                Dialog dialog = ((FollowersFragment) fragment).progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
            default:
                System.out.println("response1122334455:   Failed0");
                Dialog dialog2 = ((FollowingFragment) fragment).progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    break;
                }
                break;
        }
    }
}
