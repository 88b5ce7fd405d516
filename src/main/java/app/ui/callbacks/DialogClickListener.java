/*
 * Turns a dialog button press into a call to one of two static handlers on
 * DownloadMainFragmentNewUi, passing the fragment, the dialog and the which-button code through
 * unchanged.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final DownloadMainFragmentNewUi fragment;
    public final int index;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadMainFragmentNewUi fragment = this.fragment;
        // Index 0 selects the primary handler; every other index, negatives included, selects the
        // secondary one.
        switch (this.index) {
            case 0: {
                DownloadMainFragmentNewUi.onPrimaryDialogButton(fragment, dialog, which);
                return;
            }
            default: {
                DownloadMainFragmentNewUi.onSecondaryDialogButton(fragment, dialog, which);
                return;
            }
        }
    }

    public DialogClickListener(DownloadMainFragmentNewUi fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
