/*
 * Serves both as the parsed-response listener for story and highlight requests and as the query
 * listener for a search box, all acting on one DownloadMainFragmentNewUi. mode chooses the
 * expected response model and which views and adapter fields get filled: 0 a highlights tray, 1
 * one user's stories, 2 one highlight's items, anything else the stories tray. Each successful
 * response reveals its RecyclerView, hides progressView, stores a fresh adapter on the fragment,
 * then attaches a layout manager and that adapter. For search, mode 0 filters
 * storyUsersListAdapter and every other mode filters fbuserlistadapter.
 */
package app.ui.callbacks;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.newUi.DownloadMainFragmentNewUi;
import com.calsabex.allvideodownloader.models.storymodels.InstaHIghlightModelClass;
import com.calsabex.allvideodownloader.models.storymodels.InstaStoryModelClass;
import com.calsabex.allvideodownloader.models.storymodels.ReelsHighlightsMedia;
import com.calsabex.allvideodownloader.models.storymodels.ReelsMedia;

import adapters.HighlightsUsersListAdapter;
import adapters.StoryUsersListAdapter;
import adapters.UserStoryItemsAdapter;
import fbusers.FbUserListAdapter;

public final class StoryResponseHandler2 implements ParsedRequestListener, SearchView.OnQueryTextListener {
    /**
     * Fixed per instance. The same value drives onResponse, onError and both query callbacks, so
     * an instance made for one response type also fixes its search target.
     */
    public final int mode;
    /**
     * Every branch reaches views and adapter fields through this fragment's binding, and the
     * requireActivity calls throw if the fragment is detached when a response arrives.
     */
    public final DownloadMainFragmentNewUi fragment;

    @Override
    public void onResponse(Object o) {
        int mode = this.mode;
        DownloadMainFragmentNewUi fragment = this.fragment;
        switch (mode) {
            case 0: {
                // The cast sits outside the try, so a response of the wrong model type escapes as
                // ClassCastException instead of reaching the catch; the other modes cast the same
                // way.
                InstaHIghlightModelClass insta = (InstaHIghlightModelClass) o;
                kotlin.collections.CoYr4_2.coJ(insta, "response");
                try {
                    // The list is made visible before the adapter is built. If building fails, the
                    // catch hides the progress view and the whole highlights section, as onError
                    // does.
                    fragment.getBinding().highlightUsersRecyclerView.setVisibility(android.view.View.VISIBLE);

                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);

                    // Stored on the fragment before being attached, so the field and the
                    // RecyclerView share one adapter instance.
                    fragment.highlightsUsersListAdapter =
                            new HighlightsUsersListAdapter(fragment.requireActivity(),
                                    insta.getHighlightsTray(),
                                    fragment);

                    // Horizontal and not reversed, so the highlight users appear in a single
                    // sideways-scrolling row.
                    LinearLayoutManager mLayoutManager11 =
                            new LinearLayoutManager(fragment.requireActivity(), RecyclerView.HORIZONTAL, false);
                    fragment.getBinding().highlightUsersRecyclerView.setLayoutManager(mLayoutManager11);
                    fragment.getBinding().highlightUsersRecyclerView.setAdapter(fragment.highlightsUsersListAdapter);

                    RecyclerView.Adapter<?> adapter = fragment.highlightsUsersListAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                    String line2 = "response1122334455_storyERROR:  " + e.getMessage();
                    System.out.println(line2);

                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                    fragment.getBinding().highlightsView.setVisibility(android.view.View.GONE);
                }
                return;
            }

            case 1: {
                ReelsMedia reelsMedia = (ReelsMedia) o;
                kotlin.collections.CoYr4_2.coJ(reelsMedia, "response");
                try {
                    fragment.getBinding().storyUsersRecyclerView.setVisibility(android.view.View.VISIBLE);

                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);

                    String line1 = "response1122334455_fulldetails:   " + reelsMedia.getStatus();
                    System.out.println(line1);

                    // Only the first reel is read. An empty reels array throws
                    // ArrayIndexOutOfBoundsException, which the catch turns into the nostoryfound
                    // path. An empty item list only reports nostoryfound and still builds an empty
                    // grid.
                    if (reelsMedia.getReelsMedia()[0].getItems().size() == 0) {
                        kotlin.collections.CoYr4_2.Ahx(
                                fragment.requireActivity(),
                                fragment.getString(R.string.nostoryfound));
                    }

                    fragment.listAllStoriesOfUserAdapter =
                            new UserStoryItemsAdapter(fragment.requireActivity(),
                                    reelsMedia.getReelsMedia()[0].getItems());

                    fragment.getBinding().userStoriesRecyclerView.setVisibility(android.view.View.VISIBLE);

                    // Three columns, so 7 story items lay out as rows of 3, 3 and 1.
                    GridLayoutManager mLayoutManager11 = new GridLayoutManager(fragment.requireActivity(), 3);
                    fragment.getBinding().userStoriesRecyclerView.setLayoutManager(mLayoutManager11);
                    fragment.getBinding().userStoriesRecyclerView.setNestedScrollingEnabled(true);

                    RecyclerView storiesRecyclerView = fragment.getBinding().userStoriesRecyclerView;
                    UserStoryItemsAdapter adapter = fragment.listAllStoriesOfUserAdapter;
                    if (adapter == null) {
                        kotlin.collections.CoYr4_2.throwUninitialized("listAllStoriesOfUserAdapter");
                        throw null;
                    }
                    storiesRecyclerView.setAdapter(adapter);

                    RecyclerView.Adapter<?> listAdapter = fragment.listAllStoriesOfUserAdapter;
                    if (listAdapter == null) {
                        kotlin.collections.CoYr4_2.throwUninitialized("listAllStoriesOfUserAdapter");
                        throw null;
                    }
                    listAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // On any failure the user story grid is hidden again, undoing the visibility
                    // set inside the try.
                    fragment.getBinding().userStoriesRecyclerView.setVisibility(android.view.View.GONE);
                    e.printStackTrace();
                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                    kotlin.collections.CoYr4_2.Ahx(
                            fragment.requireActivity(),
                            fragment.getString(R.string.nostoryfound));
                }
                return;
            }

