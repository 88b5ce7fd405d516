/* Stand-in for Google Play Billing (not served here). */
package billing;

import java.util.List;

/** Told how a purchase flow ended. */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingStatus billingResult, List purchases);
}
