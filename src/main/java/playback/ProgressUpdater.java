package playback;

import app.download.handlers.AudioGalleryFragment;

/** Sets the audio tab's seek bar to the song that just started: its length, at the start. */
public final class ProgressUpdater implements Runnable {
    private final AudioGalleryFragment fragment;

    public ProgressUpdater(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.seekBar.setMax(fragment.mediaPlayer.getDuration());
        fragment.binding.seekBar.setProgress(0);
    }
}
