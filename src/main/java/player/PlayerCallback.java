package player;

import android.media.MediaPlayer;

/** A video player's listener: playback starts as soon as the video is prepared. */
public interface PlayerCallback extends MediaPlayer.OnPreparedListener {

    @Override
    default void onPrepared(MediaPlayer player) {
        player.start();
    }
}
