/*
 * Lists story or highlight items as numbered text rows labelled video or photo by media type, and
 * queues a download of the tapped item through DownloadUtils.enqueueDownload. onItemClick is
 * protected so that subclasses can change what a tap does, and activity is protected for their
 * use.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.models.storymodels.ModelInstaItem;

import java.util.ArrayList;

import app.download.util.DownloadUtils;

/** A grid of story or highlight items; a tap downloads the item. */
public class StoryItemsAdapter extends RecyclerView.Adapter<TextItemHolder> {
    protected final FragmentActivity activity;
    private final ArrayList<ModelInstaItem> items;

    public StoryItemsAdapter(FragmentActivity activity, ArrayList<ModelInstaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /** Downloads the tapped item: a video as .mp4, a photo as .png. */
    protected void onItemClick(ModelInstaItem item) {
        String url = item.getDownloadUrl();
        // Media type 2 downloads as .mp4; every other value, including unknown ones, is saved as
        // .png.
        String format = item.getMediaType() == 2 ? ".mp4" : ".png";
        // The name is "story_" followed by CoYr4_2.fileNameOf(url), and the extension is passed
        // separately as format.
        DownloadUtils.enqueueDownload(activity, url, "story_" + kotlin.collections.CoYr4_2.fileNameOf(url), format);
        kotlin.collections.CoYr4_2.ahx(activity, activity.getString(R.string.don_start));
    }

    @NonNull
    @Override
    public TextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemHolder holder, int position) {
        ModelInstaItem item = items.get(position);
        int label = item.getMediaType() == 2 ? R.string.story_video : R.string.story_photo;
        // Numbers are 1-based, so the row at position 0 formats story_video or story_photo with 1.
        holder.text.setText(activity.getString(label, position + 1));
        holder.itemView.setOnClickListener(view -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
