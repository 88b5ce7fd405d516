package fragments;

import androidx.activity.Ahx_2;
import androidx.fragment.app.Fragment;

/** Shows the "ads removed" dialog over a fragment's screen (Ahx_2 case 18 or 19). */
public final class FragmentTask {
    public final Fragment fragment;

    public FragmentTask(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Runs the given Ahx_2 dialog case on the fragment's UI thread. */
    public void show(int kind) {
        fragment.requireActivity().runOnUiThread(new Ahx_2(this, kind));
    }
}
