package helpers;

import android.widget.EditText;

/** Holds the text field of a DownloadMainFragment dialog for the dialog's button handlers. */
public final class DialogHelper {
    public final EditText input;

    public DialogHelper(EditText input) {
        this.input = input;
    }
}
