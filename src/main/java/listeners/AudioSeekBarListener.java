/*
 * Wires the audio tab's seek bar to the fragment's media player and refresh tick. A drag by the
 * user seeks the player. Touching the bar cancels the fragment's pending refresh runnable, and
 * releasing it schedules that runnable again.
 */
package listeners;

import android.widget.SeekBar;

import app.download.handlers.AudioGalleryFragment;

/** The audio tab's seek bar: a drag seeks the player; the one-second tick pauses while dragging. */
public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioGalleryFragment fragment;

    public AudioSeekBarListener(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags seek: setProgress calls made in code, such as ProgressUpdater's reset to 0,
        // arrive with fromUser false.
        if (fromUser && fragment.mediaPlayer != null) {
            fragment.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // This removes the scheduled refresh so it does not move the thumb while the bar is being
        // dragged.
        fragment.delayHandler.removeCallbacks(fragment.refreshRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The tick restarts one second after release. Progress is in the player's milliseconds,
        // because ProgressUpdater sets the maximum to getDuration.
        fragment.delayHandler.postDelayed(fragment.refreshRunnable, 1000);
    }
}
