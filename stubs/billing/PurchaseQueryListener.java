/* Stand-in for Google Play Billing (not served here). */
package billing;

import java.util.List;

/** Told which purchases the user owns. */
public interface PurchaseQueryListener {
    void onPurchasesQueried(BillingStatus billingResult, List purchases);
}
