/*
 * Dialog button handler for the main screen. It closes the dialog, then starts
 * InstagramLoginActivity for a result, so the outcome returns to MainActivityNewUi.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

/** The "Login" button of the main screen's private-link prompts: opens the Instagram login. */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final MainActivityNewUi activity;
    public final int code;

    public LoginClickListener(MainActivityNewUi activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // LOGIN_REQUEST lets the activity tell this login's result apart from the other results it
        // receives.
        activity.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), MainActivityNewUi.LOGIN_REQUEST);
    }
}
