/*
 * Routes clicks from dialogs shown by DownloadMainFragment, using the action code fixed at
 * construction to choose the response. Codes 0 to 2 pass the fragment, the dialog and the clicked
 * button to static handlers on DownloadMainFragment. Every other code, including values with no
 * case, dismisses the dialog and starts InstagramLoginActivity from the fragment's
 * myselectedActivity with request code 200. Because the launch goes through the fragment's
 * startActivityForResult, the login result comes back through the fragment's own result callback.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

/**
 * Dialog click listener for DownloadMainFragment. The action selects the handler;
 * most actions dismiss the dialog and open InstagramLoginActivity.
 */
public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The host fragment. It is the target of the static handlers and also launches the login
     * screen, so the listener keeps it reachable for as long as the dialog holds this listener.
     */
    public final DownloadMainFragment fragment;
    /**
     * 0, 1 and 2 select fragment handlers. 3 through 8 and any other value end in the same login
     * launch, and they differ only in which static state field they read first.
     */
    public final int action;

    public DownloadDialogClickListener(DownloadMainFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadMainFragment f = fragment;
        switch (action) {
            // The which value from the dialog is forwarded unchanged here, so these handlers can
            // tell buttons apart. The launching branches below ignore which, so any button that
            // reaches them opens the login screen.
            case 0 -> DownloadMainFragment.onLoginPromptClick(f, dialog, which);
            case 1 -> DownloadMainFragment.onLoginRetryClick(f, dialog, which);
            case 2 -> DownloadMainFragment.onLoginRequiredClick(f, dialog, which);
            case 3 -> {
                // Every launching branch dismisses the dialog before it starts the activity,
                // whichever button was pressed.
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                // Code in the fragment that reacts to the login result sees request code 200, so
                // the value here and the value checked there must change together. The same
                // constant is repeated in each branch below.
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            case 4 -> {
                int sessionState = InstagramSession.state;
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            case 5 -> {
                int loaderState = loaders.StoriesLoader.state;
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            case 6 -> {
                int sessionState = InstagramSession.state;
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            case 7 -> {
                int loaderState = loaders.HighlightsLoader.state;
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            case 8 -> {
                int loaderState = loaders.HighlightsLoader.state;
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
            default -> {
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                kotlin.collections.CoYr4_2.YJMde(activity);
                f.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
            }
        }
    }
}
