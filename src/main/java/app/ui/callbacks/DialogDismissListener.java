/*
 * Handles a click on a view inside a dialog, with index choosing the action. Index 0 defers to
 * MainActivityNewUi.onDialogViewClick without dismissing here, index 1 only dismisses, and any
 * other index dismisses and then calls DownloadVideosMain.afterDialogDismissed.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.services.MyFirebaseMessagingService;
import com.calsabex.allvideodownloader.webservices.DownloadVideosMain;

public final class DialogDismissListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final int index;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.index) {
            case 0: {
                MainActivityNewUi.onDialogViewClick(dialog, view);
                return;
            }

            case 1: {
                WindowManager.LayoutParams layoutParams = MyFirebaseMessagingService.layoutParams;
                dialog.dismiss();
                return;
            }

            case 2: {
                // The dismiss request comes before afterDialogDismissed; index 2 and the default
                // branch run exactly the same two steps.
                dialog.dismiss();
                DownloadVideosMain.afterDialogDismissed();
                return;
            }

            default: {
                dialog.dismiss();
                DownloadVideosMain.afterDialogDismissed();
                return;
            }
        }
    }

    public DialogDismissListener(Dialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }
}
