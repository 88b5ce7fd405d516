package com.calsabex.allvideodownloader.activities.newUi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.models.storymodels.InstaHIghlightModelClass;
import com.calsabex.allvideodownloader.models.storymodels.InstaStoryModelClass;
import com.calsabex.allvideodownloader.models.storymodels.ReelsHighlightsMedia;
import com.calsabex.allvideodownloader.models.storymodels.ReelsMedia;

import java.util.ArrayList;
import java.util.List;

import adapters.HighlightsUsersListAdapter;
import adapters.StoryUsersListAdapter;
import adapters.UserStoryItemsAdapter;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.DownloadClickListener;
import app.ui.callbacks.SearchCloseListener;
import app.ui.callbacks.StoryResponseHandler;
import app.ui.callbacks.StoryResponseHandler2;
import bindings.DownloadMainFragmentNewUiBinding;
import fbstories.StoryGridAdapter;
import fbusers.FbUserListAdapter;
import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;
import models.StoryData;
import models.StoryParser;

/** The new UI's stories tab: Instagram stories and highlights, Facebook stories, and their search. */
public class DownloadMainFragmentNewUi extends Fragment {
    public StoryUsersListAdapter storyUsersListAdapter;
    public HighlightsUsersListAdapter highlightsUsersListAdapter;
    public UserStoryItemsAdapter listAllStoriesOfUserAdapter;
    public UserStoryItemsAdapter listAllHighlightsOfUserAdapter;
    public FbUserListAdapter fbuserlistadapter;
    public StoryGridAdapter fbstory_adapter;
    private ArrayList<StoryParser> fbstorieslist = new ArrayList<>();
    private DownloadMainFragmentNewUiBinding binding;

    public DownloadMainFragmentNewUi() {
        super(R.layout.download_main_fragment_new_ui);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = new DownloadMainFragmentNewUiBinding(view);
        storyUsersListAdapter = new StoryUsersListAdapter(requireActivity(), new ArrayList<>(), this);
        binding.loadStoriesButton.setOnClickListener(new DownloadClickListener(this, 0));
        binding.loadFbStoriesButton.setOnClickListener(new DownloadClickListener(this, 1));
        binding.storySearchView.setOnQueryTextListener(new StoryResponseHandler2(this, 0));
        binding.storySearchView.setOnCloseListener(new SearchCloseListener(this));
        binding.fbUsersSearchView.setOnQueryTextListener(new StoryResponseHandler2(this, 1));
        binding.fbUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public DownloadMainFragmentNewUiBinding getBinding() {
        return binding;
    }

    public List<StoryParser> getFbstorieslist() {
        return fbstorieslist;
    }

    /** Keeps the Facebook stories and lists their users, searchable by name. */
    public void setFbstorieslist(ArrayList<StoryParser> stories) {
        fbstorieslist = stories;
        fbuserlistadapter = new FbUserListAdapter(this, stories);
        binding.fbUsersRecyclerView.setAdapter(fbuserlistadapter);
    }

    /** Shows every item of one user's Facebook story in the stories grid. */
    public void showFBSTORYData(StoryData data) {
        fbstory_adapter = new StoryGridAdapter(requireActivity(), data.items);
        binding.storiesRecyclerView.setAdapter(fbstory_adapter);
    }

    /** Loads the stories tray of the people the logged-in user follows (mode 3). */
    public void loadStoriesTray() {
        binding.progressView.setVisibility(View.VISIBLE);
        getInstagram("feed/reels_tray/", InstaStoryModelClass.class, 3);
    }

    /** Loads one user's stories (mode 1) and highlights tray (mode 0): a tap on the stories tray. */
    public void loadUserStories(String userId) {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.highlightsView.setVisibility(View.VISIBLE);
        getInstagram("feed/reels_media/?reel_ids=" + userId, ReelsMedia.class, 1);
        getInstagram("highlights/" + userId + "/highlights_tray/", InstaHIghlightModelClass.class, 0);
    }

    /** Loads the items of one highlight (mode 2): a tap on the highlights tray. */
    public void loadHighlight(String highlightId) {
        binding.progressView.setVisibility(View.VISIBLE);
        getInstagram("feed/reels_media/?reel_ids=" + highlightId, ReelsHighlightsMedia.class, 2);
    }

    /** Loads one Facebook user's whole story: a tap on the users list. */
    public void loadFbStory(String userId) {
        binding.loadingView.setVisibility(View.VISIBLE);
        AndroidNetworking.get(ServerConfig.url(requireContext(), R.string.fb_stories_api_url) + "story?id=" + userId)
                .build().getAsJSONObject(new StoryResponseHandler(this, 1));
    }

    /** GETs an Instagram API path with the session cookie; StoryResponseHandler2 in that mode reads the reply as type. */
    private void getInstagram(String path, Class<?> type, int mode) {
        AndroidNetworking.get(ServerConfig.url(requireContext(), R.string.instagram_api_url) + path).addHeaders("Cookie", CoYr4_2.instagramCookie)
                .build().getAsObject(type, new StoryResponseHandler2(this, mode));
    }

    /** The login screen closed with a session: load the stories tray. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MainActivityNewUi.LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            loadStoriesTray();
        }
    }

    /** "Log in": opens the Instagram login, whose result loads the stories tray. */
    public static void onPrimaryDialogButton(DownloadMainFragmentNewUi fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.startActivityForResult(new Intent(fragment.requireActivity(), InstagramLoginActivity.class), MainActivityNewUi.LOGIN_REQUEST);
    }

    /** "Cancel": closes the login prompt. */
    public static void onSecondaryDialogButton(DownloadMainFragmentNewUi fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** "Instagram stories": loads the stories tray, or asks to log in first when there is no session. */
    public static void onPrimaryViewClick(DownloadMainFragmentNewUi fragment, View view) {
        if (CoYr4_2.instagramCookie.isEmpty()) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(R.string.logininsta)
                    .setMessage(R.string.login_for_stories)
                    .setPositiveButton(R.string.logininsta, new DialogClickListener(fragment, 0))
                    .setNegativeButton(R.string.cancel, new DialogClickListener(fragment, 1))
                    .show();
            return;
        }
        fragment.loadStoriesTray();
    }

    /** "Facebook stories": loads the newest story item of each user into the grid (code 0). */
    public static void onSecondaryViewClick(DownloadMainFragmentNewUi fragment, View view) {
        fragment.binding.loadingView.setVisibility(View.VISIBLE);
        AndroidNetworking.get(ServerConfig.url(fragment.requireContext(), R.string.fb_stories_api_url) + "stories")
                .build().getAsJSONObject(new StoryResponseHandler(fragment, 0));
    }
}
