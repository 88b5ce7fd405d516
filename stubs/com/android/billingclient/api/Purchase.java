/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

import java.util.List;

/** A product the user bought. */
public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(List<String> products, String purchaseToken) {
        this.products = products;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
