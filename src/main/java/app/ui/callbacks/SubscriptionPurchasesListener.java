package app.ui.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import java.util.List;

/** Owned subscriptions of the main screen: any one makes the user premium. */
public final class SubscriptionPurchasesListener implements PurchasesResponseListener {
    public final MainActivityNewUi activity;

    public SubscriptionPurchasesListener(MainActivityNewUi activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        if (purchases.isEmpty()) {
            System.out.println("mypurchase subs = " + billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            activity.handlesAlreadyPurchased(purchase);
        }
    }
}
