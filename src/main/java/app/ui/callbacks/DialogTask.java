/*
 * Maps an integer code to one UI reaction on a MainActivityNewUi. Most codes call aux_2.CoYr4 with
 * the error_occ string, and a few call CoYr4_2.ahx or aux_2 with the somthing string or a literal.
 * Six codes close the activity's current dialog and open a two-button AlertDialog titled with
 * logininsta. The code and activity are fixed at construction, so each call to run takes the same
 * branch. Each login-dialog case hands LoginClickListener and CancelClickListener its own numbers,
 * so the follow-up after a button press differs per case even though the dialog text is identical.
 */
package app.ui.callbacks;

import android.app.AlertDialog;

import com.google.android.gms.measurement.internal.aux_2;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.CancelClickListener;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import kotlin.collections.CoYr4_2;

// Runs one of several UI actions on the activity, picked by code:
// error messages, or the "private URL, log in" dialog.
public final class DialogTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 23 have explicit cases, and any other value, negative
     * included, takes the default error_occ branch.
     */
    public final int code;
    /**
     * Used by every branch for resources, as the dialog context and for dismissMyDialog.
     */
    public final MainActivityNewUi activity;

    @Override
    public final void run() {
        int code = this.code;
        MainActivityNewUi activity = this.activity;
        switch (code) {
            case 0:
                // Code 0, like the identical code 14, resolves R.string.somthing through the
                // activity's Resources and passes the text to CoYr4_2.ahx.
                CoYr4_2.ahx(activity, activity.getResources().getString(R.string.somthing));
                break;
            case 1:
                // Code 1 uses the same somthing string as code 0 but goes through aux_2.Ahx with
                // the activity and the literal "this$0", and its result goes to aux_2.CoYr4.
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.somthing), activity);
                break;
            case 2:
                // Code 2 is the only branch that passes hard-coded text instead of a string
                // resource, so this text is not translated with the app's resources.
                CoYr4_2.ahx(activity, "Failed try again ");
                break;
            case 3:
                // This error_occ call recurs for codes 3, 6, 7, 11, 12, 15 through 23 and the
                // default, so a new code that needs this reaction needs no case of its own.
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 4:
                // Codes 4, 5, 8, 9, 10 and 13 build the same dialog. dismissMyDialog runs before
                // the finishing check, so the old dialog is dismissed even when no new one
                // follows.
                activity.dismissMyDialog();
                // A dialog shown on a finishing activity has no live window to attach to, so the
                // whole dialog is skipped in that case.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // create is called with nothing set on the builder, and the title, message and
                    // buttons are applied to the AlertDialog itself afterwards.
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    // The positive button reuses the logininsta string that also serves as the
                    // title.
                    String loginText = activity.getString(R.string.logininsta);
                    // -1 is DialogInterface.BUTTON_POSITIVE. The number given to
                    // LoginClickListener does not follow one offset from the task code: 4→9, 5→10,
                    // 8→11, 9→12, 10→13, 13→14.
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 9));
                    String cancelText = activity.getString(R.string.cancel);
                    // -2 is DialogInterface.BUTTON_NEGATIVE. CancelClickListener gets only a
                    // number and no activity: 4→7, 5→8, 8→9, 9→10, 10→11, 13→12.
                    dialog.setButton(-2, cancelText, new CancelClickListener(7));
                    // Android shows dialogs from the activity's UI thread, so this task is
                    // expected to run there.
                    dialog.show();
                }
                break;
            case 5:
                activity.dismissMyDialog();
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    String loginText = activity.getString(R.string.logininsta);
                    // Same dialog as code 4; only the listener numbers, 10 and 8, differ.
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 10));
                    String cancelText = activity.getString(R.string.cancel);
                    dialog.setButton(-2, cancelText, new CancelClickListener(8));
                    dialog.show();
                }
                break;
            case 6:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 7:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 8:
                activity.dismissMyDialog();
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    String loginText = activity.getString(R.string.logininsta);
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 11));
                    String cancelText = activity.getString(R.string.cancel);
                    dialog.setButton(-2, cancelText, new CancelClickListener(9));
                    dialog.show();
                }
                break;
            case 9:
                activity.dismissMyDialog();
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    String loginText = activity.getString(R.string.logininsta);
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 12));
                    String cancelText = activity.getString(R.string.cancel);
                    dialog.setButton(-2, cancelText, new CancelClickListener(10));
                    dialog.show();
                }
                break;
            case 10:
                activity.dismissMyDialog();
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    String loginText = activity.getString(R.string.logininsta);
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 13));
                    String cancelText = activity.getString(R.string.cancel);
                    dialog.setButton(-2, cancelText, new CancelClickListener(11));
                    dialog.show();
                }
                break;
            case 11:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 12:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 13:
                activity.dismissMyDialog();
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    String title = activity.getString(R.string.logininsta);
                    dialog.setTitle(title);
                    String message = activity.getString(R.string.urlisprivate);
                    dialog.setMessage(message);
                    String loginText = activity.getString(R.string.logininsta);
                    dialog.setButton(-1, loginText, new LoginClickListener(activity, 14));
                    String cancelText = activity.getString(R.string.cancel);
                    dialog.setButton(-2, cancelText, new CancelClickListener(12));
                    dialog.show();
                }
                break;
            case 14:
                CoYr4_2.ahx(activity, activity.getResources().getString(R.string.somthing));
                break;
            case 15:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 16:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 17:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 18:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 19:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 20:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 21:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 22:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            case 23:
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                break;
            default:
                // Any unexpected code still gets the error_occ reaction rather than doing nothing.
                aux_2.CoYr4(aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
        }

    }

    /**
     * Stores both values without validation, and the activity stays referenced for as long as this
     * task is.
     */
    public DialogTask(MainActivityNewUi activity, int code) {
        this.code = code;
        this.activity = activity;
    }
}
