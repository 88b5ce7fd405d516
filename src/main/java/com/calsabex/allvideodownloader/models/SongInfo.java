package com.calsabex.allvideodownloader.models;

/** One audio file of the audio tab: its name, artist and path. */
public final class SongInfo {
    public final String songName;
    public final String artistName;
    public final String songUrl;

    public SongInfo(String songName, String artistName, String songUrl) {
        this.songName = songName;
        this.artistName = artistName;
        this.songUrl = songUrl;
    }
}
