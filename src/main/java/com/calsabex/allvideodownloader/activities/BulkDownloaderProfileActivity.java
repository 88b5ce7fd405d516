/*
 * Lists an Instagram profile's media a page at a time and downloads items one by one or all at
 * once. Show profile resets the list and cursor and starts a ProfileLoader on a new thread. Pages
 * arrive through addPage, and refreshList redraws the rows and the footer. nextMaxId is the paging
 * cursor, and empty means no further page.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LoadMoreListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.download.util.DownloadUtils;
import base.BaseActivity;
import profile.ProfileLoader;

/** Bulk download: lists an Instagram profile's photos and videos page by page, to download one or all. */
public class BulkDownloaderProfileActivity extends BaseActivity {
    /**
     * MediaAdapter reads this list by position and addPage appends to it. addPage does not redraw,
     * so its caller must call refreshList afterwards for new rows to show.
     */
    public final ArrayList<ProfileLoader.Media> media = new ArrayList<>();
    private String username = "";
    /**
     * Starts empty, so before any load hasNextPage is false and the footer stays hidden.
     */
    private String nextMaxId = "";
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View loadMore;
    private View downloadAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_profile);
        EditText usernameInput = findViewById(R.id.usernameInput);
        RecyclerView list = findViewById(R.id.mediaList);
        loadMore = findViewById(R.id.loadMore);
        downloadAll = findViewById(R.id.downloadAll);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaAdapter();
        list.setAdapter(adapter);
        LoadMoreListener footer = new LoadMoreListener(this);
        list.addOnScrollListener(footer);
        loadMore.setOnClickListener(footer);
        findViewById(R.id.showProfile).setOnClickListener(v -> {
            // The name is trimmed and every @ removed, so " @example_user " becomes
            // "example_user". The list is cleared and redrawn before the thread starts, so the old
            // rows vanish at once and the first page is requested with an empty cursor.
            username = usernameInput.getText().toString().trim().replace("@", "");
            media.clear();
            nextMaxId = "";
            refreshList(this);
            new Thread(new ProfileLoader(this, username, "")).start();
        });
        downloadAll.setOnClickListener(v -> {
            // Enqueues only the items loaded so far; pages not yet fetched are left out.
            for (ProfileLoader.Media item : media) {
                download(item);
            }
        });
        refreshList(this);
    }

    /** Shows the loaded media, and the "load more" footer while the profile has more pages. */
    public static void refreshList(BulkDownloaderProfileActivity activity) {
        activity.adapter.notifyDataSetChanged();
        // After a page whose next cursor is "abc" the footer shows; after the last page, where the
        // cursor is "", it hides.
        activity.loadMore.setVisibility(activity.hasNextPage() ? View.VISIBLE : View.GONE);
        // Download all stays disabled while nothing is loaded, for example right after Show
        // profile clears the list.
        activity.downloadAll.setEnabled(!activity.media.isEmpty());
    }

    /** Appends a loaded page; next is the cursor of the page after it, "" on the last one. */
    public void addPage(List<ProfileLoader.Media> page, String next) {
        media.addAll(page);
        nextMaxId = next;
    }

    public boolean hasNextPage() {
        return !nextMaxId.isEmpty();
    }

    public void loadNextPage() {
        // Uses the cursor as it is now. The footer's onClick hides the footer first, and the
        // loaded page then advances nextMaxId through addPage.
        new Thread(new ProfileLoader(this, username, nextMaxId)).start();
    }

    private void download(ProfileLoader.Media item) {
        DownloadUtils.enqueueDownload(this, item.url, item.name, item.format);
    }

    /** Rows of media: the kind and the post's name; a tap downloads it. */
    private final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // text1 reads video only for the ".mp4" format and photo for any other; text2 shows
            // the item's name.
            ProfileLoader.Media item = media.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(".mp4".equals(item.format) ? R.string.video : R.string.photo);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.name);
            // Each bind sets a new click listener, so a recycled row downloads the item it now
            // shows.
            holder.itemView.setOnClickListener(v -> download(item));
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
