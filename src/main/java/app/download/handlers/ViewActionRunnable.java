/*
 * Carries one UI reaction for MediaListFragment, chosen by a code set at construction, so it can
 * be posted to the UI thread.
 */
package app.download.handlers;

import android.view.View;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final MediaListFragment fragment;

    public ViewActionRunnable(MediaListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Code 1 reveals the empty view. Every other code, 0 included, shows
        // the error_occ string.
        switch (this.action) {
            default: {
                // Default and case 0 run identical code, so listing 0 separately changes nothing.
                CoYr4_2.ahx(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.error_occ));
                return;
            }
            case 0: {
                CoYr4_2.ahx(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.error_occ));
                return;
            }
            case 1: {
                // binding must already be set when this runs; the empty view is only shown here,
                // never hidden.
                this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
