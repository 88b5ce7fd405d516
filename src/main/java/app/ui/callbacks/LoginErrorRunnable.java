/*
 * Reports a failed request from MainActivityNewUi in one of two ways, chosen by kind. Kind 0
 * dismisses the activity's dialog. Unless the activity is finishing, it then logs the error and
 * shows a login prompt. Any other kind passes a failure text holding the exception message to
 * CoYr4_2.ahx.
 */
package app.ui.callbacks;

import android.app.AlertDialog;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.CancelClickListener;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import util.MessageFormatter;

public final class LoginErrorRunnable implements Runnable {
    public final int kind;
    public final Exception exception;
    public final MainActivityNewUi activity;

    @Override
    public final void run() {
        int i = this.kind;
        Exception e = this.exception;
        MainActivityNewUi mainActivityNewUi = this.activity;
        switch (i) {
            case 0:
                kotlin.collections.CoYr4_2.coJ(mainActivityNewUi, "this$0");
                kotlin.collections.CoYr4_2.coJ(e, "$e");
                mainActivityNewUi.dismissMyDialog();
                // Returning here means no alert is created for an activity that is already
                // finishing.
                if (mainActivityNewUi.isFinishing()) {
                    return;
                }
                e.printStackTrace();
                // Kind is always 0 in this branch, so the DialogTask receives 0 as its second
                // argument.
                mainActivityNewUi.runOnUiThread(new DialogTask(mainActivityNewUi, i));
                String message = MessageFormatter.concat("response1122334455 exe 1:   ", e.getLocalizedMessage());
                System.out.println(message);
                mainActivityNewUi.dismissMyDialog();
                AlertDialog create = new AlertDialog.Builder(mainActivityNewUi).create();
                create.setTitle(mainActivityNewUi.getString(R.string.logininsta));
                create.setMessage(mainActivityNewUi.getString(R.string.urlisprivate));
                // Buttons -1 and -2 are AlertDialog's positive and negative slots. The positive
                // one gets a LoginClickListener with code 8, and cancel gets code 6.
                create.setButton(-1, mainActivityNewUi.getString(R.string.logininsta), new LoginClickListener(mainActivityNewUi, 8));
                create.setButton(-2, mainActivityNewUi.getString(R.string.cancel), new CancelClickListener(6));
                create.show();
                return;
            default:
                int state = LoginHelper.state;
                kotlin.collections.CoYr4_2.coJ(mainActivityNewUi, "this$0");
                kotlin.collections.CoYr4_2.coJ(e, "$e");
                kotlin.collections.CoYr4_2.ahx(mainActivityNewUi, "Failed , Login and try again " + e.getMessage());
                return;
        }
    }

    public LoginErrorRunnable(MainActivityNewUi activity, Exception exception, int i) {
        this.kind = i;
        this.activity = activity;
        this.exception = exception;
    }
}
