package com.calsabex.allvideodownloader.activities;

import android.content.DialogInterface;

/** The "Cancel" button of the app's dialogs; the code only tells where the dialog came from. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int code;

    public CancelClickListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
