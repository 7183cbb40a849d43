/*
 * Prepares local transit data for one city when the app is first set up or updated, then opens
 * MainActivity. onCreate resets preference flags and, on a fresh install, the database, checks the
 * network and calls fetchCityList. A city is chosen in this order: by the saved name, else by the
 * device location through the permission and location steps, else by the user from a picker.
 * loadRoutes then fetches that city's routes and finishSetup stores them and writes the setup
 * flags. The callbacks share the city, cities and retryCount fields, and every failure goes
 * through retryOrExit.
 */
package com.mellavio.myttc.old.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mellavio.myttc.old.App;
import app.ui.util.UiHelper;
import app.ui.util.PrefsHelper;
import app.ui.base.BaseActivity;
import com.mellavio.myttc.old.helper.ProgressHelper;
import launcher.LocationTracker;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.List;

import app.transit.api.TransitApi;
import com.android.volley.Response;

public class DbCopyActivity extends BaseActivity {

    /**
     * Chosen city. It is set by the name match, the nearest-city search or the picker, then
     * replaced by the route-filled City that loadRoutes receives before finishSetup stores it.
     */
    City city;
    /**
     * City list from the last successful fetch. Every picker and the nearest-city search read it,
     * so it must be loaded before those steps run.
     */
    List<CommonModel> cities;
    ProgressHelper progressHelper;
    /**
     * Counts failures from every step combined; each failure restarts at fetchCityList, and the
     * sixth failure closes the activity.
     */
    int retryCount = 0;
    /**
     * Read from the "update" intent extra; when true, onCreate skips its preference resets and
     * finishSetup leaves quick prediction unchanged.
     */
    private boolean isUpdate = false;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestLocationPermission.
     */
    int permissionRequestCode = 101;

