package com.mellavio.myttc.old.Activity;

import app.binding.LoadingItemBinding;
import app.transit.api.TransitApi;
import app.ui.base.BaseActivity;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import billing.BillingManager;

import launcher.LocationTracker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.MyIntent;

/**
 * SetupActivity — first-run wizard and update handler.
 * First launch (isThisUpdate == false):
 *     - Shows the permission text and the start button.
 *     - Fetches the city routes from the TransitApi.
 *
 * Update (isThisUpdate == true):
 *     - Skips permission prompts.
 *     - Refreshes city data, then navigates directly to MainActivity.
 */
public class SetupActivity extends BaseActivity {

    // -------------------------------------------------------------------------
    // Instance fields
    // -------------------------------------------------------------------------
    private LoadingItemBinding binding;
    /** Whether this is an update run (true) or first-time install (false). */
    private boolean isThisUpdate = false;
    /** The city resolved from APIs, stored until setup is complete. */
    private City selectedCity;
    /**
     * Google Play Billing helper, initialized in initBilling().
     */
    private BillingManager billingManager;

    // -------------------------------------------------------------------------
    // Life-cycle
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoadingItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to first-run behaviour when the launching intent carries no flag.
        isThisUpdate = getIntent().getBooleanExtra(MyIntent.isThisUpdate, false);
        setupViews();
    }

    /**
     * Handles location permission callback.
     * Proceeds either way: without permission, zeros are passed as coordinates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is the one used by requestLocationAndNotificationPermission; other
        // codes are only passed to super.
        if (requestCode == UiHelper.SETUP_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                // Zeros are harmless here because fetchCityForCoordinates ignores its coordinates.
                fetchCityForCoordinates(0.0, 0.0);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // -------------------------------------------------------------------------
    // Setup flow
    // -------------------------------------------------------------------------

    /**
     * Entry point for the GPS fetch.
     * Shows the progress indicator, then delegates to requestLocation()
     * or asks for the permission.
     */
    private void startSetup() {
        binding.startButton.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        if (UiHelper.hasLocationPermission(this)) {
            requestLocation();
        } else {
            // Setup continues in onRequestPermissionsResult whether the permission is granted or
            // denied.
            UiHelper.requestLocationAndNotificationPermission(this);
        }
    }

    /**
     * Final step called after the city data has been fetched.
     * Stores the routes and city preferences, then navigates to MainActivity.
     * The billing manager is released in every case.
     */
    private void finishSetup() {
        try {
            // A failed route insert skips saving prefs and launching MainActivity, and brings the
            // start button back so setup can be tried again.
            if (!getAppStore().insertRoutes(selectedCity))
                throw new Exception("Routes not inserted into database");
            // Persist city details to SharedPreferences
            PrefsHelper.saveCityPrefs(getApplicationContext(), selectedCity, isThisUpdate);
            PrefsHelper.scheduleTransitDataCheck(this);
            launchMain();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.startButton.setVisibility(View.VISIBLE);
        } finally {
            if (billingManager != null) {
                // It is released even on failure, so a later purchase-flow callback would call
                // refresh on a released manager.
                billingManager.release();
            }
        }
    }

    private void launchMain() {
        // Set version-specific defaults
        PrefsHelper.setVersionDefaults(this);

        // Schedule periodic background jobs
        PrefsHelper.scheduleUpgradeCheck(this, true);
        PrefsHelper.scheduleAppRating(this, true);

        // Proceed to MainActivity
        final Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.putExtra(MyIntent.isThisUpdate, isThisUpdate);
        // New-user and update flags are always opposites.
        myIntent.putExtra(MyIntent.isNewUser, !isThisUpdate);
        SetupActivity.this.startActivity(myIntent);
        // Setup is finished so Back from MainActivity does not come back here.
        SetupActivity.this.finish();
    }

    // -------------------------------------------------------------------------
    // City fetch
    // -------------------------------------------------------------------------

    /**
     * Calls the TransitApi to fetch routes for the given city.
     *
     * @param cityName e.g. "New York"
     * @param region   e.g. "New York"
     * @param country  e.g. "US"
     */

    private void fetchCity(String cityName, String region, String country) {
        TransitApi api = new TransitApi(getApplicationContext());
        // A null city still counts as a success, and onCityFetched then does nothing, which leaves
        // the spinner visible.
        api.fetchCityRoutes(cityName, region, country,  (City city) -> onCityFetched(city),
                volleyError -> { onCityError(volleyError); });
    }

    // -------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------

    /**
     * Shows an error toast, closes the screen and reports the {@link VolleyError}.
     */
    private void onCityError(VolleyError volleyError) {
        UiHelper.showToastRes(this, R.string.error_city_not_found);
        // The screen closes before the error is reported, and the activity is still passed as
        // context.
        finish();
        ErrorHandler.reportVolleyError(volleyError, this);
    }

    /**
     * Launches LocationTracker to get the current GPS position, then passes
     * the coordinates to fetchCityForCoordinates().
     */
    private void requestLocation() {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            new LocationTracker(SetupActivity.this, (Location location) -> SetupActivity.this.onLocationReceived(location));
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            binding.startButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the city saved in preferences; the coordinates are not used.
     */
    private void fetchCityForCoordinates(double lat, double lon) {
        // Falls back to "New York" / "US" when no agency prefs have been saved yet, as on a fresh
        // install.
        String city = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_CITY, "New York");
        String region = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_REGION, "New York");
        String country = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_COUNTRY, "US");
        fetchCity(city, region, country);
    }
    private void onCityFetched(City city) {
        // Only a non-null city moves setup forward.
        if (city != null) {
            selectedCity = city;
            finishSetup();
        }
    }
    /**
     * Location result: fetches the city; on failure resets the progress indicator.
     */
    private void onLocationReceived(Location location) {
        try {
            if (location != null) {
                fetchCityForCoordinates(location.getLatitude(), location.getLongitude());
            } else {
                // The GPS result is not used in the fetch either way; only an exception here
                // brings the start button back.
                fetchCityForCoordinates(0.0, 0.0);
            }
        } catch (Exception e) {
            binding.startButton.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            ErrorHandler.reportException(tag, e);
        }
    }

    // -------------------------------------------------------------------------
    // User actions
    // -------------------------------------------------------------------------

    /** Click on the permission text. */
    private void onPermissionClick(View view) {
        UiHelper.openWebsite(SetupActivity.this);
    }

    /** Start button — starts setup from location fetch. */
    private void onRetryClick(View view) {
        startSetup();
    }

    // -------------------------------------------------------------------------
    // Billing
    // -------------------------------------------------------------------------

    /**
     * Initialises Google Play Billing.
     */
    private void initBilling() {
        try {
            billingManager = new BillingManager(

                    this,

                    new BillingManager.Listener() {
                @Override public void onConnected() {}
                @Override public void onPurchaseFlowFinished() {
                    billingManager.refresh();
                }
                @Override public void onPurchase(Purchase purchase) {}
                @Override public void onPurchasesRestored() {}
                @Override public void onDisconnected() {}
            });
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    // -------------------------------------------------------------------------
    // View setup
    // -------------------------------------------------------------------------

    /**
     * Populates the layout and decides the startup flow:
     * Update path:    resolve city from saved prefs, then fetchCity().
     * First-run path: show permission prompts and wire click listeners.
     */
    private void setupViews() {
        initBilling();
        binding.permissionText.setText(Html.fromHtml(getString(R.string.grant_all_permissions, getString(R.string.app_name))));
        binding.sloganText.setText(getString(R.string.promotional_slogan, getString(R.string.app_name)));
        if (isThisUpdate) {
            binding.sloganText.setVisibility(View.INVISIBLE);
            binding.permissionText.setVisibility(View.INVISIBLE);
            binding.startButton.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            // Auto-fetch city from saved preferences
            String city = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_CITY, "New York");
            String region = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_REGION, "New York");
            String country = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_COUNTRY, "US");
            // The "Generic" city reads saved coordinates, which go unused; a non-numeric stored
            // value throws NumberFormatException out of onCreate.
            if (city.equalsIgnoreCase("Generic")) {
                // Generic city — go through the saved coordinates
                fetchCityForCoordinates(Double.parseDouble(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.CITY_LATITUDE, "0")),
                        Double.parseDouble(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.CITY_LONGITUDE, "0")));
            } else {
                fetchCity(city, region, country);
            }
            // This runs at once, while the fetch above is still in flight.
            if (PrefsHelper.getIntPref(this, PrefsHelper.PrefKey.OLD_FUNCTIONALITY_ENABLE) == 0) {
                PrefsHelper.enableOldFunctionality(this);
            }
        } else {
            // First run: set up fresh database state
            boolean databaseExists = PrefsHelper.hasPref(this, PrefsHelper.PrefKey.LOCAL_DATABASE_EXIST);
            // The marker pref is missing only on a truly fresh install, so a first run after data
            // was kept skips the reset.
            if (!databaseExists) {
                // Reset local state for this fresh install
                getDatabase().reset();
                // The marker is written right after the reset so a later first-run pass does not
                // wipe the data again.
                PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.LOCAL_DATABASE_EXIST, true);
                PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.FIRST_TIME_LAUNCH, true);
                // Disable old UI functionality for new installs
                PrefsHelper.disableOldFunctionality(this);
            }
            // Suppress the "What's New" dialog on first launch
            PrefsHelper.setIntForKey(this, PrefsHelper.PrefKey.WHATS_NEW_VERSION, this.getResources().getInteger(R.integer.version_code));
            binding.permissionText.setOnClickListener(v -> onPermissionClick(v));
            binding.startButton.setOnClickListener(v -> onRetryClick(v));
            // Granted on every first-run screen creation, including after a rotation.
            PrefsHelper.activateTempPremium(getApplicationContext());
        }
    }

}