            case 2: {
                ReelsHighlightsMedia reelsMedia = (ReelsHighlightsMedia) o;
                kotlin.collections.CoYr4_2.coJ(reelsMedia, "response");
                try {
                    fragment.getBinding().highlightUsersRecyclerView.setVisibility(android.view.View.VISIBLE);

                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);

                    String line1 = "response1122334455_fulldetails_highlightsmm:   " + reelsMedia.getStatus();
                    System.out.println(line1);

                    // Same first-reel rule as mode 1: an empty array lands in the catch, while an
                    // empty item list reports nostoryfound but still builds the grid.
                    if (reelsMedia.getReelsMedia()[0].getItems().size() == 0) {
                        kotlin.collections.CoYr4_2.Ahx(
                                fragment.requireActivity(),
                                fragment.getString(R.string.nostoryfound));
                    }

                    // Highlight items get their own adapter field, separate from
                    // listAllStoriesOfUserAdapter, and the same three-column grid in
                    // userHighlightsRecyclerView.
                    fragment.listAllHighlightsOfUserAdapter =
                            new UserStoryItemsAdapter(fragment.requireActivity(),
                                    reelsMedia.getReelsMedia()[0].getItems());

                    fragment.getBinding().userHighlightsRecyclerView.setVisibility(android.view.View.VISIBLE);

                    GridLayoutManager mLayoutManager11 = new GridLayoutManager(fragment.requireActivity(), 3);
                    fragment.getBinding().userHighlightsRecyclerView.setLayoutManager(mLayoutManager11);
                    fragment.getBinding().userHighlightsRecyclerView.setNestedScrollingEnabled(true);
                    fragment.getBinding().userHighlightsRecyclerView.setAdapter(fragment.listAllHighlightsOfUserAdapter);

                    RecyclerView.Adapter<?> adapter = fragment.listAllHighlightsOfUserAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    fragment.getBinding().userHighlightsRecyclerView.setVisibility(android.view.View.GONE);
                    e.printStackTrace();
                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                    kotlin.collections.CoYr4_2.Ahx(
                            fragment.requireActivity(),
                            fragment.getString(R.string.nostoryfound));
                }
                return;
            }

            default: {
                // Any mode other than 0, 1 or 2 lands here and expects an InstaStoryModelClass.
                InstaStoryModelClass insta = (InstaStoryModelClass) o;
                kotlin.collections.CoYr4_2.coJ(insta, "response");
                try {
                    String line1 = "response1122334455_story:  " + insta.getTray();
                    System.out.println(line1);


                    fragment.getBinding().storyUsersRecyclerView.setVisibility(android.view.View.VISIBLE);

                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);

                    fragment.storyUsersListAdapter =
                            new StoryUsersListAdapter(fragment.requireActivity(), insta.getTray(), fragment);

                    LinearLayoutManager mLayoutManager11 =
                            new LinearLayoutManager(fragment.requireActivity(), RecyclerView.HORIZONTAL, false);
                    fragment.getBinding().storyUsersRecyclerView.setLayoutManager(mLayoutManager11);
                    fragment.getBinding().storyUsersRecyclerView.setAdapter(fragment.storyUsersListAdapter);

                    RecyclerView.Adapter<?> adapter = fragment.storyUsersListAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                    String line2 = "response1122334455_storyERROR:  " + e.getMessage();
                    System.out.println(line2);

                    // Unlike mode 0, a failure here leaves storyUsersRecyclerView visible, as set
                    // at the top of the try, and only hides the progress view.
                    fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public void onError(ANError anError) {
        int mode = this.mode;
        DownloadMainFragmentNewUi fragment = this.fragment;
        // Mode 0 hides the whole highlights section. Every other mode only hides the progress
        // view.
        switch (mode) {
            case 0: {
                kotlin.collections.CoYr4_2.coJ(anError, "anError");
                anError.printStackTrace();
                fragment.getBinding().highlightsView.setVisibility(android.view.View.GONE);
                return;
            }

            case 1: {
                kotlin.collections.CoYr4_2.coJ(anError, "anError");
                // Mode 1 logs a fixed line without any error detail, while mode 2 appends
                // anError.getMessage().
                String line = "response1122334455:   Failed2";
                System.out.println(line);
                fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                return;
            }

            case 2: {
                kotlin.collections.CoYr4_2.coJ(anError, "anError");

                String line1 = "response1122334455highlightsmm:   Failed2" + anError.getMessage();
                System.out.println(line1);

                fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                return;
            }

            default: {
                kotlin.collections.CoYr4_2.coJ(anError, "anError");
                anError.printStackTrace();
                fragment.getBinding().progressView.setVisibility(android.view.View.GONE);
                return;
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        int mode = this.mode;
        DownloadMainFragmentNewUi fragment = this.fragment;
        switch (mode) {
            case 0: {
                // A null query, or an adapter not yet built by a stories-tray response, skips
                // filtering, and the method still returns true.
                if (s != null && fragment.storyUsersListAdapter != null) {
                    StoryUsersListAdapter adapter = fragment.storyUsersListAdapter;
                    kotlin.collections.CoYr4_2.YJMde(adapter);
                    adapter.getFilter().filter(s);
                }
                return true;
            }

            default: {
                // Starts false so that any Exception in the try, including the throw null after
                // throwUninitialized for a missing fbuserlistadapter, yields false. A null query
                // skips filtering yet returns true.
                boolean ret = false;
                try {
                    if (s != null) {
                        String logLine = "dhsahdhashdk " + s;
                        System.out.println(logLine);
                        FbUserListAdapter adapter = fragment.fbuserlistadapter;
                        if (adapter == null) {
                            kotlin.collections.CoYr4_2.throwUninitialized("fbuserlistadapter");
                            throw null;
                        }
                        adapter.getFilter().filter(s);
                    }
                    ret = true;
                } catch (Exception e) {
                    ret = false;
                    e.printStackTrace();
                }
                return ret;
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Both modes return false, which lets SearchView perform its default submit
                // action; mode 0 does nothing else.
                return false;
            }
            default: {
                String line = "dhsahdhashdk ss " + query;
                System.out.println(line);
                return false;
            }
        }
    }

    public StoryResponseHandler2(DownloadMainFragmentNewUi fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
