/*
 * Entry screen of the app. onCreate runs the launch checks, which may send the user to
 * SetupActivity and finish. Otherwise they may show a what's-new dialog, a forced-update dialog
 * and one promotional banner, then set up bottom navigation. Navigation swaps one of three tab
 * fragments into mainContainer. Menu-style actions arrive as result codes under request 1055 and
 * go through handleMenuAction. A billing helper is created in onResume when a subscription check
 * is due and released in onPause.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.billing.BillingHelper;

import app.fragments.StopListFragment;
import app.fragments.MapFragment;
import app.fragments.RouteListFragment;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;
import app.ui.util.UiHelper;

import app.binding.MainActivityBinding;

import launcher.ActivityLauncher;

import app.sync.SyncHelper;

import app.transit.api.TransitApi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.android.volley.VolleyError;
import com.mellavio.myttc.old.App;
import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.MyIntent;

import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Non-null only between initBilling in onResume and its release in onPause.
     */
    private BillingHelper billingClient;

    /**
     * False until the first tab selection, which setupNavigation triggers. Only later user
     * selections vibrate.
     */
    private boolean tabInitialized = false;

    private MainActivityBinding binding;

    /**
     * Only the selected tab's fragment is kept. Switching tabs nulls the other two, so each is
     * recreated when selected again.
     */
    private StopListFragment stopListFragment;
    private MapFragment mapFragment;
    private RouteListFragment routeListFragment;

    private void onRateBannerClick(View v) {
        UiHelper.onReviewRequested(this);
        binding.secondTab.setVisibility(View.GONE);
    }

    private void onUpdateBannerDismiss(View v) {
        binding.thirdTab.setVisibility(View.GONE);
    }

    private void onUpdateBannerClick(View v) {
        UiHelper.openSubscription(this, 1);
        binding.thirdTab.setVisibility(View.GONE);
    }

    private void openSetupActivity() {
        Intent intent = new Intent(this, SetupActivity.class);
        String agency_city = PrefsHelper.getStringPref(this, PrefKey.AGENCY_CITY);
        // A non-empty saved city means setup was done before, so the setup screen is told this is
        // an update rather than a first run.
        intent.putExtra(MyIntent.isThisUpdate, !agency_city.isEmpty());
        startActivity(intent);
        // Finishing means back from setup does not return to this unconfigured screen.
        finish();
    }

    private void initBilling() {
        try {
            // Returns early when no check is due or a helper already exists. Because onPause
            // clears the field, each resume while a check is due builds a new helper.
            if (!PrefsHelper.isSubscriptionCheckDue(this)) return;
            if (billingClient != null) return;

            billingClient = new BillingHelper(this, new BillingHelper.Listener() {
                @Override
                public void onPurchasesUpdated(Purchase purchase) {
                }

                @Override
                public void onBillingConnected() {
                }

                @Override
                public void onBillingDisconnected() {
                }

                @Override
                public void onPurchaseError() {
                }

                @Override
                public void onRestoreRequested() {
                    // Restore requests are the only callback that acts, and it re-queries
                    // purchases on the current helper.
                    MainActivity.this.billingClient.restorePurchases();
                }
            });
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void runStartupChecks() {
        // Navigation and premium-state restore run only when checkLaunchState did not redirect to
        // setup.
        if (checkLaunchState()) {
            setupNavigation();
            PrefsHelper.restorePremiumState(getApplicationContext());
        }
    }


    /**
     * Action codes come from the result code of request 1055. 1003 to 1005 pass the code on, and
     * ImageActivity maps it to a page by file name, while 1006 opens the first page. 1001 starts
     * the address lookup with request 833, whose result comes back in onActivityResult. Codes not
     * listed, including 1013, do nothing.
     */
    private void handleMenuAction(int which) {
        switch (which) {
            case 1001:
                UiHelper.openAddressLookup(this, 833, 2);
                break;

            case 1002:
                UiHelper.openServiceAlerts(this, -1, "mta", null);
                break;

            case 1003:
                ActivityLauncher.openImage(this, which);
                break;
            case 1004:
                ActivityLauncher.openImage(this, which);
                break;
            case 1005:
                ActivityLauncher.openImage(this, which);
                break;
            case 1006:
                ActivityLauncher.openImage(this, 0);
                break;

            case 1007:
                loadAgencyList();
                break;

            case 1008:
                ActivityLauncher.openSettings(this);
                break;

            case 1009:
                UiHelper.openPlayStore(this);
                break;
            case 1010:
                UiHelper.sendFeedbackEmail(this);
                break;
            case 1011:
                UiHelper.showLanguageSupport(this);
                break;
            case 1012:
                ActivityLauncher.openAbout(this);
                break;
            case 1014:
                UiHelper.openSubscription(this, 1);
                break;
        }
    }

    private void loadAgencyList() {
        new TransitApi(this)
            .fetchCities(70,
                agencies -> showAgencies(agencies),
                error -> onAgencyLoadError(error)
            );
    }


    private void showRateBanner() {
        binding.firstLabel.setText(getString(R.string.rate_us, getString(R.string.app_name)));
        binding.secondTab.setVisibility(View.VISIBLE);

        binding.firstIcon.setOnClickListener(v -> onRateBannerDismiss(v));
        binding.firstButton.setOnClickListener(v -> onRateBannerClick(v));

        // After the banner is shown, the rating prompt is rescheduled through PrefsHelper with
        // false.
        PrefsHelper.scheduleAppRating(this, false);
    }

    private void showUpdateBanner() {
        binding.secondLabel.setText(getString(R.string.update_available, getString(R.string.app_name)));
        binding.thirdTab.setVisibility(View.VISIBLE);

        binding.secondIcon.setOnClickListener(v -> onUpdateBannerDismiss(v));
        binding.secondButton.setOnClickListener(v -> onUpdateBannerClick(v));

        PrefsHelper.scheduleUpgradeCheck(this, false);
    }

    private boolean checkLaunchState() {
        try {
            // Sync is switched off on every launch and switched on again only in the post-update
            // branch below.
            new SyncHelper(getApplicationContext()).setEnabled(false);
            // The incremented counter is saved only after the setup check passes, so launches
            // redirected to setup are not counted.
            int launchCount = PrefsHelper.getIntPref(this, PrefKey.LAUNCH_COUNTER) + 1;

            // Run the setup flow again when an update is due or the stored app version differs.
            if (PrefsHelper.isTransitDataUpdateDue(this) || isVersionMismatch()) {
                openSetupActivity();
                return false;
            }

            // Post-update message ("What's New" info dialog).
            if (isUpdateNeeded()) {
                PrefsHelper.setVersionDefaults(this);
                new SyncHelper(getApplicationContext()).setEnabled(true);

                int newVersion = getResources().getInteger(R.integer.whats_new_version);

                // Shows the dialog once per increase of the resource value. For example, stored 3
                // and resource 4 stores 4 and shows the dialog, and the next launch compares 4 < 4
                // and skips it.
                if (PrefsHelper.getIntPref(this, PrefKey.WHATS_NEW_VERSION) < newVersion) {
                    PrefsHelper.setIntForKey(this, PrefKey.WHATS_NEW_VERSION, newVersion);
                    UiHelper.showInfoDialog(this);
                }
            }

            // Forced update.
            if (PrefsHelper.getBooleanPrefByKeyOrDefault(this, PrefKey.FORCE_UPDATE.toString(), false)) {
                UiHelper.showForceUpdateDialog(this);
            }

            PrefsHelper.setIntForKey(this, PrefKey.LAUNCH_COUNTER, launchCount);

            // At most one banner per launch: the subscription offer first, otherwise the rating request.
            if (!App.enabled && PrefsHelper.isUpgradeDue(this)) {
                showUpdateBanner();
            } else if (!PrefsHelper.getBooleanPrefByKey(this, PrefKey.APP_RATED.toString()) && PrefsHelper.isAppRatingDue(this)) {
                showRateBanner();
            }

            return true;

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            // Errors still return true, so navigation is set up rather than leaving an empty
            // screen.
            return true;
        }
    }

    private void handleShowPrediction() {
        try {
            // The extra is removed before opening, so restarting with the same intent (request 500
            // does startActivity(getIntent())) does not open predictions again.
            getIntent().removeExtra(MyIntent.showPrediction);
            UiHelper.openPredictions(this, UiHelper.stopFromIntent(getIntent()));
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void setupNavigation() {
        try {
            binding.bottomNavigation.setOnItemSelectedListener(item -> onNavigationItemSelected(item));

            // The first launch opens on the map tab once and clears the flag. Later launches open
            // on the stop tab.
            PrefKey pk = PrefKey.FIRST_TIME_LAUNCH;
            if (PrefsHelper.getBooleanPref(this, pk)) {
                binding.bottomNavigation.setSelectedItemId(R.id.navigation_tab_map);
                PrefsHelper.setBooleanPref(this, pk, false);
            } else {
                binding.bottomNavigation.setSelectedItemId(R.id.navigation_tab_stop);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private boolean isUpdateNeeded() {
        boolean isUpdate = getIntent().getBooleanExtra(MyIntent.isThisUpdate, false);
        // By operator precedence this is (!isUpdate && version != 85) || isUpdate, which is true
        // when isUpdate or when version != 85. checkLaunchState has already returned on a version
        // mismatch, so by the time it runs the result depends only on the extra.
        return !isUpdate && (PrefsHelper.getIntPref(this, PrefKey.APP_VERSION) != 85) || isUpdate;
    }

    private boolean isVersionMismatch() {
        // A stored APP_VERSION other than 85 sends the user through setup again.
        return PrefsHelper.getIntPref(this, PrefKey.APP_VERSION) != 85;
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        // Only the three tab ids assign a fragment here.
        BaseFragment fragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_tab_stop:
                if (stopListFragment == null) {
                    stopListFragment = new StopListFragment();
                }
                fragment = stopListFragment;

                routeListFragment = null;
                mapFragment = null;

                break;

            case R.id.navigation_tab_trip:
                if (routeListFragment == null) {
                    routeListFragment = new RouteListFragment();
                }
                fragment = routeListFragment;

                stopListFragment = null;
                mapFragment = null;

                break;

            case R.id.navigation_tab_map:
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                }
                fragment = mapFragment;

                routeListFragment = null;
                stopListFragment = null;

                break;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment currently fills mainContainer before adding the chosen
        // one.
        transaction.replace(R.id.mainContainer, fragment)
          .commit();

        // No vibration for the first selection made during setup.
        if (tabInitialized) UiHelper.vibrateShort(this);
        else tabInitialized = true;

        return true;
    }

    private void onAgencyChosen(CommonModel city) {
        UiHelper.selectCity(this, getApplicationContext(), city.getCity());
    }

    private void showAgencies(List agencies) {
        // A null or empty city list is treated like a network failure.
        if (agencies != null && agencies.size() > 0) {
            UiHelper.showCommonModelPicker(this, agencies, city -> onAgencyChosen(city), true);

        } else {
            UiHelper.showToast(this, getString(R.string.error_network));
        }
    }

    private void onAgencyLoadError(VolleyError error) {
        ErrorHandler.reportVolleyError(error, this);
        UiHelper.showToast(this, getString(R.string.error_network));
    }

    private void onRateBannerDismiss(View view) {
        binding.secondTab.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Exception e;
        switch (requestCode) {
            // Request 500 reloads app state and restarts this activity with its current intent,
            // whatever the result code.
            case 500:
                try {
                    App app = getApp();
                    app.reload();
                    finish();
                    startActivity(getIntent());
                    return;
                } catch (Exception e2) {
                    e = e2;
                    break;
                }
            // Only RESULT_OK from the address lookup opens the trip planner, using the address
            // taken from the result data.
            case 833:
                try {
                    if (resultCode == RESULT_OK) {
                        UiHelper.openTripPlanner(this, UiHelper.addressFromIntent(data));
                    }
                    return;
                } catch (Exception e3) {
                    e = e3;
                    break;
                }
            case 1055:
                try {
                    // For this request the result code carries the menu action code, not a success
                    // flag.
                    handleMenuAction(resultCode);
                    return;
                } catch (Exception e4) {
                    e = e4;
                    break;
                }
            default:
                return;
        }
        // Reached only through a break in one of the catch blocks, so e is always assigned here.
        ErrorHandler.reportException(tag, e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            runStartupChecks();
            // Predictions are opened after the launch checks, on top of this screen.
            if (getIntent().getExtras() != null && getIntent().hasExtra(MyIntent.showPrediction)) {
                handleShowPrediction();
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (billingClient != null) {
            // Released here and rebuilt by initBilling on the next resume if a check is still due.
            billingClient.release();
            billingClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBilling();
    }
}
