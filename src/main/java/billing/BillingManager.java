/*
 * Adapts BillingHelper's listener to a smaller one. Connecting triggers a restore through refresh,
 * restore and purchase-flow completions come out as separate callbacks, and the helper's errors
 * and cancels are dropped.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

/**
 * Play Billing as the setup screen uses it: once connected it refreshes the purchases, so a
 * subscription bought before (e.g. on an earlier install) turns premium on again.
 */
public class BillingManager {
    public interface Listener {
        void onConnected();

        void onPurchaseFlowFinished();

        void onPurchase(Purchase purchase);

        void onPurchasesRestored();

        void onDisconnected();
    }

    private final Listener listener;
    private final BillingHelper helper;

    public BillingManager(Activity activity, Listener listener) {
        this.listener = listener;
        helper = new BillingHelper(activity, new BillingHelper.Listener() {
            @Override
            public void onBillingReady() {
                listener.onConnected();
                // onConnected is told before the restore starts, so the screen learns of the
                // connection before any onPurchase.
                refresh();
            }

            @Override
            public void onBillingDisconnected() {
                listener.onDisconnected();
            }

            @Override
            public void onPurchaseSuccess(Purchase purchase) {
                listener.onPurchase(purchase);
            }

            @Override
            public void onPurchaseError() {
            }

            @Override
            public void onPurchaseCanceled() {
            }
        });
        // Through this hook the screen hears about every flow answer, since onPurchaseError and
        // onPurchaseCanceled are ignored above.
        helper.flowFinished = listener::onPurchaseFlowFinished;
    }

    public void refresh() {
        // onPurchasesRestored runs only when the store query succeeds; a failed query ends in the
        // ignored onPurchaseError.
        helper.restorePurchases(listener::onPurchasesRestored);
    }

    public void release() {
        helper.endConnection();
    }
}
