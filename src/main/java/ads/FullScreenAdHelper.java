package ads;

import android.app.Activity;

import com.calsabex.allvideodownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.collections.CoYr4_2;

/** The app's interstitial: one is loaded ahead, and the next is loaded when a shown one has been closed. */
public final class FullScreenAdHelper {
    public static InterstitialAd interstitialAd;

    private FullScreenAdHelper() {
    }

    public static void load(Activity activity) {
        if (CoYr4_2.cOC || interstitialAd != null) {
            return;
        }
        InterstitialAd.load(activity, activity.getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /** Shows the loaded interstitial, unless the user is premium or none is loaded. */
    public static void show(Activity activity, FullScreenContentCallback callback) {
        if (!CoYr4_2.cOC && interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(callback);
            interstitialAd.show(activity);
        }
    }

    public static void onAdClosed(Activity activity) {
        interstitialAd = null;
        if (activity != null) {
            load(activity);
        }
    }
}
