/*
 * Runs one of three fixed UI reactions for GalleryFragment, picked by the code stored at
 * construction, so it can be posted to the UI thread.
 */
package app.download.handlers;

import android.view.View;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final GalleryFragment fragment;

    public FragmentActionRunnable(GalleryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 and any unknown code show the error_occ string, 1 shows file_del, and 2 reveals the
        // no-result view.
        switch (this.action) {
            case 0: {
                CoYr4_2.ahx(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.error_occ));
                return;
            }
            case 1: {
                // Code 1 calls CoYr4_2.Ahx with a capital A, a different method from the ahx used
                // for code 0 and default.
                CoYr4_2.Ahx(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.file_del));
                return;
            }
            case 2: {
                // Needs binding already filled in; this only makes the view visible and never
                // hides it again.
                this.fragment.binding.noResultView.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                CoYr4_2.ahx(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.error_occ));
            }
        }
    }
}
