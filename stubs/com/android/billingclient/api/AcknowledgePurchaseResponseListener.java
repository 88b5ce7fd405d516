/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

/** Told when a purchase was acknowledged. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
