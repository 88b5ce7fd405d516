/*
 * Runnable that shows the error_occ string for a SettingActivity. It passes the activity as
 * context, together with the resolved string, to CoYr4_2.ahx, and every kind given to the
 * constructor leads to that same call.
 */
package app.ui.callbacks;

import android.content.Context;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.newUi.SettingActivity;

public final class ErrorMessageRunnable implements Runnable {
    public final int kind;
    public final SettingActivity activity;

    @Override
    public final void run() {
        Context context;
        // Every kind shows the same error message
        switch (kind) {
            case 0:
                int i = SettingActivity.flags;
                context = this.activity;
                kotlin.collections.CoYr4_2.ahx(context, context.getString(R.string.error_occ));
                return;
            case 1:
                int i2 = SettingActivity.flags;
                context = this.activity;
                kotlin.collections.CoYr4_2.ahx(context, context.getString(R.string.error_occ));
                return;
            // Kinds other than 0 and 1 reach this branch, which ends the switch without an
            // explicit return.
            default:
                int i3 = SettingActivity.flags;
                context = this.activity;
                kotlin.collections.CoYr4_2.ahx(context, context.getString(R.string.error_occ));
        }
    }

    /**
     * The activity must be non-null, because run calls getString on it whatever the kind.
     */
    public ErrorMessageRunnable(SettingActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
}
