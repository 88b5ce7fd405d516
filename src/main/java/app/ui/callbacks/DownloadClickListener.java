/*
 * Routes a view click to one of two static handlers on DownloadMainFragmentNewUi, forwarding the
 * fragment and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;

public final class DownloadClickListener implements android.view.View.OnClickListener {
    public final DownloadMainFragmentNewUi fragment;
    public final int index;

    @Override
    public final void onClick(View view) {
        DownloadMainFragmentNewUi fragment = this.fragment;
        // Only index 0 reaches the primary handler; any other value goes to the secondary one.
        switch (this.index) {
            case 0: {
                DownloadMainFragmentNewUi.onPrimaryViewClick(fragment, view);
                return;
            }
            default: {
                DownloadMainFragmentNewUi.onSecondaryViewClick(fragment, view);
                return;
            }
        }
    }

    public DownloadClickListener(DownloadMainFragmentNewUi fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
