/*
 * Packs many deferred tasks for MainActivityNewUi into one Runnable type, where index picks the
 * task performed when run executes. Indices 0 to 20 each forward to a matching static runUiTask
 * method. Indices 21 to 28, and any other value, run short inline steps that either change the
 * progress dialog's message or hand a string resource to CoYr4_2 or aux_2 helpers. The activity is
 * held as a plain reference, so it stays reachable while the Runnable waits to run.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

public final class MainActivityRunnable implements Runnable {
    /**
     * The one object every branch works on, whether passed to a task method or read for resources
     * and the progress dialog.
     */
    public final MainActivityNewUi activity;
    /**
     * Fixed at construction; values below 0 or above 28 run the default branch.
     */
    public final int index;

    public MainActivityRunnable(MainActivityNewUi activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivityNewUi activity = this.activity;
        switch (this.index) {
            case 0: {
                // Indices 0 to 20 map in order to runUiTaskOne through runUiTaskTwentyOne: index n
                // calls the task numbered n plus 1, so index 4 runs runUiTaskFive.
                MainActivityNewUi.runUiTaskOne(activity);
                return;
            }

            case 1: {
                MainActivityNewUi.runUiTaskTwo(activity);
                return;
            }

            case 2: {
                MainActivityNewUi.runUiTaskThree(activity);
                return;
            }

            case 3: {
                MainActivityNewUi.runUiTaskFour(activity);
                return;
            }

            case 4: {
                MainActivityNewUi.runUiTaskFive(activity);
                return;
            }

            case 5: {
                MainActivityNewUi.runUiTaskSix(activity);
                return;
            }

            case 6: {
                MainActivityNewUi.runUiTaskSeven(activity);
                return;
            }

            case 7: {
                MainActivityNewUi.runUiTaskEight(activity);
                return;
            }

            case 8: {
                MainActivityNewUi.runUiTaskNine(activity);
                return;
            }

            case 9: {
                MainActivityNewUi.runUiTaskTen(activity);
                return;
            }

            case 10: {
                MainActivityNewUi.runUiTaskEleven(activity);
                return;
            }

            case 11: {
                MainActivityNewUi.runUiTaskTwelve(activity);
                return;
            }

            case 12: {
                MainActivityNewUi.runUiTaskThirteen(activity);
                return;
            }

            case 13: {
                MainActivityNewUi.runUiTaskFourteen(activity);
                return;
            }

            case 14: {
                MainActivityNewUi.runUiTaskFifteen(activity);
                return;
            }

            case 15: {
                MainActivityNewUi.runUiTaskSixteen(activity);
                return;
            }

            case 16: {
                MainActivityNewUi.runUiTaskSeventeen(activity);
                return;
            }

            case 17: {
                MainActivityNewUi.runUiTaskEighteen(activity);
                return;
            }

            case 18: {
                MainActivityNewUi.runUiTaskNineteen(activity);
                return;
            }

            case 19: {
                MainActivityNewUi.runUiTaskTwenty(activity);
                return;
            }

            case 20: {
                MainActivityNewUi.runUiTaskTwentyOne(activity);
                return;
            }

            case 21: {
                int i = SharedState.marker;
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                // Looks up R.string.somthing from the activity's resources and passes the text,
                // with the activity, to CoYr4_2.ahx; index 27 and the default branch run these
                // same steps.
                String message = activity.getResources().getString(R.string.somthing);
                kotlin.collections.CoYr4_2.ahx(activity, message);
                return;
            }

            case 22: {
                int i = SharedState.marker;
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                // Reads the link-generation progress dialog. A null field goes to
                // throwUninitialized, and the throw null after it keeps the case from reaching
                // setMessage with a null dialog.
                ProgressDialog dialog = activity.progressDralogGenaratinglink;
                if (dialog == null) {
                    kotlin.collections.CoYr4_2.throwUninitialized("progressDralogGenaratinglink");
                    throw null;
                }
                // Indices 22, 23 and 24 all set the same fixed text as the message; none of them
                // shows, hides or dismisses the dialog.
                dialog.setMessage("Method 1 failed trying method 2");
                return;
            }

            case 23: {
                int i = SharedState.marker;
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                ProgressDialog dialog = activity.progressDralogGenaratinglink;
                if (dialog == null) {
                    kotlin.collections.CoYr4_2.throwUninitialized("progressDralogGenaratinglink");
                    throw null;
                }
                dialog.setMessage("Method 1 failed trying method 2");
                return;
            }

            case 24: {
                int i = SharedState.marker;
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                ProgressDialog dialog = activity.progressDralogGenaratinglink;
                if (dialog == null) {
                    kotlin.collections.CoYr4_2.throwUninitialized("progressDralogGenaratinglink");
                    throw null;
                }
                dialog.setMessage("Method 1 failed trying method 2");
                return;
            }

            case 25: {
                // The result of aux_2.Ahx, built from the activity and R.string.somthing, goes
                // straight into aux_2.CoYr4 along with the activity; index 26 repeats this
                // exactly.
                com.google.android.gms.measurement.internal.aux_2.CoYr4(
                        com.google.android.gms.measurement.internal.aux_2.Ahx(activity, "this$0", R.string.somthing), activity);
                return;
            }

            case 26: {
                com.google.android.gms.measurement.internal.aux_2.CoYr4(
                        com.google.android.gms.measurement.internal.aux_2.Ahx(activity, "this$0", R.string.somthing), activity);
                return;
            }

            case 27: {
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                String message = activity.getResources().getString(R.string.somthing);
                kotlin.collections.CoYr4_2.ahx(activity, message);
                return;
            }

            case 28: {
                // Same nested call as indices 25 and 26, but with R.string.error_occ in place of
                // R.string.somthing.
                com.google.android.gms.measurement.internal.aux_2.CoYr4(
                        com.google.android.gms.measurement.internal.aux_2.Ahx(activity, "this$0", R.string.error_occ), activity);
                return;
            }

            default: {
                kotlin.collections.CoYr4_2.coJ(activity, "this$0");
                String message = activity.getResources().getString(R.string.somthing);
                kotlin.collections.CoYr4_2.ahx(activity, message);
                return;
            }
        }
    }
}
