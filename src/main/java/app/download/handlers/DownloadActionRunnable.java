/*
 * Runs one numbered UI step for DownloadMainFragment, chosen by the code given to the constructor,
 * so a single Runnable type can be posted for many actions. Codes 0 to 11 hand off to the
 * fragment's static uiTask methods of the same number. Codes 13 to 15 change the message of the
 * link-generating progress dialog. Codes 12, 16, 17, 18 and 24 pass the activity to CoYr4_2 calls
 * along with the somthing string. Codes 19 to 23, and every code outside 0 to 24, close the
 * fragment's dialog and, unless the activity is finishing, show a login prompt for a private URL.
 */
package app.download.handlers;

import android.content.DialogInterface;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.CancelClickListener;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

import android.app.AlertDialog;
import kotlin.collections.CoYr4_2;

public final class DownloadActionRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance does the same thing each time it is posted.
     */
    public final int action;
    /**
     * Codes 12 and above, except 13 to 15, read myselectedActivity through this fragment, so a
     * null there would throw when those codes run.
     */
    public final DownloadMainFragment fragment;

    public DownloadActionRunnable(DownloadMainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Each case ends with return, so no case falls through; default is reached for any code
        // not listed, negative ones included.
        switch (this.action) {
            // Codes 0 to 11 map one to one onto uiTask0 to uiTask11 and pass only the fragment.
            case 0: {
                DownloadMainFragment.uiTask0(this.fragment);
                
                return;
            }
            case 1: {
                DownloadMainFragment.uiTask1(this.fragment);
                
                return;
            }
            case 2: {
                DownloadMainFragment.uiTask2(this.fragment);
                
                return;
            }
            case 3: {
                DownloadMainFragment.uiTask3(this.fragment);
                
                return;
            }
            case 4: {
                DownloadMainFragment.uiTask4(this.fragment);
                
                return;
            }
            case 5: {
                DownloadMainFragment.uiTask5(this.fragment);
                
                return;
            }
            case 6: {
                DownloadMainFragment.uiTask6(this.fragment);
                
                return;
            }
            case 7: {
                DownloadMainFragment.uiTask7(this.fragment);
                
                return;
            }
            case 8: {
                DownloadMainFragment.uiTask8(this.fragment);
                
                return;
            }
            case 9: {
                DownloadMainFragment.uiTask9(this.fragment);
                
                return;
            }
            case 10: {
                DownloadMainFragment.uiTask10(this.fragment);
                
                return;
            }
            case 11: {
                DownloadMainFragment.uiTask11(this.fragment);
                
                return;
            }
            case 12: {
                // Codes 12, 16, 17, 18 and 24 act the same way.
                CoYr4_2.coJ(this.fragment, "this$0");
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                // The text is read through myselectedActivity's resources, the same activity
                // passed to YJMde on the line before.
                CoYr4_2.ahx(this.fragment.myselectedActivity, this.fragment.myselectedActivity.getResources().getString(R.string.somthing));
                
                return;
            }
            case 13: {
                CoYr4_2.coJ(this.fragment, "this$0");
                // Codes 13, 14 and 15 all set this same fixed text on the dialog returned by
                // getProgressDralogGenaratinglink.
                this.fragment.getProgressDralogGenaratinglink().setMessage("Method 1 failed trying method 2");
                
                return;
            }
            case 14: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.getProgressDralogGenaratinglink().setMessage("Method 1 failed trying method 2");
                
                return;
            }
            case 15: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.getProgressDralogGenaratinglink().setMessage("Method 1 failed trying method 2");
                
                return;
            }
            case 16: {
                CoYr4_2.coJ(this.fragment, "this$0");
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                CoYr4_2.ahx(this.fragment.myselectedActivity, this.fragment.myselectedActivity.getResources().getString(R.string.somthing));
                
                return;
            }
            case 17: {
                CoYr4_2.coJ(this.fragment, "this$0");
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                CoYr4_2.ahx(this.fragment.myselectedActivity, this.fragment.myselectedActivity.getResources().getString(R.string.somthing));
                
                return;
            }
            case 18: {
                CoYr4_2.coJ(this.fragment, "this$0");
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                CoYr4_2.ahx(this.fragment.myselectedActivity, this.fragment.myselectedActivity.getResources().getString(R.string.somthing));
                
                return;
            }
            // Codes 19 to 23 and default differ only in the codes given to the two button
            // listeners: the positive button gets 4 to 9 and cancel gets 18 to 23. For example,
            // code 21 pairs DownloadDialogClickListener 6 with CancelClickListener 20.
            case 19: {
                CoYr4_2.coJ(this.fragment, "this$0");
                // dismissMyDialogFrag and YJMde run before the finishing check, so they happen
                // even when no prompt is shown.
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                // Showing a dialog on a finishing activity can fail because its window is being
                // torn down, so the prompt is skipped then and run just returns.
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    // create is used so that title, message and buttons can be set on the dialog
                    // object before show displays it.
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    // -1 is DialogInterface.BUTTON_POSITIVE; its label repeats the logininsta
                    // title.
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 4));
                    // -2 is DialogInterface.BUTTON_NEGATIVE.
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(18));
                    dialog.show();
                }
                
                return;
            }
            // Same prompt as code 19, with listener codes 5 and 19.
            case 20: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 5));
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(19));
                    dialog.show();
                }
                
                return;
            }
            // Same prompt, with listener codes 6 and 20.
            case 21: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 6));
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(20));
                    dialog.show();
                }
                
                return;
            }
            // Same prompt, with listener codes 7 and 21.
            case 22: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 7));
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(21));
                    dialog.show();
                }
                
                return;
            }
            // Same prompt, with listener codes 8 and 22.
            case 23: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 8));
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(22));
                    dialog.show();
                }
                
                return;
            }
            // Code 24 repeats the steps of code 12.
            case 24: {
                CoYr4_2.coJ(this.fragment, "this$0");
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                CoYr4_2.ahx(this.fragment.myselectedActivity, this.fragment.myselectedActivity.getResources().getString(R.string.somthing));
                
                return;
            }
            // Any code not matched above, such as 25 or -1, gets the prompt with listener codes 9
            // and 23.
            default: {
                CoYr4_2.coJ(this.fragment, "this$0");
                this.fragment.dismissMyDialogFrag();
                CoYr4_2.YJMde(this.fragment.myselectedActivity);
                if (!this.fragment.myselectedActivity.isFinishing()) {
                    final AlertDialog dialog = new AlertDialog.Builder(this.fragment.myselectedActivity).create();
                    dialog.setTitle((CharSequence)this.fragment.getString(R.string.logininsta));
                    dialog.setMessage((CharSequence)this.fragment.getString(R.string.urlisprivate));
                    dialog.setButton(-1, (CharSequence)this.fragment.getString(R.string.logininsta), (DialogInterface.OnClickListener)new DownloadDialogClickListener(this.fragment, 9));
                    dialog.setButton(-2, (CharSequence)this.fragment.getString(R.string.cancel), (DialogInterface.OnClickListener)new CancelClickListener(23));
                    dialog.show();
                }
            }
        }
    }
}
