/*
 * Plays a tapped song through the fragment's single MediaPlayer and starts its progress updates.
 * Each tap first cancels the pending updateRunnable and stops and releases any current player, so
 * at most one player runs. playingUrl remembers the song that was started, so a second tap on it
 * just stops playback.
 */
package app.download.handlers;

import android.media.MediaPlayer;

import com.calsabex.allvideodownloader.models.SongInfo;

import playback.ProgressUpdater;

/** Plays a tapped song in the audio tab's one MediaPlayer; tapping the playing song stops it. */
public final class AudioClickHandler {
    public final AudioGalleryFragment fragment;
    private String playingUrl;

    public AudioClickHandler(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public void onSongClick(SongInfo song) {
        MediaPlayer current = fragment.mediaPlayer;
        if (current != null) {
            fragment.uiHandler.removeCallbacks(fragment.updateRunnable);
            current.stop();
            current.release();
            fragment.mediaPlayer = null;
        }
        // This check runs after the old player is gone, so tapping the playing song leaves nothing
        // playing. Because equals is called on song.songUrl, that URL must not be null.
        if (song.songUrl.equals(playingUrl)) {
            playingUrl = null;
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(song.songUrl);
            player.prepare();
            player.start();
            fragment.mediaPlayer = player;
            playingUrl = song.songUrl;
            fragment.updateRunnable = new ProgressUpdater(fragment);
            fragment.uiHandler.post(fragment.updateRunnable);
        } catch (Exception e) {
            playingUrl = null;
            fragment.requireActivity().runOnUiThread(new AudioGalleryActionRunnable(fragment, 0));
        }
    }
}
