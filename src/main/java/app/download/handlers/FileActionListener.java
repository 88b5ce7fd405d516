/*
 * Handles the All tab's row actions for FileListFragment through the fragment's shared files list.
 * Open goes through GalleryFiles.open. Delete removes the file from disk and from that list, then
 * posts UI steps to the main thread.
 */
package app.download.handlers;

import adapters.FileListAdapter;

/** Row actions of FileListFragment: open a file, or delete it and show the list again. */
public final class FileActionListener implements FileListAdapter.DeleteListener {
    public final FileListFragment fragment;

    public FileActionListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openFile(int position) {
        GalleryFiles.open(fragment.requireActivity(), fragment.files, position);
    }

    @Override
    public void deleteFile(int position) {
        // The list entry is removed only after the disk delete succeeds. Steps 1 and 3 then run in
        // the order they were posted, and step 2 follows only when the list is now empty. A failed
        // delete posts step 0.
        if (fragment.files.get(position).delete()) {
            fragment.files.remove(position);
            fragment.requireActivity().runOnUiThread(new FragmentUiRunnable(fragment, 1));
            fragment.requireActivity().runOnUiThread(new FragmentUiRunnable(fragment, 3));
            if (fragment.files.isEmpty()) {
                fragment.requireActivity().runOnUiThread(new FragmentUiRunnable(fragment, 2));
            }
        } else {
            fragment.requireActivity().runOnUiThread(new FragmentUiRunnable(fragment, 0));
        }
    }
}
