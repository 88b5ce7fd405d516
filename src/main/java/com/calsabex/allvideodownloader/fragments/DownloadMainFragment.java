package com.calsabex.allvideodownloader.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.androidnetworking.AndroidNetworking;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.activities.BulkDownloaderProfileActivity;
import com.calsabex.allvideodownloader.activities.CoinsConsumableItemsActivity;
import com.calsabex.allvideodownloader.activities.DLApiActivity;
import com.calsabex.allvideodownloader.activities.GalleryActivity;
import com.calsabex.allvideodownloader.activities.InstagramFollowersList;
import com.calsabex.allvideodownloader.activities.InstagramLoginActivity;
import com.calsabex.allvideodownloader.activities.SubscriptionActivity;
import com.calsabex.allvideodownloader.activities.TikTokDownloadWebview;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.activities.newUi.SettingActivity;
import com.calsabex.allvideodownloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.calsabex.allvideodownloader.models.storymodels.InstaHIghlightModelClass;
import com.calsabex.allvideodownloader.models.storymodels.InstaStoryModelClass;
import com.calsabex.allvideodownloader.models.storymodels.ModelHighlightsUsrTray;
import com.calsabex.allvideodownloader.models.storymodels.ModelUsrTray;
import com.calsabex.allvideodownloader.models.storymodels.ReelsHighlightsMedia;
import com.calsabex.allvideodownloader.models.storymodels.ReelsMedia;
import com.calsabex.allvideodownloader.webservices.DownloadVideosMain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapters.HighlightsUsersAdapter;
import adapters.StoryItemsAdapter;
import adapters.StoryUsersAdapter;
import ads.FullScreenAdHelper;
import app.download.handlers.DialogClickListener;
import app.download.handlers.DownloadActionRunnable;
import app.download.handlers.DownloadClickListener;
import app.download.handlers.DownloadDialogClickListener;
import app.download.handlers.DownloadViewClickListener;
import app.download.handlers.StoryResponseCallback;
import app.splash.DispatchAdapter;
import app.ui.callbacks.AdCallback;
import app.ui.callbacks.InstagramFetchThread;
import bindings.DownloadMainBinding;
import helpers.DialogHelper;
import helpers.ServerConfig;
import kotlin.collections.CoYr4_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The old UI's download screen: download by link, Instagram login, stories and highlights, rewarded ads. */
public class DownloadMainFragment extends Fragment {
    /** Request code of the Instagram login screen. */
    public static final int LOGIN_REQUEST = 200;
    /** DownloadActionRunnable code with no case of its own: the login prompt of an expired session. */
    private static final int SESSION_EXPIRED = 25;
    private static final Pattern POST_CODE = Pattern.compile("instagram\\.com/(?:[^/?#]+/)?(?:p|reel|reels|tv)/([^/?#]+)");
    /** The attached fragment, which a reward is credited through. */
    private static DownloadMainFragment current;

