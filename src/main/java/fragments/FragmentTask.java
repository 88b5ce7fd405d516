package fragments;

import androidx.activity.IndexedRunnable;
import androidx.fragment.app.Fragment;

/** Shows the "ads removed" dialog over a fragment's screen (IndexedRunnable case 18 or 19). */
public final class FragmentTask {
    public final Fragment fragment;

    public FragmentTask(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Runs the given IndexedRunnable dialog case on the fragment's UI thread. */
    public void show(int kind) {
        fragment.requireActivity().runOnUiThread(new IndexedRunnable(this, kind));
    }
}
