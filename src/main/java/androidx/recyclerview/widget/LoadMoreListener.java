package androidx.recyclerview.widget;

import android.view.View;

import androidx.activity.IndexedRunnable;
import androidx.annotation.NonNull;

import com.calsabex.allvideodownloader.activities.BulkDownloaderProfileActivity;

/** The "load more" footer of the bulk-profile list: a hint at the list's end, a tap loads the next page. */
public final class LoadMoreListener extends RecyclerView.OnScrollListener implements View.OnClickListener {
    public final BulkDownloaderProfileActivity activity;

    public LoadMoreListener(BulkDownloaderProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && activity.hasNextPage()) {
            activity.runOnUiThread(new IndexedRunnable(this, 12));
        }
    }

    @Override
    public void onClick(View footer) {
        footer.setVisibility(View.GONE);
        activity.loadNextPage();
    }
}
