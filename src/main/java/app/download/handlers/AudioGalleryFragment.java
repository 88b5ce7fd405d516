/*
 * Lists the audio files in the InstaStory/audios folder under the public Downloads directory in a
 * RecyclerView, newest first, next to a SeekBar wired to AudioSeekBarListener. onCreateView
 * inflates the layout and checks that its three child views exist. It then builds the list, fills
 * it through loadAudioFiles, and schedules refreshRunnable on delayHandler one second later.
 * Failures reach the user through AudioGalleryActionRunnable posted on the UI thread: code 0 when
 * loading throws, code 1 when the folder cannot be listed. onDestroyView frees the player and
 * removes the pending callbacks from both handlers, so work started for a view does not outlive
 * it.
 */
package app.download.handlers;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.models.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import adapters.RecyclerViewAdapter;
import bindings.ViewBindingHolder;
import listeners.AudioSeekBarListener;
import playback.ProgressUpdater;
import views.ViewLookup;

public class AudioGalleryFragment extends Fragment {

    public static final int DEFAULT_FLAG;
    public RecyclerViewAdapter adapter;
    /**
     * onDestroyView tolerates a null here and stops and releases only a player that has been
     * assigned.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Recreated in every onCreateView before loadAudioFiles appends to it, so a retained fragment
     * does not pile up entries from an earlier view.
     */
    public ArrayList<SongInfo> songs;

    public ViewBindingHolder binding;
    /**
     * Both handlers use the looper of the thread that constructs the fragment; uiHandler is used
     * here only to remove updateRunnable, and delayHandler runs refreshRunnable.
     */
    public final Handler uiHandler = new Handler();
    public final Handler delayHandler = new Handler();
    public ProgressUpdater updateRunnable;
    public androidx.activity.SeekBarTicker refreshRunnable;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInState){
        super.onCreate(savedInState);
        // Keeps the same fragment instance across configuration changes, so fields such as the
        // handlers and mediaPlayer survive while the view is destroyed and rebuilt.
        setRetainInstance(true);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audiogallery, container, false);

        // Look up the required child views; the id of the first missing one is reported
        int missingId = R.id.noresultfound;
        // Each lookup runs only if the one before it succeeded, and missingId is advanced just
        // before it, so missingId always names the first view that is absent.
        TextView noResultView = (TextView) ViewLookup.findChildViewById(view, R.id.noresultfound);
        if (noResultView != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.seekBar;
                SeekBar seekBar = (SeekBar) ViewLookup.findChildViewById(view, R.id.seekBar);
                if (seekBar != null) {
                    binding = new ViewBindingHolder((LinearLayout) view, noResultView, recyclerView, seekBar, 10);

                    songs = new ArrayList<SongInfo>();

                    // Setup RecyclerView
                    RecyclerView.LayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(requireActivity());
                    // The divider follows the layout manager's orientation, which is vertical for
                    // a default LinearLayoutManager, so a line is drawn between rows.
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(((RecyclerView) binding.recyclerView).getContext(), ((LinearLayoutManager) RecyclerViewLayoutManager).getOrientation());
                    ((RecyclerView) binding.recyclerView).setLayoutManager(RecyclerViewLayoutManager);
                    ((RecyclerView) binding.recyclerView).addItemDecoration(itemDecoration);

                    // The exception is caught so that the view is still returned; the list stays
                    // empty and code 0 is posted to the UI thread instead.
                    try {
                        loadAudioFiles();
                    } catch (Exception e) {
                        requireActivity().runOnUiThread(new AudioGalleryActionRunnable(this, 0));
                        e.printStackTrace();
                    }

                    // Built with code 27; it is started one second after the view is made and
                    // removed again in onDestroyView.
                    refreshRunnable = new androidx.activity.SeekBarTicker(this,27);

                    // Start the runnable after one second
                    delayHandler.postDelayed(refreshRunnable, 1000);

                    // SeekBar listener for user interaction
                    ((SeekBar) binding.seekBar).setOnSeekBarChangeListener(new AudioSeekBarListener(this));

                    LinearLayout root;
                    // Both branches return binding.root, so the result is the inflated
                    // LinearLayout whatever bindingType holds.
                    switch (binding.bindingType) {
                        case 9:
                            root = (LinearLayout) binding.root;
                            break;
                        default:
                            root = (LinearLayout) binding.root;
                            break;
                    }
                    return root;
                }
            }
        }
        // Reached when any lookup returns null. For example, if noresultfound and recyclerView
        // exist but seekBar does not, missingId is R.id.seekBar and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    public final void loadAudioFiles() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/InstaStory/audios/";
        File directory = new File(path);
        // listFiles returns null when the path is not a readable directory, which leads to the
        // else branch; an existing empty folder yields an empty array and an empty adapter.
        File[] files = directory.listFiles();


        if (files != null) {


            // Sorting only matters with two or more entries; LASTMODIFIED_REVERSE puts the most
            // recently modified file first.
            if (files.length > 1) {
                Arrays.sort( files, LastModifiedFileComparator.LASTMODIFIED_REVERSE );
            }

            for (File file : files) {
                // The suffix match is case-sensitive, so a name ending in .MP3 is skipped.
                if (file.getName().endsWith(".mp3") || file.getName().endsWith(".m4a") || file.getName().endsWith(".wav")) {
                    // The path has no scheme, so the stored Uri string is the absolute path text
                    // itself.
                    Uri uri = Uri.parse(file.getAbsolutePath()); // Convert file path to URI
                    String songName = file.getName();
                    // The file name fills both of the first two fields, and the third holds the
                    // path string.
                    SongInfo songInfo = new SongInfo(songName, songName, uri.toString());
                    songs.add(songInfo);
                }
            }

            adapter = new RecyclerViewAdapter(requireActivity(), songs, new AudioClickHandler(this));

            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

            // A second, separate AudioClickHandler for the same fragment is assigned to
            // itemListener after the adapter is attached.
            adapter.itemListener = new AudioClickHandler(this);
        }else {
        requireActivity().runOnUiThread(new AudioGalleryActionRunnable(this,1));

    }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("Prog", "run: DESTROY CALLED");

        try {
            // Playback is stopped, reset and released before the reference is cleared, so it does
            // not go on after the view is gone and its resources are freed.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Removing both callbacks keeps queued posts of either runnable from running after the
            // view is gone.
            uiHandler.removeCallbacks(updateRunnable);
            delayHandler.removeCallbacks(refreshRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
