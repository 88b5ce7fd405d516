/*
 * Builds a banner AdView with the banner_ad_unit id and BANNER size, and makes it the only child
 * of the given container; when CoYr4_2.cOC is set, nothing is built.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calsabex.allvideodownloader.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.collections.CoYr4_2;

/** Puts a banner ad into a screen's container, on the main thread, unless ads were removed. */
public final class AdViewHelper {
    private AdViewHelper() {
    }

    public static void load(Context context, FrameLayout container) {
        if (CoYr4_2.cOC) {
            return;
        }
        // Posted to the main looper, so load may be called from any thread while the view work
        // still runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.banner_ad_unit));
            adView.setAdSize(AdSize.BANNER);
            // Clearing first means a repeated call replaces the banner rather than stacking a
            // second one.
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        });
    }
}
