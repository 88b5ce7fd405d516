/*
 * Passes the mobile ads SDK's initialization-complete status to MainActivityNewUi, using the id
 * given at construction to pick one of two static handlers.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final MainActivityNewUi activity;
    public final int callbackId;

    public AdInitListener(MainActivityNewUi activity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }

    // callbackId selects which MainActivityNewUi handler receives the status
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // Only id 0 reaches onAdsInitialized; every other value, negative ones included, falls
        // through to onAdsReinitialized.
        switch (this.callbackId) {
            case 0: {
                MainActivityNewUi.onAdsInitialized(this.activity, it);
                break;
            }
            default: {
                MainActivityNewUi.onAdsReinitialized(this.activity, it);
            }
        }
    }
}
