package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

/**
 * Play Billing as the main screen uses it for its due subscription check: once connected it asks
 * its listener to restore, and passes each bought purchase on. The work is billing.BillingHelper's.
 */
public class BillingHelper {
    public interface Listener {
        void onPurchasesUpdated(Purchase purchase);

        void onBillingConnected();

        void onBillingDisconnected();

        void onPurchaseError();

        void onRestoreRequested();
    }

    private final billing.BillingHelper helper;

    public BillingHelper(Activity activity, Listener listener) {
        // Translates billing.BillingHelper's callbacks into this Listener's methods, one call
        // through for each event.
        helper = new billing.BillingHelper(activity, new billing.BillingHelper.Listener() {
            @Override
            public void onBillingReady() {
                // The listener hears it is connected before it is asked to restore, so the restore
                // can rely on a live connection.
                listener.onBillingConnected();
                listener.onRestoreRequested();
            }

            @Override
            public void onBillingDisconnected() {
                listener.onBillingDisconnected();
            }

            @Override
            public void onPurchaseSuccess(Purchase purchase) {
                listener.onPurchasesUpdated(purchase);
            }

            @Override
            public void onPurchaseError() {
                listener.onPurchaseError();
            }

            // A cancelled purchase is dropped here: the listener gets neither onPurchasesUpdated
            // nor onPurchaseError.
            @Override
            public void onPurchaseCanceled() {
            }
        });
    }

    public void restorePurchases() {
        helper.restorePurchases();
    }

    /**
     * Ends the billing connection.
     */
    public void release() {
        helper.endConnection();
    }
}
