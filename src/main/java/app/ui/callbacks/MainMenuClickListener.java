/*
 * Dispatches clicks on options in a dialog to one of ten static handlers on MainActivityNewUi,
 * each receiving the dialog, the activity and the clicked view. index fixes which handler an
 * instance calls, so each option needs its own listener instance.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

public final class MainMenuClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final MainActivityNewUi activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        MainActivityNewUi activity = this.activity;
        Dialog dialog = this.dialog;
        // Indices 0 to 8 pick options one to nine; 9 and every other value, negatives included,
        // fall to option ten.
        switch (this.index) {
            case 0: {
                MainActivityNewUi.onDialogOptionOneClick(dialog, activity, view);
                return;
            }

            case 1: {
                MainActivityNewUi.onDialogOptionTwoClick(dialog, activity, view);
                return;
            }

            case 2: {
                MainActivityNewUi.onDialogOptionThreeClick(dialog, activity, view);
                return;
            }

            case 3: {
                MainActivityNewUi.onDialogOptionFourClick(dialog, activity, view);
                return;
            }

            case 4: {
                MainActivityNewUi.onDialogOptionFiveClick(dialog, activity, view);
                return;
            }

            case 5: {
                MainActivityNewUi.onDialogOptionSixClick(dialog, activity, view);
                return;
            }

            case 6: {
                MainActivityNewUi.onDialogOptionSevenClick(dialog, activity, view);
                return;
            }

            case 7: {
                MainActivityNewUi.onDialogOptionEightClick(dialog, activity, view);
                return;
            }

            case 8: {
                MainActivityNewUi.onDialogOptionNineClick(dialog, activity, view);
                return;
            }

            default: {
                MainActivityNewUi.onDialogOptionTenClick(dialog, activity, view);
                return;
            }
        }
    }

    /**
     * The two-argument form always targets option one. Its parameters come as dialog then
     * activity, the reverse of the three-argument constructor.
     */
    public MainMenuClickListener(Dialog dialog, MainActivityNewUi activity) {
        this.index = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Here the order is activity, dialog, then the index that selects the handler in onClick.
     */
    public MainMenuClickListener(MainActivityNewUi activity, Dialog dialog, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }
}
