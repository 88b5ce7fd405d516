/*
 * Lists songs as one-line TextItemHolder rows showing songName, and passes the tapped SongInfo to
 * the AudioClickHandler in itemListener; the context argument is not kept.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.models.SongInfo;

import java.util.ArrayList;

import app.download.handlers.AudioClickHandler;

/** Rows of the audio tab: one song name per row; a tap goes to itemListener. */
public final class RecyclerViewAdapter extends RecyclerView.Adapter<TextItemHolder> {
    private final ArrayList<SongInfo> songs;
    /**
     * Public and not final, so callers may swap the handler. Every click lambda reads this field
     * when it fires, so a replacement also applies to rows that are already bound.
     */
    public AudioClickHandler itemListener;

    public RecyclerViewAdapter(Context context, ArrayList<SongInfo> songs, AudioClickHandler itemListener) {
        this.songs = songs;
        this.itemListener = itemListener;
    }

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextItemHolder row, int position) {
        SongInfo song = songs.get(position);
        row.text.setText(song.songName);
        // The song is captured at bind time, so the callback receives the SongInfo that the row
        // showed.
        row.itemView.setOnClickListener(v -> itemListener.onSongClick(song));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
