/*
 * Routes a dialog button press to one of two static handlers on DownloadMainFragment, passing on
 * the helper, the fragment, the dialog and the button index.
 */
package app.download.handlers;

import android.content.DialogInterface;

import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

import helpers.DialogHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DownloadMainFragment fragment;
    public final DialogHelper dialogHelper;

    /**
     * Argument order picks the handler: fragment first sets action 1, helper first sets action 0.
     */
    public DialogClickListener(DownloadMainFragment fragment, DialogHelper dialogHelper) {
        this.action = 1;
        this.fragment = fragment;
        this.dialogHelper = dialogHelper;
    }

    public DialogClickListener(DialogHelper dialogHelper, DownloadMainFragment fragment) {
        this.action = 0;
        this.dialogHelper = dialogHelper;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Action 0 calls onDialogButtonClick0; any other value, 1 included, calls
        // onDialogButtonClick1.
        switch (this.action) {
            default: {
                DownloadMainFragment.onDialogButtonClick1(this.dialogHelper, this.fragment, dialogInterface, n);
                
                return;
            }
            case 0: {
                DownloadMainFragment.onDialogButtonClick0(this.dialogHelper, this.fragment, dialogInterface, n);
            }
        }
    }
}
