/*
 * Builds the images tab and acts as its own FileListAdapter.DeleteListener. onCreateView wraps the
 * layout in a ViewBindingHolder, lists only the images folder and gives that same list to the
 * adapter. So openFile and deleteFile index exactly the rows shown. Results reach the screen as
 * FragmentActionRunnable steps posted to the UI thread.
 */
package app.download.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsabex.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

import adapters.FileListAdapter;
import bindings.ViewBindingHolder;

/** The images tab: Download/InstaStory/images newest first; a tap shows one full screen, Delete deletes it. */
public class GalleryFragment extends Fragment implements FileListAdapter.DeleteListener {

    public ViewBindingHolder binding;
    public ArrayList<File> images;
    public FileListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Layout type 9 of the shared binding: the same list with no seek bar.
        binding = new ViewBindingHolder((LinearLayout) view, view.findViewById(R.id.noresultfound), view.findViewById(R.id.recyclerView), null, 9);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        try {
            images = GalleryFiles.list("images");
            adapter = new FileListAdapter(requireActivity(), images, this);
            binding.recyclerView.setAdapter(adapter);
            if (images.isEmpty()) {
                requireActivity().runOnUiThread(new FragmentActionRunnable(this, 2));
            }
        } catch (Exception e) {
            requireActivity().runOnUiThread(new FragmentActionRunnable(this, 0));
        }
        return view;
    }

    @Override
    public final void openFile(int position) {
        // open gets the whole images list, so a tap lets FullViewArrayActivity page through the
        // listed images from the tapped one's place.
        GalleryFiles.open(requireActivity(), images, position);
    }

    @Override
    public final void deleteFile(int position) {
        // The disk delete must succeed before the list entry is removed. notifyItemRemoved then
        // gets the same position, so the adapter's rows stay aligned with images; notifying with
        // another index would leave them out of step. Step 1 follows, step 2 when nothing is left,
        // and step 0 on a failed delete.
        if (images.get(position).delete()) {
            images.remove(position);
            adapter.notifyItemRemoved(position);
            requireActivity().runOnUiThread(new FragmentActionRunnable(this, 1));
            if (images.isEmpty()) {
                requireActivity().runOnUiThread(new FragmentActionRunnable(this, 2));
            }
        } else {
            requireActivity().runOnUiThread(new FragmentActionRunnable(this, 0));
        }
    }
}
