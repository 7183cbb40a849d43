/*
 * Fragment base that mirrors BaseActivity's ad and data helpers. onPause, onResume and onDestroy
 * forward to pauseAds, resumeAds and destroyAds, which skip a null adView. loadBannerAd builds an
 * adaptive banner inside the fragment's own ll_advertisement container. The toolbar and
 * empty-message helpers reach into the host activity, which must be a BaseActivity containing the
 * expected views.
 */
package app.ui.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.ui.util.ErrorHandler;

import app.database.TransitDatabase2;

import transitdata.TransitDataSource;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.UUID;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class BaseFragment extends Fragment {

    /**
     * Runtime subclass name, used as the label for error reports.
     */
    public final String tag = getClass().getSimpleName();

    public AdView adView;

    @Override
    public void onPause() {
        super.onPause();
        pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
    }

    public TransitDataSource getDatabase() {
        return App.getDatabase(getContext());
    }

    public App getApp() {
        // Throws NullPointerException when called while the fragment is not attached to an
        // activity.
        return (App) getActivity().getApplication();
    }

    public TransitDatabase2 getAppStore() {
        return App.getAppStore(getContext());
    }

    /**
     * The host must be a BaseActivity or the cast throws; the result is null until that activity
     * has run setupToolbar.
     */
    public Toolbar getToolbar() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.toolbar;
    }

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

    /**
     * Looks up the container in the fragment's own view, so call it after onCreateView has
     * returned a view. A missing container returns without creating an AdView; otherwise the steps
     * match BaseActivity.loadBannerAd.
     */
    public void loadBannerAd(int stringResId, boolean isanchored) {
        try {
            if (App.enabled == true)
                return;
            // The load below does not wait for initialization; onInitComplete discards the status.
            com.google.android.gms.ads.MobileAds.initialize(getContext(), initializationStatus -> onInitComplete(initializationStatus));
            final FrameLayout view = getView().findViewById(R.id.ll_advertisement);
            if (view == null)
                return;
            adView = new AdView(getContext());
            adView.setAdUnitId(getString(stringResId));

            view.removeAllViews();
            view.addView(adView);
            // Sized from the host activity's display width, not from the fragment's own width.
            AdSize adSize = computeAdSize();

            adView.setAdSize(adSize);
            if (adView != null) {
                final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                if (isanchored) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                    adRequestBuilder.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras);
                }
                adView.loadAd(adRequestBuilder.build());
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

    private static void onInitComplete(InitializationStatus initializationStatus) {
    }

    private AdSize computeAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
// Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

// Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);

    }

    /**
     * Searches the host activity's views rather than the fragment's, so the activity layout must
     * contain tv_empty_view; the view is made visible before its text is set.
     */
    public void setEmptyMessage(String message) {
        getActivity().findViewById(R.id.tv_empty_view).setVisibility(View.VISIBLE);
        ((TextView) getActivity().findViewById(R.id.tv_empty_view)).setText(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAds();
    }
}
