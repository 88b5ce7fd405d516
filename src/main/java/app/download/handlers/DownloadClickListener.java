/*
 * Forwards a click inside a dialog to one of three static DownloadMainFragment handlers, together
 * with the dialog, fragment and text captured when the listener was built.
 */
package app.download.handlers;

import android.app.Dialog;
import android.view.View;

import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

public final class DownloadClickListener implements View.OnClickListener
{
    public final int action;
    public final Dialog dialog;
    public final DownloadMainFragment fragment;
    /**
     * Passed unchanged to whichever handler runs; nothing here checks it.
     */
    public final String text;

    public DownloadClickListener(final Dialog dialog,final DownloadMainFragment fragment,final String text,final int action) {
        this.action = action;
        this.dialog = dialog;
        this.fragment = fragment;
        this.text = text;
    }
    
    @Override
    public final void onClick(final View view) {
        // Action 0 goes to onDialogViewClick0 and 1 goes to onDialogViewClick1; every other value,
        // negative ones included, goes to onDialogViewClick2.
        switch (this.action) {
            default: {
                DownloadMainFragment.onDialogViewClick2(this.dialog, this.fragment, this.text, view);
                
                return;
            }
            case 1: {
                DownloadMainFragment.onDialogViewClick1(this.dialog, this.fragment, this.text, view);
                
                return;
            }
            case 0: {
                DownloadMainFragment.onDialogViewClick0(this.dialog, this.fragment, this.text, view);
            }
        }
    }
}
