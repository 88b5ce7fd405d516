/*
 * Continues subscription setup once the Play Billing client has connected. The activity first
 * loads its subscription packages, then its billingClient is asked for existing purchases of type
 * subs, with the results going to a SubscriptionPurchasesListener.
 */
package app.ui.callbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

public final class SubscriptionBillingListener implements BillingClientStateListener {
    public final MainActivityNewUi activity;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        MainActivityNewUi activity = this.activity;
        kotlin.collections.CoYr4_2.coJ(billingResult, "billingResult");
        System.out.println("mypurchase 2 = ");
        // These steps run for every BillingResult, whatever its response code. Any Exception from
        // loading or querying is printed and swallowed, so none reaches the billing library.
        try {
            activity.loadAllSubscribePackage();
            BillingClient client = activity.billingClient;
            kotlin.collections.CoYr4_2.YJMde(client);
            SubscriptionPurchasesListener result = new SubscriptionPurchasesListener(activity);
            client.queryPurchasesAsync("subs", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    public SubscriptionBillingListener(MainActivityNewUi activity) {
        this.activity = activity;
    }
}
