/*
 * Finds the new main screen's link field, purchase and rewards views, coins text and banner
 * container in the activity's content view. It must be created after setContentView, because
 * earlier lookups return null and the final fields can never be filled later.
 */
package bindings;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsabex.allvideodownloader.R;

/** The views of the new main screen that its code changes. */
public final class MainActivityNewUiBinding {
    public final EditText linkField;
    public final View purchaseView;
    public final View rewardsView;
    public final TextView coinsView;
    public final FrameLayout bannerContainer;

    public MainActivityNewUiBinding(Activity activity) {
        linkField = activity.findViewById(R.id.linkField);
        purchaseView = activity.findViewById(R.id.purchaseView);
        rewardsView = activity.findViewById(R.id.rewardsView);
        coinsView = activity.findViewById(R.id.coinsView);
        bannerContainer = activity.findViewById(R.id.bannerContainer);
    }
}
