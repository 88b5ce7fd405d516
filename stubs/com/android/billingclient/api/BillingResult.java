/* Stand-in for Google Play Billing (not served here). */
package com.android.billingclient.api;

import billing.BillingStatus;

/** The response code and debug message of a billing call. */
public final class BillingResult extends BillingStatus {
    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public int getResponseCode() {
        return responseCode;
    }
}
