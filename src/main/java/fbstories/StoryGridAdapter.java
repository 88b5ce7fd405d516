/*
 * Binds each story item's name into a text row. Tapping a row enqueues the item's URL with
 * DownloadUtils under a file name derived from that URL, ending in .mp4 for videos and .jpg
 * otherwise.
 */
package fbstories;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextItemHolder;

import app.download.util.DownloadUtils;

import java.util.List;

import kotlin.collections.CoYr4_2;
import models.StoryParser;

/** The grid of Facebook story items; a tap downloads the item. */
public class StoryGridAdapter extends RecyclerView.Adapter<TextItemHolder> {
    private final FragmentActivity activity;
    /**
     * Held by reference, so the caller's list is the adapter's data and changes show once the
     * adapter is notified.
     */
    private final List<StoryParser> stories;

    public StoryGridAdapter(FragmentActivity activity, List<StoryParser> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(TextItemHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled row always downloads the
        // story now at its position.
        StoryParser story = stories.get(position);
        holder.text.setText(story.name);
        holder.itemView.setOnClickListener(view -> DownloadUtils.enqueueDownload(activity, story.url,
                CoYr4_2.fileNameOf(story.url), story.video ? ".mp4" : ".jpg"));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }
}