    public FragmentActivity myselectedActivity;
    public DownloadMainBinding binding;
    public StoryUsersAdapter storyUsersListAdapter;
    public HighlightsUsersAdapter highlightsUsersListAdapter;
    public StoryItemsAdapter listAllStoriesOfUserAdapter;
    public StoryItemsAdapter listAllHighlightsOfUserAdapter;
    private ProgressDialog progressDralogGenaratinglink;
    private String myInstaUsername = "";
    private String myVideoUrlIs = "";
    private String myPhotoUrlIs = "";
    /** The last link sent for download; it is sent again after a login. */
    private String pendingLink;
    /** The copied link last offered, so each copied link is offered once. */
    private String offeredLink;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myselectedActivity = requireActivity();
        current = this;
    }

    @Override
    public void onDetach() {
        current = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new DownloadMainBinding(inflater.inflate(R.layout.fragment_download_main, container, false));
        for (int i = 0; i < binding.buttons.length; i++) {
            binding.buttons[i].setOnClickListener(new DownloadViewClickListener(this, i));
        }
        FullScreenAdHelper.load(myselectedActivity);
        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        offerCopiedLink();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LOGIN_REQUEST) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            post(17);
        } else if (pendingLink != null) {
            downloadLink(pendingLink);
        } else {
            loadStoriesTray();
        }
    }

    public ProgressDialog getProgressDralogGenaratinglink() {
        if (progressDralogGenaratinglink == null) {
            progressDralogGenaratinglink = new ProgressDialog(myselectedActivity);
        }
        return progressDralogGenaratinglink;
    }

    public void dismissMyDialogFrag() {
        if (progressDralogGenaratinglink != null && progressDralogGenaratinglink.isShowing()) {
            progressDralogGenaratinglink.dismiss();
        }
    }

    /** A stories tray failed to load: offers to log in again or to retry. */
    public void dismissProgressInstagramAndShowMessage() {
        dismissMyDialogFrag();
        binding.progressView.setVisibility(View.GONE);
        new AlertDialog.Builder(myselectedActivity).setMessage(R.string.stories_failed)
                .setPositiveButton(R.string.logininsta, new DownloadDialogClickListener(this, 2))
                .setNeutralButton(R.string.retry, new DownloadDialogClickListener(this, 1))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public void setMyInstaUsername(String myInstaUsername) {
        this.myInstaUsername = myInstaUsername;
    }

    public String getMyInstaUsername() {
        return myInstaUsername;
    }

    public void setMyVideoUrlIs(String myVideoUrlIs) {
        this.myVideoUrlIs = myVideoUrlIs;
    }

    public String getMyVideoUrlIs() {
        return myVideoUrlIs;
    }

    public void setMyPhotoUrlIs(String myPhotoUrlIs) {
        this.myPhotoUrlIs = myPhotoUrlIs;
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    /** Downloads a link: Instagram posts with the login cookie (method 1), other links by the site extractors. */
    public void downloadLink(String text) {
        String url = text.trim();
        if (url.isEmpty()) {
            post(0);
            return;
        }
        if (!url.startsWith("http")) {
            post(1);
            return;
        }
        pendingLink = url;
        if (!url.contains("instagram.com/")) {
            post(3);
            return;
        }
        Matcher matcher = POST_CODE.matcher(url);
        if (!matcher.find()) {
            post(21);
        } else if (CoYr4_2.instagramCookie.isEmpty()) {
            post(19);
        } else {
            post(2);
            String postCode = matcher.group(1);
            new Thread(() -> fetchInstagramPost(postCode)).start();
        }
    }

    /** Method 1, on a worker thread: asks Instagram for the post's media and hands the reply to InstagramFetchThread. */
    private void fetchInstagramPost(String postCode) {
        try {
            String mediaUrl = ServerConfig.url(myselectedActivity, R.string.instagram_url) + "p/" + postCode + "/?__a=1&__d=dis";
            Request request = new Request.Builder().url(mediaUrl).header("Cookie", CoYr4_2.instagramCookie)
                    .header("User-Agent", CoYr4_2.getUserAgent()).build();
            Response response = new OkHttpClient().newCall(request).execute();
            boolean loginPage = response.request().url().encodedPath().contains("accounts/login");
            if (!loginPage && response.code() == 200 && response.header("Content-Type", "").contains("json")) {
                post(5);
                new InstagramFetchThread(mediaUrl, response, this, 1).start();
                return;
            }
            response.close();
            if (loginPage) {
                post(SESSION_EXPIRED);
            } else if (response.code() == 401 || response.code() == 403) {
                post(20);
            } else {
                post(response.code() != 200 ? 14 : 15);
                post(3);
            }
        } catch (IOException e) {
            post(13);
            post(3);
        } catch (RuntimeException e) {
            post(12);
        }
    }

    /** Loads the stories tray of the people the logged-in user follows. */
    public void loadStoriesTray() {
        if (CoYr4_2.instagramCookie.isEmpty()) {
            showLoginPrompt(0);
            return;
        }
        post(4);
        AndroidNetworking.get(apiUrl() + "feed/reels_tray/").addHeaders("Cookie", CoYr4_2.instagramCookie).build()
                .getAsObject(InstaStoryModelClass.class, new StoryResponseCallback(this, 3));
    }

    /** Loads one user's stories and highlights tray. */
    public void loadUserStories(ModelUsrTray user) {
        post(6);
        AndroidNetworking.get(apiUrl() + "feed/reels_media/?reel_ids=" + user.getId()).addHeaders("Cookie", CoYr4_2.instagramCookie)
                .build().getAsObject(ReelsMedia.class, new StoryResponseCallback(this, 1));
        post(7);
        AndroidNetworking.get(apiUrl() + "highlights/" + user.getId() + "/highlights_tray/").addHeaders("Cookie", CoYr4_2.instagramCookie)
                .build().getAsObject(InstaHIghlightModelClass.class, new StoryResponseCallback(this, 0));
    }

    /** Loads the items of one highlight. */
    public void loadHighlightItems(ModelHighlightsUsrTray highlight) {
        post(8);
        AndroidNetworking.get(apiUrl() + "feed/reels_media/?reel_ids=" + highlight.getId()).addHeaders("Cookie", CoYr4_2.instagramCookie)
                .build().getAsObject(ReelsHighlightsMedia.class, new StoryResponseCallback(this, 2));
    }

    /** Offers the Instagram login; code is the DownloadDialogClickListener code of its login button. */
    private void showLoginPrompt(int code) {
        new AlertDialog.Builder(myselectedActivity).setTitle(R.string.logininsta).setMessage(R.string.login_message)
                .setPositiveButton(R.string.logininsta, new DownloadDialogClickListener(this, code))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private String apiUrl() {
        return ServerConfig.url(myselectedActivity, R.string.instagram_api_url);
    }

    private void post(int code) {
        myselectedActivity.runOnUiThread(new DownloadActionRunnable(this, code));
    }

    /** Opens the Instagram login; after it the stories tray loads. */
    private void login() {
        pendingLink = null;
        startActivityForResult(new Intent(myselectedActivity, InstagramLoginActivity.class), LOGIN_REQUEST);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(myselectedActivity, screen));
    }

    private String clipboardText() {
        ClipData clip = ((ClipboardManager) myselectedActivity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(myselectedActivity).toString().trim();
    }

    /** Offers a newly copied link for download. */
    private void offerCopiedLink() {
        String copied = clipboardText();
        if (!copied.startsWith("http") || copied.equals(offeredLink)) {
            return;
        }
        offeredLink = copied;
        Dialog dialog = new Dialog(myselectedActivity);
        dialog.setContentView(R.layout.dialog_copied_link);
        ((TextView) dialog.findViewById(R.id.copiedLinkText)).setText(copied);
        dialog.findViewById(R.id.copiedDownloadButton).setOnClickListener(new DownloadClickListener(dialog, this, copied, 0));
        dialog.findViewById(R.id.copiedPasteButton).setOnClickListener(new DownloadClickListener(dialog, this, copied, 1));
        dialog.findViewById(R.id.copiedCancelButton).setOnClickListener(new DownloadClickListener(dialog, this, copied, 2));
        dialog.show();
    }

    private void loadRewardedAd() {
        post(9);
        RewardedAd.load(myselectedActivity, getString(R.string.ad_unit_rewarded), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        dismissMyDialogFrag();
                        ad.show(myselectedActivity, new DispatchAdapter(1));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        dismissMyDialogFrag();
                        post(16);
                    }
                });
    }

    /** Credits a watched rewarded ad's coins. */
    public static void onRewardEarned(RewardItem rewardItem) {
        SharedPreferences prefs = current.myselectedActivity.getSharedPreferences("coins", Context.MODE_PRIVATE);
        prefs.edit().putInt("coins", prefs.getInt("coins", 0) + rewardItem.getAmount()).apply();
        current.post(10);
    }

    /** Asks for a link. */
    public static void uiTask0(DownloadMainFragment f) {
        CoYr4_2.ahx(f.myselectedActivity, f.getString(R.string.paste_link_first));
    }

    /** Refuses a text that is not a web link. */
    public static void uiTask1(DownloadMainFragment f) {
        CoYr4_2.ahx(f.myselectedActivity, f.getString(R.string.invalid_link));
    }

    /** Shows the progress dialog while an Instagram post is read. */
    public static void uiTask2(DownloadMainFragment f) {
        ProgressDialog dialog = f.getProgressDralogGenaratinglink();
        dialog.setMessage(f.getString(R.string.generating_link));
        dialog.show();
    }

    /** Hands the pending link to the site extractors (method 2) and clears the field. */
    public static void uiTask3(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
        DownloadVideosMain.start(f.myselectedActivity, f.pendingLink);
        f.binding.linkInput.setText("");
    }

    /** The stories tray is loading. */
    public static void uiTask4(DownloadMainFragment f) {
        f.binding.progressView.setVisibility(View.VISIBLE);
        f.binding.storyUsersRecycler.setVisibility(View.GONE);
    }

    /** The post's media were found and are being queued. */
    public static void uiTask5(DownloadMainFragment f) {
        f.getProgressDralogGenaratinglink().setMessage(f.getString(R.string.downloading_des));
    }

    /** One user's stories are loading. */
    public static void uiTask6(DownloadMainFragment f) {
        f.binding.progressView.setVisibility(View.VISIBLE);
        f.binding.storiesRecycler.setVisibility(View.GONE);
    }

    /** One user's highlights are loading: the previous user's highlights go. */
    public static void uiTask7(DownloadMainFragment f) {
        f.binding.highlightsUsersRecycler.setVisibility(View.GONE);
        f.binding.highlightsRecycler.setVisibility(View.GONE);
    }

    /** One highlight's items are loading. */
    public static void uiTask8(DownloadMainFragment f) {
        f.binding.progressView.setVisibility(View.VISIBLE);
        f.binding.highlightsRecycler.setVisibility(View.GONE);
    }

    /** Shows the progress dialog while a rewarded ad loads. */
    public static void uiTask9(DownloadMainFragment f) {
        ProgressDialog dialog = f.getProgressDralogGenaratinglink();
        dialog.setMessage(f.getString(R.string.loading_ad));
        dialog.show();
    }

    /** Shows the coins after a reward. */
    public static void uiTask10(DownloadMainFragment f) {
        int coins = f.myselectedActivity.getSharedPreferences("coins", Context.MODE_PRIVATE).getInt("coins", 0);
        CoYr4_2.Ahx(f.myselectedActivity, f.getString(R.string.coins_total, coins));
    }

    /** Closes the stories section. */
    public static void uiTask11(DownloadMainFragment f) {
        f.binding.progressView.setVisibility(View.GONE);
        f.binding.storyUsersRecycler.setVisibility(View.GONE);
        f.binding.storiesRecycler.setVisibility(View.GONE);
        f.binding.highlightsUsersRecycler.setVisibility(View.GONE);
        f.binding.highlightsRecycler.setVisibility(View.GONE);
    }

    /** Paste: the copied text goes into the link field. */
    public static void onViewClick0(DownloadMainFragment f, View view) {
        String copied = f.clipboardText();
        if (copied.isEmpty()) {
            f.post(24);
        } else {
            f.binding.linkInput.setText(copied);
        }
    }

    /** Download: shows an interstitial and downloads the typed link. */
    public static void onViewClick1(DownloadMainFragment f, View view) {
        FullScreenAdHelper.show(f.myselectedActivity, new AdCallback(f, 3));
        f.downloadLink(f.binding.linkInput.getText().toString());
    }

    /** Clear: empties the link field. */
    public static void onViewClick2(DownloadMainFragment f, View view) {
        f.binding.linkInput.setText("");
    }

    /** Login: offers the Instagram login; after it the stories tray loads. */
    public static void onViewClick3(DownloadMainFragment f, View view) {
        f.pendingLink = null;
        f.showLoginPrompt(3);
    }

    /** Stories: loads the stories tray. */
    public static void onViewClick4(DownloadMainFragment f, View view) {
        f.loadStoriesTray();
    }

    /** Search stories: asks for a user name to filter the stories tray. */
    public static void onViewClick5(DownloadMainFragment f, View view) {
        EditText input = new EditText(f.myselectedActivity);
        DialogHelper helper = new DialogHelper(input);
        new AlertDialog.Builder(f.myselectedActivity).setTitle(R.string.search_stories).setView(input)
                .setPositiveButton(R.string.search, new DialogClickListener(helper, f))
                .setNegativeButton(R.string.clear, new DialogClickListener(f, helper)).show();
    }

    /** Close stories: hides the stories section. */
    public static void onViewClick6(DownloadMainFragment f, View view) {
        f.post(11);
    }

    public static void onViewClick7(DownloadMainFragment f, View view) {
        f.open(GalleryActivity.class);
    }

    public static void onViewClick8(DownloadMainFragment f, View view) {
        f.open(SettingActivity.class);
    }

    public static void onViewClick9(DownloadMainFragment f, View view) {
        f.open(SubscriptionActivity.class);
    }

    public static void onViewClick10(DownloadMainFragment f, View view) {
        f.open(CoinsConsumableItemsActivity.class);
    }

    /** Watch an ad: loads and shows a rewarded ad. */
    public static void onViewClick11(DownloadMainFragment f, View view) {
        f.loadRewardedAd();
    }

    public static void onViewClick12(DownloadMainFragment f, View view) {
        f.open(InstagramFollowersList.class);
    }

    public static void onViewClick13(DownloadMainFragment f, View view) {
        f.open(BulkDownloaderProfileActivity.class);
    }

    public static void onViewClick14(DownloadMainFragment f, View view) {
        f.startActivity(new Intent(f.myselectedActivity, TikTokDownloadWebview.class).putExtra(TikTokDownloadWebview.EXTRA_URL, f.binding.linkInput.getText().toString().trim()));
    }

    /** More sites: opens the youtube-dl downloader with the typed link. */
    public static void onViewClick15(DownloadMainFragment f, View view) {
        f.startActivity(new Intent(f.myselectedActivity, DLApiActivity.class).putExtra("url", f.binding.linkInput.getText().toString()));
    }

    public static void onViewClick16(DownloadMainFragment f, View view) {
        f.open(MainActivityLivewallpaper.class);
    }

    /** How to use: explains the screen. */
    public static void onViewClick17(DownloadMainFragment f, View view) {
        new AlertDialog.Builder(f.myselectedActivity).setTitle(R.string.how_to_use).setMessage(R.string.how_to_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** New look: switches to the new UI. */
    public static void onViewClick18(DownloadMainFragment f, View view) {
        CoYr4_2.useNewUi = true;
        f.open(MainActivityNewUi.class);
        f.myselectedActivity.finish();
    }

    /** Copied-link dialog, Download: downloads the copied link. */
    public static void onDialogViewClick0(Dialog dialog, DownloadMainFragment f, String text, View view) {
        dialog.dismiss();
        f.binding.linkInput.setText(text);
        f.downloadLink(text);
    }

    /** Copied-link dialog, Paste: only puts the link into the field. */
    public static void onDialogViewClick1(Dialog dialog, DownloadMainFragment f, String text, View view) {
        dialog.dismiss();
        f.binding.linkInput.setText(text);
    }

    /** Copied-link dialog, Cancel: offerCopiedLink already marked the link as offered. */
    public static void onDialogViewClick2(Dialog dialog, DownloadMainFragment f, String text, View view) {
        dialog.cancel();
    }

    /** Search dialog, Search: shows the story users whose name holds the text. */
    public static void onDialogButtonClick0(DialogHelper helper, DownloadMainFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (f.storyUsersListAdapter == null) {
            f.post(18);
        } else {
            f.storyUsersListAdapter.getFilter().filter(helper.input.getText());
        }
    }

    /** Search dialog, Clear: shows every story user again. */
    public static void onDialogButtonClick1(DialogHelper helper, DownloadMainFragment f, DialogInterface dialog, int which) {
        helper.input.setText("");
        dialog.dismiss();
        if (f.storyUsersListAdapter != null) {
            f.storyUsersListAdapter.getFilter().filter("");
        }
    }

    /** Stories login prompt: logs in, then the stories tray loads. */
    public static void onLoginPromptClick(DownloadMainFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
        f.login();
    }

    /** Failed stories, Retry: loads the stories tray again. */
    public static void onLoginRetryClick(DownloadMainFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
        f.loadStoriesTray();
    }

    /** Failed stories, Login: forgets the old session and logs in again. */
    public static void onLoginRequiredClick(DownloadMainFragment f, DialogInterface dialog, int which) {
        dialog.dismiss();
        CoYr4_2.instagramCookie = "";
        f.login();
    }
}
