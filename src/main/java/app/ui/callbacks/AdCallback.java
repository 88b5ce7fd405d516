/*
 * Relays full-screen ad events from the Google Mobile Ads SDK to the object that created the
 * callback, with mode choosing how target is cast and what runs. On dismissal, modes 0 to 3 treat
 * target as an activity or fragment and hand its activity to FullScreenAdHelper.onAdClosed. Mode 4
 * treats target as an AppOpenManager and keeps its static isShowingAd flag in step with the ad
 * being shown and dismissed.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;
import com.calsabex.allvideodownloader.utils.AppOpenManager;

import ads.FullScreenAdHelper;
import screens.AdHostFragment;

public final class AdCallback extends FullScreenContentCallback {
    /**
     * Cast to a mode-specific type on each event; the constructor checks nothing, so a target that
     * does not match mode fails with ClassCastException at that cast.
     */
    public final Object target;
    public final int mode;

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int mode = this.mode;
        switch (mode) {
            // In mode 4 a failed show is ignored entirely, so isShowingAd keeps whatever value it
            // already had.
            case 4:
                break;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        Object target = this.target;
        // Every mode outside 0 to 3, not only 4, falls to the default branch and casts target to
        // AppOpenManager.
        switch (mode) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                FullScreenAdHelper.onAdClosed((MainActivityNewUi) target);
                return;
            }

            case 1: {
                super.onAdDismissedFullScreenContent();
                // requireActivity throws if the fragment is detached, whereas mode 3 uses
                // getActivity, which may hand null to onAdClosed.
                FragmentActivity activity = ((AdHostFragment) target).requireActivity();
                FullScreenAdHelper.onAdClosed(activity);
                return;
            }

            case 2: {
                super.onAdDismissedFullScreenContent();
                FullScreenAdHelper.onAdClosed((MainActivityLivewallpaper) target);
                return;
            }

            case 3: {
                super.onAdDismissedFullScreenContent();
                FragmentActivity activity = ((DownloadMainFragment) target).getActivity();
                FullScreenAdHelper.onAdClosed(activity);
                return;
            }

            default: {
                // The shown ad is dropped and isShowingAd reset before loadAd asks for a
                // replacement; this branch skips the superclass call.
                AppOpenManager manager = (AppOpenManager) target;
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
                return;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        switch (mode) {
            case 4:
                AppOpenManager.isShowingAd = true;
                return;

            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }

    public AdCallback(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
}
