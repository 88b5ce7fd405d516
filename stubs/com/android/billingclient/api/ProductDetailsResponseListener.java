/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/** Told which of the asked products the store sells. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
