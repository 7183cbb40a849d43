/*
 * Wraps one BillingClient per instance: the constructor connects and reports readiness,
 * queryProductDetails feeds launchPurchaseFlow, and the store's answer to a flow arrives later in
 * onPurchasesUpdated. Both that answer and restorePurchases pass each purchase through
 * handlePurchase, which sets premium and acknowledges, and both then book the subscription check.
 * The Listener hears every outcome, and the package-visible flowFinished hook lets BillingManager
 * learn when a flow's answer has been handled.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.util.PrefsHelper;

/**
 * Google Play Billing for the premium subscription: connects on creation, lists the plans, runs
 * the purchase flow and restores purchases. A bought subscription turns premium on
 * (PrefsHelper.setPremium); a restore that finds none turns it off again, so only a temporary
 * premium still counts. Each answer books the next subscription check for a day later.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    /**
     * onBillingReady fires only when setup answers OK. onPurchaseSuccess fires once per purchased
     * (not pending) purchase, from a flow or from a restore, already-acknowledged ones included.
     * onPurchaseCanceled also fires when a restore finds no bought subscription.
     */
    public interface Listener {
        void onBillingReady();

        void onBillingDisconnected();

        void onPurchaseSuccess(Purchase purchase);

        void onPurchaseError();

        void onPurchaseCanceled();
    }

    public interface ProductDetailsCallback {
        void onProductDetails(List<ProductDetails> productDetails);
    }

    private final Activity activity;
    private final Context context;
    private final Listener listener;
    private final BillingClient client;
    /** Run after each purchase flow's answer (BillingManager's hook). */
    Runnable flowFinished;

    public BillingHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.listener = listener;
        // This object is the PurchasesUpdatedListener, so every flow's outcome comes back to
        // onPurchasesUpdated; Play Billing requires enablePendingPurchases before build.
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Any other setup code, e.g. BILLING_UNAVAILABLE, is reported the same way as a
                // lost connection.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) listener.onBillingReady();
                else listener.onBillingDisconnected();
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onBillingDisconnected();
            }
        });
    }

    /** Hands on the subscription products among the ids that the store knows (maybe none). */
    public void queryProductDetails(List<String> productIds, ProductDetailsCallback callback) {
        // Every id is asked for as a subscription. A failed query or a null list reaches the
        // callback as an empty list, so callers only have to handle emptiness.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> callback.onProductDetails(
                        result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null
                                ? list : new ArrayList<>()));
    }

    /** Buys the product's base plan (the offer without an offer id), else its first offer. */
    public void launchPurchaseFlow(String productId) {
        queryProductDetails(Collections.singletonList(productId), list -> {
            ProductDetails details = null;
            // With no break, the last matching entry is used if the id appears more than once.
            for (ProductDetails each : list) if (productId.equals(each.getProductId())) details = each;
            if (details == null || details.getSubscriptionOfferDetails() == null
                    || details.getSubscriptionOfferDetails().isEmpty()) {
                listener.onPurchaseError();
                return;
            }
            // Offer choice starts from the first offer, then takes the first one without an offer
            // id; e.g. offers [trial "intro", base null] give the base plan, while [trial "intro"]
            // alone gives the trial.
            ProductDetails.SubscriptionOfferDetails offer = details.getSubscriptionOfferDetails().get(0);
            for (ProductDetails.SubscriptionOfferDetails each : details.getSubscriptionOfferDetails()) {
                if (each.getOfferId() == null) {
                    offer = each;
                    break;
                }
            }
            BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details).setOfferToken(offer.getOfferToken()).build())).build();
            // This code only says whether the store sheet opened; the purchase itself arrives in
            // onPurchasesUpdated, so OK makes no listener call here.
            int code = client.launchBillingFlow(activity, params).getResponseCode();
            if (code == BillingClient.BillingResponseCode.USER_CANCELED) listener.onPurchaseCanceled();
            else if (code != BillingClient.BillingResponseCode.OK) listener.onPurchaseError();
        });
    }

    public void restorePurchases() {
        restorePurchases(null);
    }

    void restorePurchases(Runnable done) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    // A failed query returns before premium is touched, the check is booked or
                    // done runs, so a network error keeps the current premium state.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        listener.onPurchaseError();
                        return;
                    }
                    boolean bought = false;
                    // The |= operator is used instead of || so that every purchase is still
                    // handled (premium set, acknowledged, reported) after the first one returns
                    // true.
                    for (Purchase purchase : purchases) bought |= handlePurchase(purchase);
                    // With no purchased subscription, premium is switched off, then
                    // restorePremiumState lets a still-running temporary premium count again; an
                    // empty list from the store ends here too.
                    if (!bought) {
                        PrefsHelper.setPremium(context, false);
                        PrefsHelper.restorePremiumState(context);
                        listener.onPurchaseCanceled();
                    }
                    PrefsHelper.scheduleSubscriptionCheck(context, false);
                    if (done != null) done.run();
                });
    }

    public void endConnection() {
        client.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // OK with a null list falls through to the error branch.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) handlePurchase(purchase);
            PrefsHelper.scheduleSubscriptionCheck(context, false);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onPurchaseCanceled();
        } else {
            listener.onPurchaseError();
        }
        // Runs for every answer, whether success, cancel or error, after the listener has been
        // told.
        if (flowFinished != null) flowFinished.run();
    }

    /** A bought (not pending) purchase turns premium on and is acknowledged once. */
    private boolean handlePurchase(Purchase purchase) {
        // Pending purchases return false and change nothing, so a restore that finds only pending
        // ones turns premium off.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return false;
        PrefsHelper.setPremium(context, true);
        if (!purchase.isAcknowledged()) {
            // The acknowledgement result is ignored; while isAcknowledged stays false, each later
            // restore or update sends it again.
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
        }
        listener.onPurchaseSuccess(purchase);
        return true;
    }
}
