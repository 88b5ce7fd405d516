package playback;

import android.widget.SeekBar;

import app.download.handlers.AudioGalleryFragment;

/** Sets the audio tab's seek bar to the song that just started: its length, at the start. */
public final class ProgressUpdater implements Runnable {
    private final AudioGalleryFragment fragment;

    public ProgressUpdater(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SeekBar seekBar = (SeekBar) fragment.binding.seekBar;
        seekBar.setMax(fragment.mediaPlayer.getDuration());
        seekBar.setProgress(0);
    }
}
