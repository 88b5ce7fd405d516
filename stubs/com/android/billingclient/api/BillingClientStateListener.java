/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

/** Told when the billing connection is ready or lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
