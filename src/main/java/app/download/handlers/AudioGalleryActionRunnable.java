package app.download.handlers;

import android.view.View;

import com.calsabex.allvideodownloader.R;

import kotlin.collections.CoYr4_2;

/** UI steps of the audio tab: 1 shows the no-result text, 0 and any other code the error toast. */
public final class AudioGalleryActionRunnable implements Runnable {
    public final AudioGalleryFragment fragment;
    public final int action;

    public AudioGalleryActionRunnable(AudioGalleryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            fragment.binding.noResultView.setVisibility(View.VISIBLE);
        } else {
            CoYr4_2.ahx(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ));
        }
    }
}
