/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/** Told which purchases the user owns. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
