package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.locale.LocaleWrapper;

import app.fragments.AlertsFragment;
import app.fragments.PremiumFragment;
import app.fragments.StopFragment;
import app.fragments.ItineraryMapFragment;
import app.fragments.WebviewFragment;
import app.fragments.StopSearchFragment;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;

public class CommonActivity extends BaseActivity {

    /**
     * At most one of these fields is set per instance, because onCreate takes exactly one add or
     * lookup branch.
     */
    private ItineraryMapFragment tripFragment;
    private WebviewFragment webviewFragment;
    private StopFragment scheduledArrivalFragment;
    private StopSearchFragment navigationDrawerFragment;
    private AlertsFragment serviceAlertFragment;
    private PremiumFragment subscriptionFragment;

    /**
     * Set to false for the web view and subscription cases so no banner ad is loaded above them.
     */
    private boolean showBanner = true;

    private void addNavigationDrawerFragment() {
        try {
            navigationDrawerFragment = new StopSearchFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The tag is the one onCreate passes to findFragmentByTag after recreation. Each add
            // method uses its own fixed tag for this reason.
            ft.add(R.id.frameLayout, navigationDrawerFragment, "mFragmentNavigationDrawer");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void addServiceAlertFragment() {
        try {
            serviceAlertFragment = new AlertsFragment();
            // "agency" extra is stored as the fragment's agency.
            if (getIntent().hasExtra("agency"))
                serviceAlertFragment.agency = getIntent().getStringExtra("agency");

            if (getIntent().hasExtra(MyIntent.alerts))
                serviceAlertFragment.alerts = getIntent().getParcelableArrayListExtra(MyIntent.alerts);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, serviceAlertFragment, "mFragmentServiceAlert");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void addSubscriptionFragment() {
        try {
            subscriptionFragment = new PremiumFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, subscriptionFragment, "mFragmentSubscription");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void addScheduledArrivalFragment() {
        try {
            // The stop is rebuilt from the launching intent's extras by UiHelper.stopFromIntent.
            scheduledArrivalFragment = StopFragment.newInstance(UiHelper.stopFromIntent(getIntent()));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, scheduledArrivalFragment, "mScheduledArrivalFragment");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void addTripFragment() {
        try {
            // Missing coordinate extras default to 0 and missing address extras come back as null,
            // so the places are built even from an incomplete intent.
            tripFragment = ItineraryMapFragment.newInstance(
                    new TripPlace(
                            getIntent().getStringExtra("startAddress"),
                            getIntent().getDoubleExtra("startLat", 0),
                            getIntent().getDoubleExtra("startLon", 0)
                    ),
                    new TripPlace(
                            getIntent().getStringExtra("endAddress"),
                            getIntent().getDoubleExtra("endLat", 0),
                            getIntent().getDoubleExtra("endLon", 0)
                    )
            );

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, tripFragment, "mTripFragment");
            ft.commit();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void addWebviewFragment(String url) {
        try {
            webviewFragment = WebviewFragment.newInstance(url);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frameLayout, webviewFragment, "mWebviewFragment");
            ft.commit();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before attaching it applies the app's locale to this
        // activity's resources.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    public void initToolbar() {
        try {
            // Only the presence of "noToolbar" matters, not its value. It must agree with the
            // layout chosen in onCreate, which has no toolbar in that case.
            if (!getIntent().hasExtra("noToolbar")) {
                setupToolbar("", "", true, false);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started with request code 555 causes a restart of the main activity when it
        // returns, whatever its result code.
        if (requestCode == 555) {
            try {
                UiHelper.restartMainActivity(this);
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Runs after the default back handling has been performed.
            UiHelper.onCommonActivityAttached(this);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initToolbar, which configures the toolbar inside it.
        if (!getIntent().hasExtra("noToolbar"))
            setContentView(R.layout.activity_common);
        else
            setContentView(R.layout.activity_common_without_toolbar);

        try {
            initToolbar();

            // After recreation the fragment manager already holds the fragment, so adding it again
            // would stack a duplicate. Only the reference is recovered, and the first matching key
            // in this chain wins.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("mTripFragment")) {
                    tripFragment = (ItineraryMapFragment) getSupportFragmentManager().findFragmentByTag("mTripFragment");
                } else if (savedInstanceState.containsKey("mWebviewFragment")) {
                    webviewFragment = (WebviewFragment) getSupportFragmentManager().findFragmentByTag("mWebviewFragment");
                } else if (savedInstanceState.containsKey("mScheduledArrivalFragment")) {
                    scheduledArrivalFragment = (StopFragment) getSupportFragmentManager().findFragmentByTag("mScheduledArrivalFragment");
                } else if (savedInstanceState.containsKey("mFragmentNavigationDrawer")) {
                    navigationDrawerFragment = (StopSearchFragment) getSupportFragmentManager().findFragmentByTag("mFragmentNavigationDrawer");
                } else if (savedInstanceState.containsKey("mFragmentServiceAlert")) {
                    serviceAlertFragment = (AlertsFragment) getSupportFragmentManager().findFragmentByTag("mFragmentServiceAlert");
                } else if (savedInstanceState.containsKey("mFragmentSubscription")) {
                    subscriptionFragment = (PremiumFragment) getSupportFragmentManager().findFragmentByTag("mFragmentSubscription");
                }
            } else {
                // A missing "which" extra makes startsWith throw. The outer catch reports it, and
                // neither a fragment nor the banner is added.
                String which = getIntent().getStringExtra("which");

                // URLs are tested before the switch. A keyword not listed in the switch adds no
                // fragment but still gets the banner.
                if (which.startsWith("http://") || which.startsWith("https://")) {
                    addWebviewFragment(which);
                    showBanner = false;
                } else {
                    switch (which) {
                        case "trip":
                            addTripFragment();
                            break;
                        case "scheduledArrival":
                            addScheduledArrivalFragment();
                            break;
                        case "serviceAlert":
                            addServiceAlertFragment();
                            break;
                        case "navigationDrawer":
                            addNavigationDrawerFragment();
                            break;
                        case "subscription":
                            addSubscriptionFragment();
                            showBanner = false;
                            break;
                    }
                }
            }

            // On recreation showBanner still has its initial value true, so the banner loads
            // whichever fragment is restored.
            if (showBanner) loadBannerAd(R.string.banner_common, false);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flags are added on resume and removed on stop, keyed only by whether each extra
            // is present. The window is therefore back to normal whenever the activity is not
            // visible.
            if (getIntent().hasExtra("transculantBottomBar")) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (getIntent().hasExtra("transculantStatusBar")) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (getIntent().hasExtra("transculantBottomBar")) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (getIntent().hasExtra("transculantStatusBar")) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception ignored) {
        }
    }
}
