package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.models.SongInfo;

import java.util.ArrayList;

import app.download.handlers.AudioClickHandler;

/** Rows of the audio tab: one song name per row; a tap goes to itemListener. */
public final class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.SongRow> {
    private final Context context;
    private final ArrayList<SongInfo> songs;
    public AudioClickHandler itemListener;

    public RecyclerViewAdapter(Context context, ArrayList<SongInfo> songs, AudioClickHandler itemListener) {
        this.context = context;
        this.songs = songs;
        this.itemListener = itemListener;
    }

    @Override
    public SongRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongRow(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(SongRow row, int position) {
        SongInfo song = songs.get(position);
        ((TextView) row.itemView).setText(song.songName);
        row.itemView.setOnClickListener(v -> itemListener.onSongClick(song));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /** The view of one song row. */
    public static final class SongRow extends RecyclerView.ViewHolder {
        SongRow(View view) {
            super(view);
        }
    }
}
