/*
 * Runs one UI update on a FileListFragment, and the action code given at construction picks which
 * one. As a Runnable it can be handed to whatever posts work, and it reads the fragment's state
 * only when run, not when built. Messages come from string resources through the fragment's
 * activity. The rebind case builds a new FileListAdapter over the fragment's current files list,
 * with a FileActionListener tied back to the same fragment.
 */
package app.download.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;

/**
 * UI actions run for FileListFragment; the action selects what is done.
 */
public final class FragmentUiRunnable implements Runnable {

    public final FileListFragment fragment;
    /**
     * 0 and any value with no case show the error_occ message, 1 shows file_del, 2 makes emptyView
     * visible and 3 rebinds the file list.
     */
    public final int action;

    public FragmentUiRunnable(FileListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        FileListFragment f = fragment;
        switch (action) {
            case 0 -> {
                int flag = FileListFragment.COMPANION_FLAG;
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // Posting this to run after the fragment is detached therefore throws instead of
                // doing nothing.
                kotlin.collections.CoYr4_2.ahx(f.requireActivity(), f.requireActivity().getString(R.string.error_occ));
            }
            case 1 -> {
                int flag = FileListFragment.COMPANION_FLAG;
                kotlin.collections.CoYr4_2.ahx(f.requireActivity(), f.requireActivity().getString(R.string.file_del));
            }
            // Only shows emptyView. Nothing in this class hides it again or hides the recycler.
            case 2 -> f.binding.emptyView.setVisibility(View.VISIBLE);
            case 3 -> {
                int flag = FileListFragment.COMPANION_FLAG;
                // A new adapter is built on each run, so it takes whatever f.files holds at that
                // moment. Changes to the list after this point need another rebind or a notify on
                // this adapter.
                adapters.FileListAdapter adapter = new adapters.FileListAdapter(f.requireActivity(), f.files,
                        new FileActionListener(f));
                ((RecyclerView)f.binding.recyclerView).setAdapter(adapter);
            }
            default -> {
                int flag = FileListFragment.COMPANION_FLAG;
                kotlin.collections.CoYr4_2.ahx(f.requireActivity(), f.requireActivity().getString(R.string.error_occ));
            }
        }
    }
}
