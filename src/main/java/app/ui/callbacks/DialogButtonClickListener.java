/*
 * Routes a click on a dialog button to one of three static handlers on MainActivityNewUi, chosen
 * by the kind fixed at construction. The dialog, activity and text captured here are passed
 * through unchanged, together with the clicked view.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final MainActivityNewUi activity;
    public final String text;

    public DialogButtonClickListener(Dialog dialog, MainActivityNewUi mainActivityNewUi, String str, int i) {
        this.kind = i;
        this.dialog = dialog;
        this.activity = mainActivityNewUi;
        this.text = str;
    }

    /**
     * This constructor takes its arguments in a different order and fixes kind at 0, so its clicks
     * always reach the primary handler.
     */
    public DialogButtonClickListener(Dialog dialog, String str, MainActivityNewUi mainActivityNewUi) {
        this.kind = 0;
        this.dialog = dialog;
        this.text = str;
        this.activity = mainActivityNewUi;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        MainActivityNewUi mainActivityNewUi = this.activity;
        String str = this.text;
        switch (i) {
            case 0:
                MainActivityNewUi.onDialogPrimaryClick(dialog, mainActivityNewUi, str, view);
                return;
            case 1:
                MainActivityNewUi.onDialogSecondaryClick(dialog, mainActivityNewUi, str, view);
                return;
            // Any kind other than 0 or 1, for example 2 or -1, falls through to the tertiary
            // handler.
            default:
                MainActivityNewUi.onDialogTertiaryClick(dialog, mainActivityNewUi, str, view);
                return;
        }
    }
}
