package androidx.activity;

import app.download.handlers.AudioGalleryFragment;

/** The app's runnable with code 27: the audio tab's tick that moves the seek bar every second. */
public final class YhXde_2 implements Runnable {
    /** The AudioGalleryFragment; IndexedRunnable case 20 reads it. */
    public final Object cOPde;

    /** The app creates it only with code 27. */
    public YhXde_2(Object cOPde, int code) {
        this.cOPde = cOPde;
    }

    @Override
    public void run() {
        AudioGalleryFragment fragment = (AudioGalleryFragment) cOPde;
        fragment.requireActivity().runOnUiThread(new IndexedRunnable(this, 20));
        fragment.delayHandler.postDelayed(this, 1000);
    }
}
