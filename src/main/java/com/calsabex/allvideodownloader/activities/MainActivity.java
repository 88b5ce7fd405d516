/*
 * Hosts DownloadMainFragment and connects to Play Billing to find out whether the user owns a
 * subscription. Once the connection is set up, the owned subscriptions are passed through
 * DispatchAdapter kind 13 to handleRequestResult, which sets the premium flag. A lost connection
 * is retried with the same listener.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.calsabex.allvideodownloader.R;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

import java.util.ArrayList;

import app.splash.DispatchAdapter;
import base.BaseActivity;
import kotlin.collections.CoYr4_2;
import results.RequestResult;

/** The old UI's main screen: hosts DownloadMainFragment and checks whether ads were removed. */
public class MainActivity extends BaseActivity {
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would create a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, new DownloadMainFragment()).commit();
        }
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                DispatchAdapter callback = new DispatchAdapter(13);
                billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS, (status, purchases) -> callback.handleResult(
                        new RequestResult(status.responseCode, status.debugMessage), new ArrayList<>(purchases)));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects at once with the same listener, so a successful reconnection queries
                // the purchases again.
                billingClient.startConnection(this);
            }
        });
    }

    /** The owned subscriptions arrived: the user is premium (no ads) while one is owned. */
    public static void handleRequestResult(RequestResult result, ArrayList list) {
        // A failed query leaves the flag as it was. An OK result with an empty list clears it.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            CoYr4_2.cOC = !list.isEmpty();
        }
    }
}
