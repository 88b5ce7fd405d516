/*
 * Takes parsed network responses for DownloadMainFragment's story and highlight lookups and fills
 * the fragment's recyclers from them. The responseType fixed at construction decides which model
 * class the response is cast to and where it goes. 0 is the highlights users tray, 1 is one user's
 * stories, 2 is one highlight's items, and any other value is the story users tray. Tray types get
 * a horizontal list whose adapter also receives the fragment, while media types get a three-column
 * grid of StoryItemsAdapter. Each branch stores its adapter in a fragment field, and every path,
 * success or failure, sets progressView to GONE.
 */
package app.download.handlers;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;
import com.calsabex.allvideodownloader.models.storymodels.InstaHIghlightModelClass;
import com.calsabex.allvideodownloader.models.storymodels.InstaStoryModelClass;
import com.calsabex.allvideodownloader.models.storymodels.ModelHighlightsUsrTray;
import com.calsabex.allvideodownloader.models.storymodels.ModelInstaItem;
import com.calsabex.allvideodownloader.models.storymodels.ModelUsrTray;
import com.calsabex.allvideodownloader.models.storymodels.ReelsHighlightsMedia;
import com.calsabex.allvideodownloader.models.storymodels.ReelsMedia;

import java.util.ArrayList;

import adapters.HighlightsUsersAdapter;
import adapters.StoryItemsAdapter;
import adapters.StoryUsersAdapter;

/**
 * Response listener for the story and highlight requests of DownloadMainFragment.
 * The response type selects how the response is shown.
 */
public final class StoryResponseCallback implements com.androidnetworking.interfaces.ParsedRequestListener {

    /**
     * Supplies the binding, the activity used as context, the string lookup and the adapter fields
     * that every branch writes.
     */
    public final DownloadMainFragment fragment;
    /**
     * Must agree with the model class the request was parsed into, because each branch casts the
     * response without checking it.
     */
    public final int responseType;

    public StoryResponseCallback(DownloadMainFragment fragment, int responseType) {
        this.fragment = fragment;
        this.responseType = responseType;
    }

