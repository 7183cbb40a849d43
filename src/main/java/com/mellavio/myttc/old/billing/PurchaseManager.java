/*
 * Wraps BillingHelper for the single remove_ads product: the constructor creates the helper with
 * this object as its listener, and each time billing reports ready a silent restore runs. Each
 * entry point sets showMessage before calling the helper, and the later error or cancel callback
 * reads it to decide on a toast. A success only sets the app-wide flag.
 */
package com.mellavio.myttc.old.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.mellavio.myttc.old.App;

import app.ui.util.UiHelper;
import billing.BillingHelper;

/**
 * Remove-ads purchase for the old PurchaseActivity, on the app's Play Billing wrapper. A bought or
 * restored purchase sets App.isPurchased; otherwise it stays unset.
 */
public class PurchaseManager implements BillingHelper.Listener {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";
    private final Activity activity;
    private final BillingHelper helper;
    /**
     * Each entry point overwrites this, so only the most recent call decides whether a failure or
     * cancel toast appears.
     */
    private boolean showMessage;

    public PurchaseManager(Activity activity) {
        this.activity = activity;
        helper = new BillingHelper(activity, this);
    }

    public void restorePurchases(boolean showMessage) {
        this.showMessage = showMessage;
        helper.restorePurchases();
    }

    public void startPurchase() {
        showMessage = true;
        helper.launchPurchaseFlow(PRODUCT_REMOVE_ADS);
    }

    @Override
    public void onBillingReady() {
        // A restore started here is silent, so its failure or cancel shows no toast.
        restorePurchases(false);
    }

    @Override
    public void onBillingDisconnected() {
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        App.isPurchased = true;
    }

    @Override
    public void onPurchaseError() {
        if (showMessage) UiHelper.showToastRes(activity, com.mellavio.myttc.R.string.purchase_failed);
    }

    @Override
    public void onPurchaseCanceled() {
        if (showMessage) UiHelper.showToastRes(activity, com.mellavio.myttc.R.string.no_purchase_found);
    }
}
