/*
 * Builds the videos tab. It inflates fragment_file_list, lists the videos folder newest first into
 * videos and gives that list to a FileListAdapter, with this fragment as the open listener. A
 * tapped row's position therefore indexes the same list in openFile. An empty list posts
 * ViewActionRunnable step 1; an exception while listing or binding posts step 0.
 */
package app.download.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsabex.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

import adapters.FileListAdapter;
import bindings.FileListBinding;

/** The videos tab: lists Download/InstaStory/videos newest first; a tap plays the video. */
public class MediaListFragment extends Fragment implements FileListAdapter.OpenListener {

    public FileListBinding binding;
    public ArrayList<File> videos;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FileListBinding(inflater.inflate(R.layout.fragment_file_list, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        try {
            videos = GalleryFiles.list("videos");
            binding.recyclerView.setAdapter(new FileListAdapter(requireActivity(), videos, this));
            if (videos.isEmpty()) {
                requireActivity().runOnUiThread(new ViewActionRunnable(this, 1));
            }
        } catch (Exception e) {
            requireActivity().runOnUiThread(new ViewActionRunnable(this, 0));
        }
        return binding.root;
    }

    @Override
    public final void openFile(int position) {
        // GalleryFiles.open starts VideoPlayActivity for a file without an image extension and
        // FullViewArrayActivity for one with an image extension.
        GalleryFiles.open(requireActivity(), videos, position);
    }
}