    /**
     * Each branch follows the same order: show the target recycler, hide the spinner, build the
     * adapter into its fragment field, set the layout manager and adapter, then notify. Any
     * exception in that sequence lands in the branch's catch.
     */
    @Override
    public void onResponse(Object response) {
        DownloadMainFragment f = fragment;
        switch (responseType) {
            default -> {
                // The cast sits outside the try. A response of another class therefore throws
                // ClassCastException out of onResponse, and the spinner stays as it was.
                InstaStoryModelClass storyModel = (InstaStoryModelClass)response;
                try {
                    System.out.println("response1122334455_story:  " + storyModel.getTray());
                    bindings.DownloadMainBinding binding1 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding1);
                    // The tray is shown and the spinner hidden before the adapter is built. If a
                    // later step throws, the catch
                    // hides the spinner again but leaves this recycler visible.
                    binding1.storyUsersRecycler.setVisibility(View.VISIBLE);
                    bindings.DownloadMainBinding binding2 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding2);
                    binding2.progressView.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    ArrayList<ModelUsrTray> tray = storyModel.getTray();
                    // The new adapter is stored in the fragment field first, and the lines below
                    // read it back from that field. The recycler and the field therefore hold the
                    // same instance, which replaces any adapter from an earlier response.
                    f.storyUsersListAdapter = new StoryUsersAdapter(activity, tray, f);
                    androidx.fragment.app.FragmentActivity layoutContext = f.myselectedActivity;
                    // HORIZONTAL with reverseLayout false lays the users out left to right in one
                    // scrolling row.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(layoutContext, LinearLayoutManager.HORIZONTAL, false);
                    bindings.DownloadMainBinding binding3 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding3);
                    binding3.storyUsersRecycler.setLayoutManager(layoutManager);
                    bindings.DownloadMainBinding binding4 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding4);
                    binding4.storyUsersRecycler.setAdapter(f.storyUsersListAdapter);
                    RecyclerView.Adapter<?> adapter = f.storyUsersListAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    // Called on a fresh adapter right after setAdapter, so it redraws the same
                    // data and loads nothing new.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A null tray or adapter failure ends here. Only the spinner is hidden, and no
                    // message is shown for the story tray.
                    e.printStackTrace();
                    System.out.println("response1122334455_storyERROR:  " + e.getMessage());
                    bindings.DownloadMainBinding binding5 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding5);
                    binding5.progressView.setVisibility(View.GONE);
                }
            }
            case 0 -> {
                // Mirrors the story tray branch but fills highlightsUsersRecycler and the
                // highlightsUsersListAdapter field. On a network failure, onError case 0 is the
                // matching path.
                InstaHIghlightModelClass highlightModel = (InstaHIghlightModelClass)response;
                try {
                    bindings.DownloadMainBinding binding1 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding1);
                    binding1.highlightsUsersRecycler.setVisibility(View.VISIBLE);
                    bindings.DownloadMainBinding binding2 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding2);
                    binding2.progressView.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    ArrayList<ModelHighlightsUsrTray> highlightsTray = highlightModel.getHighlightsTray();
                    f.highlightsUsersListAdapter = new HighlightsUsersAdapter(activity, highlightsTray, f);
                    androidx.fragment.app.FragmentActivity layoutContext = f.myselectedActivity;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(layoutContext, LinearLayoutManager.HORIZONTAL, false);
                    bindings.DownloadMainBinding binding3 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding3);
                    binding3.highlightsUsersRecycler.setLayoutManager(layoutManager);
                    bindings.DownloadMainBinding binding4 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding4);
                    binding4.highlightsUsersRecycler.setAdapter(f.highlightsUsersListAdapter);
                    RecyclerView.Adapter<?> adapter = f.highlightsUsersListAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("response1122334455_storyERROR:  " + e.getMessage());
                    bindings.DownloadMainBinding binding5 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding5);
                    binding5.progressView.setVisibility(View.GONE);
                }
            }
            case 2 -> {
                // Handles one highlight's contents. It reuses highlightsUsersRecycler for
                // visibility but puts the items into the separate highlightsRecycler grid.
                ReelsHighlightsMedia highlightsMedia = (ReelsHighlightsMedia)response;
                try {
                    bindings.DownloadMainBinding binding1 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding1);
                    // The users tray is shown again alongside the grid, so picking a highlight
                    // keeps the tray above its items.
                    binding1.highlightsUsersRecycler.setVisibility(View.VISIBLE);
                    bindings.DownloadMainBinding binding2 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding2);
                    binding2.progressView.setVisibility(View.GONE);
                    System.out.println("response1122334455_fulldetails_highlightsmm:   " + highlightsMedia.getStatus());
                    // Index 0 must exist. An empty array throws ArrayIndexOutOfBoundsException and
                    // a null one throws NullPointerException, and both go to the catch, which
                    // hides highlightsRecycler and shows nostoryfound.
                    if (highlightsMedia.getReelsMedia()[0].getItems().size() == 0) {
                        androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                        kotlin.collections.CoYr4_2.YJMde(activity);
                        // Zero items does not end the branch. The message is shown, and the code
                        // below still attaches an empty grid and makes highlightsRecycler visible.
                        kotlin.collections.CoYr4_2.Ahx(activity, f.getString(R.string.nostoryfound));
                    }
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    ArrayList<ModelInstaItem> items = highlightsMedia.getReelsMedia()[0].getItems();
                    f.listAllHighlightsOfUserAdapter = new StoryItemsAdapter(activity, items);
                    bindings.DownloadMainBinding binding3 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding3);
                    binding3.highlightsRecycler.setVisibility(View.VISIBLE);
                    androidx.fragment.app.FragmentActivity layoutContext = f.myselectedActivity;
                    // Span count 3 fills rows left to right. For example, 7 items give rows of 3,
                    // 3 and 1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(layoutContext, 3);
                    bindings.DownloadMainBinding binding4 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding4);
                    binding4.highlightsRecycler.setLayoutManager(gridLayoutManager);
                    bindings.DownloadMainBinding binding5 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding5);
                    binding5.highlightsRecycler.setNestedScrollingEnabled(true);
                    bindings.DownloadMainBinding binding6 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding6);
                    // Attached after the layout manager, so the grid layout is in place when
                    // binding starts.
                    binding6.highlightsRecycler.setAdapter(f.listAllHighlightsOfUserAdapter);
                    RecyclerView.Adapter<?> adapter = f.listAllHighlightsOfUserAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Media failures also hide the grid and show nostoryfound, so a malformed
                    // response gives the same message as an empty one but leaves no empty grid on
                    // screen.
                    bindings.DownloadMainBinding binding7 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding7);
                    binding7.highlightsRecycler.setVisibility(View.GONE);
                    e.printStackTrace();
                    bindings.DownloadMainBinding binding8 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding8);
                    binding8.progressView.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    // Fragment.getString needs the fragment attached. If it throws in the try
                    // above, this second call throws again, out of onResponse.
                    kotlin.collections.CoYr4_2.Ahx(activity, f.getString(R.string.nostoryfound));
                }
            }
            case 1 -> {
                // Same steps as case 2 for one user's stories. It uses storyUsersRecycler for
                // visibility, storiesRecycler for the grid and the listAllStoriesOfUserAdapter
                // field.
                ReelsMedia reelsMedia = (ReelsMedia)response;
                try {
                    bindings.DownloadMainBinding binding1 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding1);
                    binding1.storyUsersRecycler.setVisibility(View.VISIBLE);
                    bindings.DownloadMainBinding binding2 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding2);
                    binding2.progressView.setVisibility(View.GONE);
                    System.out.println("response1122334455_fulldetails:   " + reelsMedia.getStatus());
                    // For example, a response whose first entry has 0 items shows nostoryfound and
                    // then still shows an empty three-column storiesRecycler. A response with no
                    // entries at all hides it instead, through the catch.
                    if (reelsMedia.getReelsMedia()[0].getItems().size() == 0) {
                        androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                        kotlin.collections.CoYr4_2.YJMde(activity);
                        kotlin.collections.CoYr4_2.Ahx(activity, f.getString(R.string.nostoryfound));
                    }
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    // Reads index 0 again rather than reusing the earlier lookup, so only the
                    // first entry's items are shown even when more entries arrive.
                    ArrayList<ModelInstaItem> items = reelsMedia.getReelsMedia()[0].getItems();
                    f.listAllStoriesOfUserAdapter = new StoryItemsAdapter(activity, items);
                    bindings.DownloadMainBinding binding3 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding3);
                    binding3.storiesRecycler.setVisibility(View.VISIBLE);
                    androidx.fragment.app.FragmentActivity layoutContext = f.myselectedActivity;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(layoutContext, 3);
                    bindings.DownloadMainBinding binding4 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding4);
                    binding4.storiesRecycler.setLayoutManager(gridLayoutManager);
                    bindings.DownloadMainBinding binding5 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding5);
                    binding5.storiesRecycler.setNestedScrollingEnabled(true);
                    bindings.DownloadMainBinding binding6 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding6);
                    binding6.storiesRecycler.setAdapter(f.listAllStoriesOfUserAdapter);
                    RecyclerView.Adapter<?> adapter = f.listAllStoriesOfUserAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    bindings.DownloadMainBinding binding7 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding7);
                    // Only storiesRecycler is hidden here. storyUsersRecycler, made visible at the
                    // start of the try, stays visible.
                    binding7.storiesRecycler.setVisibility(View.GONE);
                    e.printStackTrace();
                    bindings.DownloadMainBinding binding8 = f.binding;
                    kotlin.collections.CoYr4_2.YJMde(binding8);
                    binding8.progressView.setVisibility(View.GONE);
                    androidx.fragment.app.FragmentActivity activity = f.myselectedActivity;
                    kotlin.collections.CoYr4_2.YJMde(activity);
                    kotlin.collections.CoYr4_2.Ahx(activity, f.getString(R.string.nostoryfound));
                }
            }
        }
    }

    /**
     * Errors split by type. The two tray lookups, 0 and the default, hide the spinner and then
     * call dismissProgressInstagramAndShowMessage. Media lookups 1 and 2 only hide the spinner and
     * leave every recycler in the state it had before the request.
     */
    @Override
    public void onError(ANError anError) {
        DownloadMainFragment f = fragment;
        switch (responseType) {
            case 0 -> {
                anError.printStackTrace();
                System.out.println("response1122334455_storyERROR:  " + anError.getMessage());
                bindings.DownloadMainBinding binding = f.binding;
                kotlin.collections.CoYr4_2.YJMde(binding);
                binding.progressView.setVisibility(View.GONE);
                // Runs after progressView is hidden. No other path in this callback reaches this
                // fragment method.
                f.dismissProgressInstagramAndShowMessage();
            }
            case 1 -> {
                anError.printStackTrace();
                System.out.println("response1122334455_storyERROR:  " + anError.getMessage());
                bindings.DownloadMainBinding binding = f.binding;
                kotlin.collections.CoYr4_2.YJMde(binding);
                // No message here. A failed story lookup for one user leaves the previous grid, if
                // any, on screen.
                binding.progressView.setVisibility(View.GONE);
            }
            case 2 -> {
                anError.printStackTrace();
                System.out.println("response1122334455_storyERROR:  " + anError.getMessage());
                bindings.DownloadMainBinding binding = f.binding;
                kotlin.collections.CoYr4_2.YJMde(binding);
                binding.progressView.setVisibility(View.GONE);
            }
            default -> {
                anError.printStackTrace();
                System.out.println("response1122334455_storyERROR:  " + anError.getMessage());
                bindings.DownloadMainBinding binding = f.binding;
                kotlin.collections.CoYr4_2.YJMde(binding);
                binding.progressView.setVisibility(View.GONE);
                // Any responseType other than 0, 1 or 2 is treated as the story tray, so it gets
                // the same message path as case 0.
                f.dismissProgressInstagramAndShowMessage();
            }
        }
    }
}
