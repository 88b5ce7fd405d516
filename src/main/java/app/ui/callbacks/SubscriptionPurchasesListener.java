/*
 * Receives the result of a subscription purchase query. It passes each owned purchase to
 * MainActivityNewUi.handlesAlreadyPurchased, one call per purchase, in list order.
 */
package app.ui.callbacks;

import billing.BillingStatus;
import billing.PurchaseQueryListener;

import com.android.billingclient.api.Purchase;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import java.util.List;

/** Owned subscriptions of the main screen: any one makes the user premium. */
public final class SubscriptionPurchasesListener implements PurchaseQueryListener {
    public final MainActivityNewUi activity;

    public SubscriptionPurchasesListener(MainActivityNewUi activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesQueried(BillingStatus billingResult, List purchases) {
        // With no purchases, only the billing response code is printed. A failed query and an
        // empty result differ here only by that code.
        if (purchases.isEmpty()) {
            System.out.println("mypurchase subs = " + billingResult.responseCode);
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            activity.handlesAlreadyPurchased(purchase);
        }
    }
}
