/* Stand-in for Google Play Billing (not served here): answers on the main thread "no purchases", a cancelled
   purchase flow, and every product asked for. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.PurchaseQueryListener;
import billing.PurchaseUpdateListener;

/** The connection to the store. */
public class BillingClient {
    /** TEST ONLY: tests set this to make the store answer as if the user had paid; the app never sets it. */
    public static boolean testOwnedPurchases;

    private static final BillingResult OK_RESULT = new BillingResult(BillingResponseCode.OK, "");
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchaseUpdateListener listener;

    BillingClient(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(OK_RESULT));
    }

    public void queryPurchasesAsync(String productType, PurchaseQueryListener queryListener) {
        List<Purchase> owned = new ArrayList<>();
        if (testOwnedPurchases) {
            owned.add(new Purchase(Collections.singletonList("premium_" + productType), "token-" + productType));
        }
        main.post(() -> queryListener.onPurchasesQueried(OK_RESULT, owned));
    }

    /**
     * Every product asked for comes back with details in this stub, unlike the real client, which
     * returns only products set up in the store.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId));
        }
        main.post(() -> detailsListener.onProductDetailsResponse(OK_RESULT, details));
    }

    /**
     * No purchase screen is shown in this stub; the outcome is posted at once.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<String> products = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            products.add(p.productDetails.getProductId());
        }
        if (testOwnedPurchases) {
            List<Purchase> bought = Collections.singletonList(new Purchase(products, "token-" + products));
            main.post(() -> listener.onPurchasesUpdated(OK_RESULT, bought));
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return OK_RESULT;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(OK_RESULT));
    }

    /** Builds a billing client. */
    public static final class Builder {
        private PurchaseUpdateListener listener;

        public Builder setListener(PurchaseUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub never checks the listener or pending-purchase support, while the real builder
         * throws when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Response codes of billing calls. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    /** Product types. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
