package androidx.activity;

import app.download.handlers.AudioGalleryFragment;

/** The app's runnable with code 27: the audio tab's tick that moves the seek bar every second. */
public final class SeekBarTicker implements Runnable {
    /** The AudioGalleryFragment; IndexedRunnable case 20 reads it. */
    public final Object fragment;

    /** The app creates it only with code 27. */
    public SeekBarTicker(Object fragment, int code) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AudioGalleryFragment fragment = (AudioGalleryFragment) this.fragment;
        fragment.requireActivity().runOnUiThread(new IndexedRunnable(this, 20));
        fragment.delayHandler.postDelayed(this, 1000);
    }
}
