package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A one-line text row of the story and song adapters. */
public class TextItemHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public TextItemHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        text = (TextView) itemView;
        text.setPadding(24, 24, 24, 24);
    }
}
