/*
 * Runs off the UI thread to send a GET request and, only on status 200, parse the body of the
 * Response given at construction into ModelInstaWithLogin and enqueue a download for each media
 * entry of its first item. The target is cast to MainActivityNewUi in mode 0 and to
 * DownloadMainFragment otherwise, so callers must pass a matching pair. For each entry the URL is
 * stored on the target, read back to build the file name, passed to DownloadUtils.enqueueDownload,
 * and then cleared. The target's URL and username fields therefore serve as shared scratch state
 * between these steps. Failures are reported back through runnables posted to the UI thread with
 * numeric codes.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;
import com.calsabex.allvideodownloader.models.instawithlogin.CarouselMedia;
import com.calsabex.allvideodownloader.models.instawithlogin.Item;
import com.calsabex.allvideodownloader.models.instawithlogin.ModelInstaWithLogin;

import app.download.handlers.DownloadActionRunnable;
import app.download.util.DownloadUtils;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class InstagramFetchThread extends Thread {
    /**
     * Mode handled by the first switch branch; every other value goes to the default branch.
     */
    public static final int DEFAULT_MODE = 0;
	/**
	 * Held as Object and cast on each use to the type that the mode implies.
	 */
	public final Object target;
	public final String url;
	/**
	 * This body, not the body of the request made in run, is what gets parsed into
	 * ModelInstaWithLogin.
	 */
	public final Response response;
	public final int mode;

    public InstagramFetchThread(String url, Response response, Object target, int mode) {
        this.mode = mode;
        this.url = url;
        this.response = response;
        this.target = target;
    }

	@Override
	public final void run() {
        // mode 0 reports to a MainActivityNewUi, any other mode to a DownloadMainFragment
        switch (this.mode) {
            case DEFAULT_MODE: {
                // A new client is built for each run from a default client through newBuilder,
                // with no settings added.
                final OkHttpClient baseClient = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                OkHttpClient client = clientBuilder.build();
                final Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                // GET is given a null body because OkHttp rejects a request body for GET.
                requestBuilder.method("GET", null);
                // The cookie value comes from CoYr4_2.instagramCookie and is sent with the fixed
                // desktop User-Agent set on the next line.
                requestBuilder.header("Cookie", kotlin.collections.CoYr4_2.instagramCookie);
                requestBuilder.header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " + '(' + "KHTML, like Gecko" + ')' + " Chrome/92.0.4515.107 Safari/537.36");
                final Request request = requestBuilder.build();
                try {
                    // Only code 200 counts as success; any other status, including other 2xx
                    // codes, posts DialogTask 10. If the call itself throws, the outer catch prints
                    // the trace and dismisses the loading dialog.
                    if (FirebasePerfOkHttpClient.execute(client.newCall(request)).code() == 200) {
                        // Any failure while parsing or walking the model, such as an empty item
                        // list, an empty version list or a null field, lands in the catch below
                        // and posts DialogTask 9.
                        try {
                            // The anonymous TypeToken subclass captures the target type for Gson;
                            // for this non-generic class it is the same Type as
                            // ModelInstaWithLogin.class.
                            Type type = new TypeToken<ModelInstaWithLogin>() {}.getType();
                            final ModelInstaWithLogin modelInstaWithLogin = new Gson().fromJson(this.response.body().string(), type);
                            // media type 8 is a carousel, media type 2 a video
                            if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                                ((MainActivityNewUi) this.target).setMyInstaUsername(modelInstaWithLogin.getItems().get(0).getUser().getUsername() + '_');
                                // Only the first item is used, and each of its carousel children
                                // produces a separate download.
                                final List<CarouselMedia> list = modelInstaWithLogin.getItems().get(0).getCarouselMedia();
                                // Children with media type 2 download as .mp4 from their first
                                // video version, and any other type downloads as .png from its
                                // first image candidate; dismissMyDialog runs once per child.
                                for (int i = 0; i < list.size(); ++i) {
                                    if (list.get(i).getMediaType() == 2) {
                                        ((MainActivityNewUi) this.target).setMyVideoUrlIs(list.get(i).getVideoVersions().get(0).geturl());
                                        // The base name is the username plus the appended
                                        // underscore, followed by fileNameOf the URL, with the
                                        // extension passed separately; for example, username "abc"
                                        // gives a name that starts with "abc_".
                                        DownloadUtils.enqueueDownload((MainActivityNewUi) this.target, ((MainActivityNewUi) this.target).getMyVideoUrlIs(), ((MainActivityNewUi) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((MainActivityNewUi) this.target).getMyVideoUrlIs()), ".mp4");
                                        ((MainActivityNewUi) this.target).dismissMyDialog();
                                        ((MainActivityNewUi) this.target).setMyVideoUrlIs("");
                                    } else {
                                        ((MainActivityNewUi) this.target).setMyPhotoUrlIs(list.get(i).getImageVersions2().getCandidates().get(0).geturl());
                                        // The photo URL is read for the enqueue before it is reset
                                        // to an empty string just below.
                                        DownloadUtils.enqueueDownload((MainActivityNewUi) this.target, ((MainActivityNewUi) this.target).getMyPhotoUrlIs(), ((MainActivityNewUi) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((MainActivityNewUi) this.target).getMyPhotoUrlIs()), ".png");
                                        ((MainActivityNewUi) this.target).setMyPhotoUrlIs("");
                                        ((MainActivityNewUi) this.target).dismissMyDialog();
                                    }
                                }
                            } else {
                                ((MainActivityNewUi) this.target).setMyInstaUsername(modelInstaWithLogin.getItems().get(0).getUser().getUsername() + '_');
                                // A non-carousel item takes the single-media path: type 2 is
                                // handled as video and any other type as photo.
                                final Item item = modelInstaWithLogin.getItems().get(0);
                                if (item.getMediaType() == 2) {
                                    ((MainActivityNewUi) this.target).setMyVideoUrlIs(item.getVideoVersions().get(0).geturl());
                                    DownloadUtils.enqueueDownload((MainActivityNewUi) this.target, ((MainActivityNewUi) this.target).getMyVideoUrlIs(), ((MainActivityNewUi) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((MainActivityNewUi) this.target).getMyVideoUrlIs()), ".mp4");
                                    ((MainActivityNewUi) this.target).dismissMyDialog();
                                    ((MainActivityNewUi) this.target).setMyVideoUrlIs("");
                                } else {
                                    ((MainActivityNewUi) this.target).setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).geturl());
                                    DownloadUtils.enqueueDownload((MainActivityNewUi) this.target, ((MainActivityNewUi) this.target).getMyPhotoUrlIs(), ((MainActivityNewUi) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((MainActivityNewUi) this.target).getMyPhotoUrlIs()), ".png");
                                    ((MainActivityNewUi) this.target).dismissMyDialog();
                                    ((MainActivityNewUi) this.target).setMyPhotoUrlIs("");
                                }
                            }
                        } catch (Exception e) {
                            // Logs the parse failure, then posts DialogTask 9 to the UI thread;
                            // the nested try keeps a failure in posting from reaching the outer
                            // catch.
                            System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                            e.printStackTrace();
                            try {
                                ((MainActivityNewUi) this.target).runOnUiThread(new DialogTask((MainActivityNewUi) this.target, 9));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        System.err.println("workkkkkkkkk 6bbb errrr ");
                        ((MainActivityNewUi) this.target).runOnUiThread(new DialogTask((MainActivityNewUi) this.target, 10));
                    }
                } catch (Exception e) {
                    // Reached when execute or the status check throws, for example on an I/O
                    // failure; dismissMyDialog is then called directly from run's thread.
                    e.printStackTrace();
                    ((MainActivityNewUi) this.target).dismissMyDialog();
                }
                // Each branch returns on its own instead of using break.
                return;
            }
			// Same request and parse as mode 0, but downloads are enqueued against the fragment's
			// myselectedActivity, and each dismissMyDialogFrag call inside the parse has its own
			// try. Failures post DownloadActionRunnable codes 22 and 23 where mode 0 posts
			// DialogTask 9 and 10.
			default: {
                final OkHttpClient baseClient = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                OkHttpClient client = clientBuilder.build();
                final Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                requestBuilder.method("GET", null);
                requestBuilder.header("Cookie", kotlin.collections.CoYr4_2.instagramCookie);
                requestBuilder.header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " + '(' + "KHTML, like Gecko" + ')' + " Chrome/92.0.4515.107 Safari/537.36");
                final Request request = requestBuilder.build();
                try {
                    // Only status 200 proceeds; any other code posts action 23, and an exception
                    // thrown by execute goes to the outer catch.
                    if (FirebasePerfOkHttpClient.execute(client.newCall(request)).code() == 200) {
                        try {
                            Type type = new TypeToken<ModelInstaWithLogin>() {}.getType();
                            final ModelInstaWithLogin modelInstaWithLogin = new Gson().fromJson(this.response.body().string(), type);
                            if (modelInstaWithLogin.getItems().get(0).getMediaType() == 8) {
                                ((DownloadMainFragment) this.target).setMyInstaUsername(modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_");
                                final List<CarouselMedia> carouselMedia = modelInstaWithLogin.getItems().get(0).getCarouselMedia();
                                // A dismissal exception is caught per child, so the remaining
                                // children are still enqueued.
                                for (int j = 0; j < carouselMedia.size(); ++j) {
                                    if (carouselMedia.get(j).getMediaType() == 2) {
                                        ((DownloadMainFragment) this.target).setMyVideoUrlIs(carouselMedia.get(j).getVideoVersions().get(0).geturl());
                                        // The fragment's myselectedActivity is read again for each
                                        // enqueue and passed as the download's context.
                                        final FragmentActivity myselectedActivity = ((DownloadMainFragment) this.target).myselectedActivity;
                                        DownloadUtils.enqueueDownload(myselectedActivity, ((DownloadMainFragment) this.target).getMyVideoUrlIs(), ((DownloadMainFragment) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((DownloadMainFragment) this.target).getMyVideoUrlIs()), ".mp4");
                                        try {
                                            ((DownloadMainFragment) this.target).dismissMyDialogFrag();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ((DownloadMainFragment) this.target).setMyVideoUrlIs("");
                                    } else {
                                        ((DownloadMainFragment) this.target).setMyPhotoUrlIs(carouselMedia.get(j).getImageVersions2().getCandidates().get(0).geturl());
                                        final FragmentActivity myselectedActivity = ((DownloadMainFragment) this.target).myselectedActivity;
                                        // In this branch the photo URL is cleared before the
                                        // dismissal, the reverse of the video branch; both happen
                                        // after enqueueDownload has read the URL.
                                        DownloadUtils.enqueueDownload(myselectedActivity, ((DownloadMainFragment) this.target).getMyPhotoUrlIs(), ((DownloadMainFragment) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((DownloadMainFragment) this.target).getMyPhotoUrlIs()), ".png");
                                        ((DownloadMainFragment) this.target).setMyPhotoUrlIs("");
                                        try {
                                            ((DownloadMainFragment) this.target).dismissMyDialogFrag();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                ((DownloadMainFragment) this.target).setMyInstaUsername(modelInstaWithLogin.getItems().get(0).getUser().getUsername() + "_");
                                // Single-media path, like the one in mode 0: type 2 is saved as
                                // .mp4 and any other type as .png.
                                final Item item = modelInstaWithLogin.getItems().get(0);
                                if (item.getMediaType() == 2) {
                                    ((DownloadMainFragment) this.target).setMyVideoUrlIs(item.getVideoVersions().get(0).geturl());
                                    final FragmentActivity myselectedActivity = ((DownloadMainFragment) this.target).myselectedActivity;
                                    DownloadUtils.enqueueDownload(myselectedActivity, ((DownloadMainFragment) this.target).getMyVideoUrlIs(), ((DownloadMainFragment) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((DownloadMainFragment) this.target).getMyVideoUrlIs()), ".mp4");
                                    try {
                                        ((DownloadMainFragment) this.target).dismissMyDialogFrag();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((DownloadMainFragment) this.target).setMyVideoUrlIs("");
                                } else {
                                    ((DownloadMainFragment) this.target).setMyPhotoUrlIs(item.getImageVersions2().getCandidates().get(0).geturl());
                                    final FragmentActivity myselectedActivity = ((DownloadMainFragment) this.target).myselectedActivity;
                                    DownloadUtils.enqueueDownload(myselectedActivity, ((DownloadMainFragment) this.target).getMyPhotoUrlIs(), ((DownloadMainFragment) this.target).getMyInstaUsername() + kotlin.collections.CoYr4_2.fileNameOf(((DownloadMainFragment) this.target).getMyPhotoUrlIs()), ".png");
                                    try {
                                        ((DownloadMainFragment) this.target).dismissMyDialogFrag();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((DownloadMainFragment) this.target).setMyPhotoUrlIs("");
                                }
                            }
                        } catch (Exception e) {
                            // A parse or traversal failure posts action 22 on the fragment's
                            // activity; if that post fails, the nested catch only prints the
                            // trace.
                            System.err.println("workkkkkkkkk 5nn errrr " + e.getMessage());
                            e.printStackTrace();
                            try {
                                ((DownloadMainFragment) this.target).myselectedActivity.runOnUiThread(new DownloadActionRunnable((DownloadMainFragment) this.target, 22));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // Non-200 status: action 23 is posted without the nested try used for
                        // action 22.
                        System.err.println("workkkkkkkkk 6bbb errrr ");
                        ((DownloadMainFragment) this.target).myselectedActivity.runOnUiThread(new DownloadActionRunnable((DownloadMainFragment) this.target, 23));
                    }
                } catch (Exception e) {
                    // This dismissal has no try of its own, so anything it throws leaves run.
                    e.printStackTrace();
                    ((DownloadMainFragment) this.target).dismissMyDialogFrag();
                }
                return;
            }
        }
    }
}