    private void finishSetup() {
        try {
            progressHelper.show(false);
            // A false result becomes an exception, so the catch sends it through retryOrExit just
            // like a network failure.
            if (!getAppStore().insertRoutes(city))
                throw new Exception("Routes not inserted into database");

            PrefsHelper.saveCityPrefs(getApplicationContext(), city, isUpdate);


            PrefsHelper.setBooleanPref(getApplicationContext(), PrefsHelper.PrefKey.FORCE_UPDATE, false);

            // Quick prediction is switched on only for a fresh setup, so an updating user's
            // setting is kept.
            if (!isUpdate)
                PrefsHelper.setBooleanPref(getApplicationContext(), PrefsHelper.PrefKey.QUICK_PREDICTION, true);

            SharedPreferences.Editor editor = getSharedPreferences("MyTTCPreferences", MODE_PRIVATE).edit();
            editor.putBoolean(getResources().getString(R.string.db_version), false);
            editor.apply();

            PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.RELOAD_TRANSIT_DATA, false);
            // MainActivity starts only after every flag above is written; finish then removes this
            // screen from the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } catch (Exception ex) {
            retryOrExit();
        }
    }

    private void selectNearestCity(double lat, double lon) {
        try {
            Location locUser = new Location("User");
            locUser.setLatitude(lat);
            locUser.setLongitude(lon);
            // Zero marks that no city has been measured yet, so the first City entry always
            // becomes the first pick.
            float distance = 0;
            for (CommonModel model : cities) {
                // Entries of other types are skipped; only City entries have their coordinates
                // compared.
                if (model.getType() != CommonModel.City)
                    continue;
                Location locCity = new Location("City");
                locCity.setLatitude(model.getCity().getLat());
                locCity.setLongitude(model.getCity().getLon());
                float dist = locUser.distanceTo(locCity);
                if (distance == 0 || dist < distance) {
                    city = model.getCity();
                    distance = dist;
                }
            }
            // nearest city is more than 150 km away
            if (distance > 150000) {
                UiHelper.showToast(this, "We couldn't find nearest city for you. Please pick a city manually.");
                UiHelper.showCommonModelPicker(this, cities, new UiHelper.ModelPickListener() {
                    @Override
                    public void onPicked(CommonModel city) {
                        DbCopyActivity.this.city = city.getCity();
                        loadRoutes();
                    }
                }, false);
            } else {
                UiHelper.showToast(this, "Welcome to " + city.getName());
                loadRoutes();
            }
        } catch (Exception e) {

        }
    }

    private void fetchCityList() {
        new TransitApi(this).fetchCities(70, new Response.Listener<List<CommonModel>>() {
            @Override
            public void onResponse(List<CommonModel> cities) {
                try {
                    if (cities != null && cities.size() > 0) {
                        DbCopyActivity.this.cities = cities;
                        // The saved agency city name must match exactly; "New York" is used when
                        // no name is saved.
                        String defaultCity = PrefsHelper.getStringPref(getApplicationContext(), PrefsHelper.PrefKey.AGENCY_CITY, "New York");
                        for (CommonModel city : cities) {
                            if (city.getType() == CommonModel.City && city.getCity().getName().equals(defaultCity)) {
                                DbCopyActivity.this.city = city.getCity();
                                break;
                            }
                        }
                        // With no name match the city is found from the current location, or
                        // picked from the list.
                        if (DbCopyActivity.this.city != null) {
                            loadRoutes();
                        } else {
                            requestLocationPermission();
                        }
                    } else {
                        // A null or empty list counts as a failure and uses one retry.
                        retryOrExit();
                    }
                } catch (Exception ex) {
                    retryOrExit();
                }
            }

        }, error -> retryOrExit());

    }

    private void loadRoutes() {
        // The reply is a City that carries routes; it replaces the chosen city so that finishSetup
        // can insert those routes.
        new TransitApi(this).fetchCityRoutes(city.getName(), city.getState(), city.getCountry(), new Response.Listener<City>() {
            @Override
            public void onResponse(City city) {
                if (city != null) {
                    DbCopyActivity.this.city = city;
                    finishSetup();
                } else {
                    retryOrExit();
                }
            }

        }, error -> retryOrExit());
    }

    private void requestCurrentLocation() {
        try {
            new LocationTracker(this, new LocationTracker.LocationCallback() {
                @Override
                public void onLocationReceived(Location location) {
                    // Without a location fix, the user picks a city from the fetched list instead.
                    if (location != null)
                        selectNearestCity(location.getLatitude(), location.getLongitude());
                    else {
                        UiHelper.showCommonModelPicker(DbCopyActivity.this, cities, new UiHelper.ModelPickListener() {
                            @Override
                            public void onPicked(CommonModel city) {
                                DbCopyActivity.this.city = city.getCity();
                                loadRoutes();
                            }
                        }, false);
                    }

                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Both coarse and fine location must be granted for this to return true.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void retryOrExit() {
        // Counts 0 to 4 each allow one more try, so at most five retries follow the first attempt.
        // Each retry restarts from the city list, not from the step that failed.
        if (retryCount < 5) {
            retryCount++;
            fetchCityList();
        } else {
            UiHelper.showToastRes(this, R.string.server_down_close_app);
            finish();
        }
    }

    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestCurrentLocation();
        } else {
            // The user's answer arrives in onRequestPermissionsResult with this request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only request code 1 with RESULT_OK triggers a new permission check; then either the
            // location is read or permission is asked for again.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    if (hasLocationPermission())
                        requestCurrentLocation();
                    else
                        requestLocationPermission();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_copy);
        try {
            isUpdate = getIntent().getBooleanExtra("update", false);
            progressHelper = new ProgressHelper(this);
            if (!isUpdate) {
                // With no local-database flag, the database is reset and the first-launch flags
                // are set. Setting LOCAL_DATABASE_EXIST keeps this branch from running again on
                // later launches.
                if (!PrefsHelper.getBooleanPref(this, PrefsHelper.PrefKey.LOCAL_DATABASE_EXIST)) {
                    try {
                        getDatabase().reset();
                        PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.LOCAL_DATABASE_EXIST, true);
                        PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.LOCAL_DATABASE_MIGRATION_V1, true);
                        PrefsHelper.setBooleanPref(this, PrefsHelper.PrefKey.FIRST_TIME_LAUNCH, true);
                        App.isNewInstall = true;
                        PrefsHelper.setIntForKey(this, PrefsHelper.PrefKey.NEARBY_LAYOUT, 1);
                        SharedPreferences.Editor editor = getSharedPreferences("MyTTCPreferences", MODE_PRIVATE).edit();
                        editor.putBoolean(getString(R.string.whats_new_version), false);
                        editor.putBoolean(getString(R.string.App_Version), false);
                        editor.apply();
                    } catch (Exception ex) {
                    }
                } else {
                    // Existing database: only the what's-new and version flags, the nearby layout
                    // and the prediction counter are reset.
                    SharedPreferences.Editor editor = getSharedPreferences("MyTTCPreferences", MODE_PRIVATE).edit();
                    editor.putBoolean(getString(R.string.whats_new_version), false);
                    editor.putBoolean(getString(R.string.App_Version), false);
                    editor.apply();
                    PrefsHelper.setIntForKey(this, PrefsHelper.PrefKey.NEARBY_LAYOUT, 1);
                    PrefsHelper.setIntForKey(this, PrefsHelper.PrefKey.COUNTER_PREDICTION, 0);
                }
            }

            // With no network nothing can be fetched, so the activity closes before any request is
            // sent.
            if (!UiHelper.isNetworkConnected(this)) {
                UiHelper.showToastRes(this, R.string.no_internet_close_app);
                finish();
                return;
            }

            fetchCityList();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // The location is read only when both results are present and the first one, coarse
            // location, is granted; otherwise the user picks a city from the list.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            } else {
                UiHelper.showCommonModelPicker(this, cities, new UiHelper.ModelPickListener() {
                    @Override
                    public void onPicked(CommonModel city) {
                        DbCopyActivity.this.city = city.getCity();
                        loadRoutes();
                    }
                }, false);
            }
        }
    }

}
