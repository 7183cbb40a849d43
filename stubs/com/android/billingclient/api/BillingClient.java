// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (a billing service; not
// served on Maven Central). There is no Play Store here: it connects, knows no products (a test may
// list some with setProductsForTest), starts no purchase flow, and answers that nothing was bought.
// Only a test's own call to setPurchasesForTest may set a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static List<Purchase> testPurchases = Collections.emptyList();
    private static List<ProductDetails> testProducts = Collections.emptyList();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
    }

    /**
     * For tests only: the purchases the stand-in answers from now on (none unless a test sets
     * them). The list outlives the test, so a test that sets one sets an empty list when done.
     */
    public static synchronized void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    /** For tests only: the products the store lists from now on (none unless a test sets them). */
    public static synchronized void setProductsForTest(List<ProductDetails> products) {
        testProducts = new ArrayList<>(products);
    }

    private static synchronized List<ProductDetails> products(QueryProductDetailsParams params) {
        List<ProductDetails> result = new ArrayList<>();
        for (ProductDetails d : testProducts)
            for (QueryProductDetailsParams.Product p : params.products)
                if (p.productId.equals(d.getProductId()) && p.productType.equals(d.getProductType())) result.add(d);
        return result;
    }

    private static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase p : testPurchases) if (productType.equals(p.getProductType())) result.add(p);
        return result;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // Play Billing answers SERVICE_DISCONNECTED when not connected; this stub answers
        // SERVICE_UNAVAILABLE.
        BillingResult result = BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE);
        List<ProductDetails> found = ready ? products(params) : new ArrayList<>();
        handler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return BillingResult.of(ready ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.SERVICE_UNAVAILABLE);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        boolean ok = ready;
        List<Purchase> found = ok ? purchases(params.productType) : new ArrayList<>();
        handler.post(() -> listener.onQueryPurchasesResponse(
                BillingResult.of(ok ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Play Billing answers an error when not connected; this stub always answers OK.
        handler.post(() -> listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Has no effect. Play Billing's build() throws unless this was called; this stub's never
         * does.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
