/*
 * Builds the All tab. It inflates fragment_file_list and fills the files list from the videos,
 * images and audios folders. GalleryFiles.list sorts after merging, so the list is newest first
 * across all three folders. It then posts UI step 3, plus step 2 for an empty list.
 * FileActionListener later edits this same files list.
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

import bindings.FileListBinding;

/** The "All" tab: every downloaded file newest first, opened or deleted through FileActionListener. */
public class FileListFragment extends Fragment {

    public static final int COMPANION_FLAG = 0;
    public FileListBinding binding;
    public ArrayList<File> files;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FileListBinding(inflater.inflate(R.layout.fragment_file_list, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        try {
            files = GalleryFiles.list("videos", "images", "audios");
            requireActivity().runOnUiThread(new FragmentUiRunnable(this, 3));
            if (files.isEmpty()) {
                requireActivity().runOnUiThread(new FragmentUiRunnable(this, 2));
            }
        } catch (Exception e) {
            // Any exception while listing or posting posts step 0 instead, and the view is still
            // returned.
            requireActivity().runOnUiThread(new FragmentUiRunnable(this, 0));
        }
        return binding.root;
    }
}
