/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/** Told how a purchase flow ended. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
