/*
 * Routes clicks on the following-list screen to one of two actions, chosen by the integer fixed at
 * construction. Kind 0 sets the floating action button to GONE and then calls the fragment's
 * hideFab. Any other value starts the Instagram login activity.
 */
package instagram.followers;

import android.content.Intent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;

public final class FollowersClickListener implements View.OnClickListener {
    // 0: FAB click, otherwise opens the Instagram login screen
    public final int kind;
    public final FollowingFragment fragment;

    public FollowersClickListener(FollowingFragment followingFragment, int i) {
        this.kind = i;
        this.fragment = followingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FollowingFragment followingFragment = this.fragment;
        switch (i) {
            case 0:
                ((FloatingActionButton) followingFragment.fabContainer.fab).setVisibility(View.GONE);
                followingFragment.hideFab();
                return;
            default:
                // requireActivity throws if the fragment is no longer attached to an activity when
                // the click arrives.
                followingFragment.startActivity(new Intent(followingFragment.requireActivity(), InstagramLoginActivity.class));
                return;
        }
    }
}
