/*
 * Lists the "remove ads" products from Play Billing and lets the user buy one. After the billing
 * connection is set up, it queries the monthly subscription and the lifetime in-app product, and
 * PlansFragment adds a button for each product returned. A button opens the purchase flow.
 * Purchase results come back through onPurchasesUpdated, where each purchase is acknowledged.
 * After a successful acknowledgement the ads are turned off and a dialog is shown. Other outcomes
 * either run the cancel task or show a message.
 */
package com.calsabex.allvideodownloader.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.IndexedRunnable;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calsabex.allvideodownloader.R;

import java.util.Collections;
import java.util.List;

import base.BaseActivity;
import billing.BillingStatus;
import billing.PurchaseUpdateListener;
import fragments.FragmentTask;
import kotlin.collections.CoYr4_2;

/** The "remove ads" store: lists the products of Play Billing and buys one. */
public class SubscriptionActivity extends BaseActivity implements PurchaseUpdateListener {
    static final String LIFETIME = "remove_ads_lifetime";
    private String monthly;
    private BillingClient billingClient;
    private PlansFragment plans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        plans = new PlansFragment();
        // commitNow runs the transaction at once, so plans is already attached when the billing
        // callbacks start adding buttons.
        getSupportFragmentManager().beginTransaction().replace(R.id.plansContainer, plans).commitNow();
        monthly = getString(R.string.premium_product_id);
        // Registering this activity as the listener sends every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The two queries run separately, so the button order follows the order in
                    // which their answers arrive.
                    queryProduct(monthly, BillingClient.ProductType.SUBS);
                    queryProduct(LIFETIME, BillingClient.ProductType.INAPP);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                CoYr4_2.ahx(SubscriptionActivity.this, getString(R.string.somthing));
            }
        });
    }

    /**
     * Asks for the details of a single product. Each product returned becomes one button; an empty
     * answer adds none.
     */
    private void queryProduct(String productId, String type) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(type).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build(), (result, details) -> {
            for (ProductDetails productDetails : details) {
                plans.addProduct(productDetails);
            }
        });
    }

    /** Opens the store's purchase flow for one product. */
    void buy(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).build();
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }

    @Override
    public void onPurchasesUpdated(BillingStatus result, List purchases) {
        // Only an OK result with a non-null list leads to acknowledgement, and each purchase in
        // the list is acknowledged separately.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Object purchase : purchases) {
                acknowledge((Purchase) purchase);
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is not an error: it runs task 15 on the UI thread instead of the error
            // message.
            runOnUiThread(new IndexedRunnable(this, 15));
        } else {
            CoYr4_2.ahx(this, getString(R.string.somthing));
        }
    }

    /** Once the store has the purchase acknowledged, the ads are off and the dialog says so. */
    private void acknowledge(Purchase purchase) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                CoYr4_2.cOC = true;
                // Dialog 18 is shown when the bought products include the monthly subscription,
                // and 19 otherwise, for example for the lifetime product.
                new FragmentTask(plans).show(purchase.getProducts().contains(monthly) ? 18 : 19);
            }
        });
    }

    /** The list of products, one button each. */
    public static class PlansFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle state) {
            LinearLayout list = new LinearLayout(requireContext());
            list.setOrientation(LinearLayout.VERTICAL);
            return list;
        }

        void addProduct(ProductDetails productDetails) {
            Button button = new Button(requireContext());
            // Only the lifetime id gets the lifetime label; every other product is labelled as
            // monthly.
            button.setText(LIFETIME.equals(productDetails.getProductId()) ? R.string.plan_lifetime : R.string.plan_monthly);
            // requireView needs the fragment's view to exist, since the buttons are added to the
            // LinearLayout it created.
            button.setOnClickListener(v -> ((SubscriptionActivity) requireActivity()).buy(productDetails));
            ((ViewGroup) requireView()).addView(button);
        }
    }
}
