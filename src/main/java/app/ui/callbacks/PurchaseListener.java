/*
 * Connects three callbacks to one MainActivityNewUi: a boolean activity result, the billing
 * purchase query, and billing purchase updates. The query callback sets CoYr4_2.cOC and updates
 * the UI and preferences itself, while the other two hand their arguments to static handlers on
 * the activity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import billing.BillingStatus;
import billing.PurchaseQueryListener;
import billing.PurchaseUpdateListener;

import com.android.billingclient.api.Purchase;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;

import java.util.List;

public final class PurchaseListener implements ActivityResultCallback<Boolean>, PurchaseQueryListener, PurchaseUpdateListener {
    public final MainActivityNewUi activity;

    public PurchaseListener(MainActivityNewUi activity) {
        this.activity = activity;
    }

    // Existing purchases: hide the purchase view and handle each one, otherwise store the no-purchase state
    @Override
    public final void onPurchasesQueried(BillingStatus billingResult, List purchases) {
        MainActivityNewUi ui = this.activity;
        System.out.println("mypurchase 6.5 = ");
        // A non-empty list sets CoYr4_2.cOC to true and hides the purchase view before each
        // purchase is passed to handlesAlreadyPurchased.
        if (purchases.size() > 0) {
            kotlin.collections.CoYr4_2.cOC = true;
            ui.binding.purchaseView.setVisibility(View.GONE);
            // The raw list is cast unchecked, so an element that is not a Purchase throws
            // ClassCastException inside the loop.
            for (Purchase purchase : (List<Purchase>) purchases) {
                ui.handlesAlreadyPurchased(purchase);
            }
        } else {
            // An empty list clears the flag, shows the purchase view, logs the response code and
            // stores "nnn" under "inappads" in whatsapp_pref; apply writes asynchronously.
            kotlin.collections.CoYr4_2.cOC = false;
            ui.binding.purchaseView.setVisibility(View.VISIBLE);
            String s = "mypurchase 4 = " + billingResult.responseCode;
            System.out.println(s);
            SharedPreferences.Editor editor = ui.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
            editor.putString("inappads", "nnn");
            editor.apply();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingStatus billingResult, List purchases) {
        MainActivityNewUi.handlePurchasesUpdated(this.activity, billingResult, purchases);
    }

    @Override
    public final void onActivityResult(Boolean result) {
        MainActivityNewUi.handleActivityResult(this.activity, result);
    }
}
