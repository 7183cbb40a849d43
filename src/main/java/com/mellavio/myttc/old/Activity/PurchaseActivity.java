/*
 * Shows the purchase screen, with an upgrade card and a restore card whose buttons go to a
 * PurchaseManager that onCreate creates after the views are filled in. The upgrade card is hidden
 * when App.isPurchased is already true.
 */
package com.mellavio.myttc.old.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.mellavio.myttc.old.App;
import app.ui.util.ErrorHandler;
import app.ui.base.BaseActivity;
import com.mellavio.myttc.old.billing.PurchaseManager;
import com.mellavio.myttc.old.databinding.PurchaseBinding;
import com.mellavio.nyctransit.R;

public class PurchaseActivity extends BaseActivity {
    private PurchaseBinding binding;
    PurchaseManager purchaseManager;

    /**
     * Handles both buttons: the view id picks either restoring earlier purchases or starting a new
     * purchase. Any exception is reported through ErrorHandler under the activity tag and does not
     * propagate.
     */
    public void btnClick(View v) {
        try {
            if (v.getId() == R.id.btnRestorePurchase) {
                purchaseManager.restorePurchases(true);
            } else if (v.getId() == R.id.btnUpgrade) {
                purchaseManager.startPurchase();
            }

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar("", "", true, true);
        try {
            binding.txtRemoveAdHelp.setText(getString(R.string.remove_ad_help, getString(R.string.app_name)));

            binding.txtUpgradeMessage.setText(getString(R.string.upgrade_app_message, getString(R.string.app_name)));

            // Elevation exists only from Lollipop on, so older devices show flat cards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.cardUpgrade.setElevation(10);
                binding.cardRestore.setElevation(10);
            }
            if (App.isPurchased) {
                binding.cardUpgrade.setVisibility(View.GONE);
            }

            purchaseManager = new PurchaseManager(this);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle click
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so the superclass never handles the menu.
        return true;
    }


}
