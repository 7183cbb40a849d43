/*
 * Abstract activity base that picks a theme from App.theme before super.onCreate, routes the base
 * context through ViewPump, sets up the toolbar and animates map markers. It also owns an optional
 * adaptive banner. loadBannerAd builds an AdView inside the ll_advertisement container and sizes
 * it with computeAdSize. onPause, onResume and onDestroy forward to pauseAds, resumeAds and
 * destroyAds, which do nothing while adView is null. Errors in these helpers are passed to
 * ErrorHandler.reportException under tag instead of being thrown.
 */
package app.ui.base;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.database.TransitDatabase2;

import transitdata.TransitDataSource;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import com.google.android.gms.maps.model.Marker;

import org.apache.commons.lang3.StringUtils;

import stopdb.StopDatabase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.UUID;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so error reports name the concrete subclass rather than
     * BaseActivity.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Null until loadBannerAd creates it; the ad helpers check for null first, so subclasses that
     * never load a banner still get safe lifecycle forwarding.
     */
    public AdView adView;

    /**
     * Assigned by setupToolbar and cleared in onDestroy; BaseFragment.getToolbar reads it, so it
     * is null before setupToolbar runs.
     */
    public Toolbar toolbar;

    public App getApp() {
        return (App) getApplication();
    }

    public TransitDataSource getDatabase() {
        return App.getDatabase(this);
    }

    public TransitDatabase2 getAppStore() {
        return App.getAppStore(this);
    }

    public StopDatabase getDataStore() {
        return App.getSettingsStore(this);
    }

    /**
     * Wrapping the base context here means views inflated through this activity pass through
     * ViewPump's inflation interceptors.
     */
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Needs a Toolbar with id toolbar in the current content view, so call it after
     * setContentView; any exception is reported and the remaining steps are skipped.
     */
    public void setupToolbar(String Title, String Subtitle, boolean backButton, boolean hasElevation) {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (StringUtils.isNotEmpty(Title) || StringUtils.isNotEmpty(Subtitle)) {
                // Title and subtitle are applied on a later message-loop pass, after the steps
                // below; each is set only when non-empty, so passing null or "" for one keeps its
                // current text.
                toolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtils.isEmpty(Title))
                            BaseActivity.this.getSupportActionBar().setTitle(Title);
                        if (!StringUtils.isEmpty(Subtitle))
                            BaseActivity.this.getSupportActionBar().setSubtitle(Subtitle);
                    }
                });
            }
            if (backButton)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (hasElevation)
                getSupportActionBar().setElevation(13f);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Like destroyAds and resumeAds below, this does nothing while adView is null and reports
     * rather than rethrows any AdView error.
     */
    public void pauseAds() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    public void destroyAds() {
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    public void resumeAds() {
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // setTheme has to run before super.onCreate and any view inflation for the theme to
            // take effect. Names not listed keep the activity's existing theme, and a null
            // App.theme makes the string switch throw, which is reported before onCreate
            // continues.
            switch (App.theme) {
                case "":
                    setTheme(2131951954);
                    break;
                case "Red":
                    setTheme(2131951954);
                    break;
                case "Teal":
                    setTheme(2131952036);
                    break;
                case "Gray":
                    setTheme(2131951914);
                    break;
                case "Orange":
                    setTheme(2131951937);
                    break;
                case "Lime":
                    setTheme(2131951916);
                    break;
                case "Ottawa":
                    setTheme(2131951938);
                    break;
                case "Green":
                    setTheme(2131951915);
                    break;
                case "Purple":
                    setTheme(2131951953);
                    break;
                case "Black":
                    setTheme(2131951903);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
        // Kept outside the try, so the activity is still created when theme selection fails.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed after super.onDestroy, and the toolbar reference is dropped so
        // this field no longer holds the finished activity's view.
        super.onDestroy();
        destroyAds();
        toolbar = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The Up arrow enabled by setupToolbar closes this activity; the item still goes to
            // super, and super's result is returned.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the first permission's result is checked; an empty array from a cancelled
            // request, or a grant, does nothing here, and super is called in every case.
            case UiHelper.LOCATION_PERMISSION_REQUEST:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    UiHelper.onPermissionDenied(this);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAds();
    }

    //MAP Animation
    public void animateMarker(final GoogleMap controller, final Marker marker,
                              final LatLng toPosition, final boolean hideMarker) {
        // Moves the marker in a straight line in lat/lng space over 500 ms, one step about every
        // 16 ms, on a Handler bound to the calling thread's Looper, so call it from the main
        // thread. For example, going from latitude 43.60 to 43.70, the frame at 250 ms puts the
        // marker at 43.65.
        try {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = controller.getProjection();
            // The round trip through integer screen coordinates snaps the start point to the pixel
            // where the marker is drawn at the map's present zoom.
            final LatLng startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
            final long duration = 500;
            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        long elapsed = SystemClock.uptimeMillis() - start;
                        // t grows from 0 to 1 over 500 ms and stops at 1 on the final frame.
                        float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));
                        // t = 0 gives the start point and t = 1 gives exactly toPosition; latitude
                        // and longitude are blended independently.
                        double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                        double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                        marker.setPosition(new LatLng(lat, lng));

                        if (t < 1.0) {
                            // Post again 16ms later.
                            handler.postDelayed(this, 16);
                        } else {
                            // This runs only once t reaches 1, so hideMarker takes effect after
                            // the move ends, not before.
                            marker.setVisible(!hideMarker);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    //Google AdMob
    public void loadBannerAd(int stringResId, boolean isanchored) {
        // Returns at once when App.enabled is true and leaves adView as it was. Otherwise it needs
        // an ll_advertisement FrameLayout in the current layout, and that container's children are
        // replaced by the new AdView.
        try {
            if (App.enabled == true)
                return;
            // Initialization is started but not awaited; the ad load below goes ahead at once, and
            // the listener ignores the status.
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus status) {
                }
            });
            final FrameLayout view = findViewById(R.id.ll_advertisement);
            adView = new AdView(this);
            adView.setAdUnitId(getString(stringResId));

            view.removeAllViews();
            view.addView(adView);

            // The size must be set before loadAd, because an AdView cannot load without an ad
            // size.
            AdSize adSize = computeAdSize();
            adView.setAdSize(adSize);
            if (adView != null) {
                final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // These extras ask AdMob for a collapsible banner anchored at the bottom; every
                // call generates a new random collapsible_request_id.
                if (isanchored) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                    adRequestBuilder.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras);
                }
                adView.loadAd(adRequestBuilder.build());
                // The slot is hidden when loading fails and shown when an ad arrives, so a failed
                // banner takes no layout space.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        try {
                            adView.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            adView.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {
                        }
                    }
                });

            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * The width in dp is the pixel width divided by the density, truncated: 1080 px at density
     * 2.625 gives 411.4, so 411 dp. The anchored adaptive size chooses its own height for that
     * width in the current orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
// Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

// Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
