/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

/** A product the user can buy. */
public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
