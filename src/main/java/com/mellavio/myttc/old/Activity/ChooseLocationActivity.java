/*
 * Lets the user pick a location by panning a map and returns the address found at the map centre
 * to the calling activity. Each time the camera comes to rest, scheduleRefresh starts a 300 ms
 * timer whose task (LocationRefreshTask, then RefreshRunnable on the UI thread) calls
 * refreshLocation. refreshLocation reverse-geocodes the camera target through TransitApi and
 * stores the result in savedAddress. It also shows the result in the title and restores the
 * dimmed, disabled UI. The map field is set only in onMapReady, so refreshLocation depends on that
 * callback having run first.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.binding.ToolbarFrameBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.transit.api.TransitApi;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;
import app.ui.util.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.VolleyError;
import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Timer;

public class ChooseLocationActivity extends BaseActivity implements OnMapReadyCallback {
    private GoogleMap map;
    /**
     * Replaced on every camera-idle event, and the old timer is cancelled first, which discards
     * its pending task. A run of idle events less than 300 ms apart therefore leads to a single
     * lookup, for the last one.
     */
    private Timer refreshTimer;
    private Animation fadeAnimation;
    /**
     * False until the first refresh, so the first lookup after the map opens does not vibrate and
     * later ones do.
     */
    private boolean hintShown = false;

    private ToolbarFrameBinding binding;
    /**
     * Holds the last successfully geocoded address and stays null until a lookup returns one.
     * onConfirmClick hands it to finishWithAddress, so confirming before any lookup cancels the
     * pick.
     */
    private SavedAddress savedAddress;

    private void finishWithAddress(SavedAddress address) {
        if (address == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            // The caller's address type is copied onto the address, defaulting to 2 when the
            // launching intent has none, before its extras are written into the result intent.
            int addressType = getIntent().getIntExtra(MyIntent.addressType,  2);
            address.setAddressType(addressType);
            UiHelper.putAddressExtras(result, address);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    final void refreshLocation() {
        try {
            // The button stays disabled while a lookup is in flight, so confirming cannot return
            // the previous address. resetLoadingState re-enables it on both success and error.
            binding.actionButton.setEnabled(false);

            if (fadeAnimation != null) binding.contentLayout.startAnimation(fadeAnimation);
            if (hintShown) UiHelper.vibrateShort(this);
            else hintShown = true;

            // Look up the address at the center of the map.
            new TransitApi(getApplicationContext())
                .reverseGeocode(
                    map.getCameraPosition().target.latitude,
                    map.getCameraPosition().target.longitude,
                    address -> onAddressLoaded(address),
                    error -> onAddressError(error)
                );
        } catch (Exception e) {
            // If onMapReady has not stored the map yet, reading the camera position throws, and
            // the exception is only reported.
            ErrorHandler.reportException(tag, e);
        }
    }

    private void onAddressLoaded(SavedAddress address) {
        try {
            // A null result leaves both savedAddress and the title as they were.
            if (address != null) {
                savedAddress = address;
                binding.titleText.setText(address.getFullAddress());
            }
        } catch (Exception ignored) {
        } finally {
            // Running in finally restores alpha and the button even when setText throws.
            resetLoadingState();
        }
    }

    private void onAddressError(VolleyError e) {
        // On a network error the previous address is kept and only the loading state is undone.
        resetLoadingState();
    }

    private void scheduleRefresh() {
        try {
            // Cancel the previous timer.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            // A cancelled java.util.Timer cannot schedule again, so a fresh one is created each
            // time.
            refreshTimer = new Timer();
            // Refresh the address after 300 ms.
            LocationRefreshTask refreshTimerTask = new LocationRefreshTask(this);
            long delay = 300L;
            refreshTimer.schedule(refreshTimerTask, delay);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void onCameraMoving(int reason) {
        // Dims the content while the camera moves, whatever the reason code. resetLoadingState
        // brings it back to full opacity once the following lookup finishes.
        binding.contentLayout.setAlpha(0.7F);
    }

    private void onConfirmClick(View v) {
        finishWithAddress(savedAddress);
    }

    private void setupViews() {
        loadBannerAd(R.string.banner_picker, false);
        setupToolbar(getString(R.string.choose_location), "", true, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView);
        // onMapReady is called later, once the map is available. Until then map stays null.
        mapFragment.getMapAsync(this);
        binding.actionButton.setOnClickListener(v -> onConfirmClick(v));
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_fast);
    }

    private void resetLoadingState() {
        binding.contentLayout.setAlpha(1.0F);
        binding.actionButton.setEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            this.map = map;
            map.getUiSettings().setZoomControlsEnabled(true);
            this.map.setMyLocationEnabled(true);
            this.map.setIndoorEnabled(false);
            this.map.getUiSettings().setMyLocationButtonEnabled(true);
            this.map.setMapStyle(UiHelper.getMapStyle(this));

            // The map opens at the last saved coordinates at zoom 15. When no coordinates were
            // saved, the "0" defaults parse to 0.0, giving latitude 0, longitude 0.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(
                            Double.parseDouble(PrefsHelper.getStringPref(this, PrefKey.LAST_LATITUDE, "0")),
                            Double.parseDouble(PrefsHelper.getStringPref(this, PrefKey.LAST_LONGITUDE, "0"))))
                    .zoom(15F)
                    .build();
            this.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Listeners are attached after the initial move. Idle schedules the delayed lookup and
            // move-start dims the content.
            this.map.setOnCameraIdleListener(() -> scheduleRefresh());
            this.map.setOnCameraMoveStartedListener(reason -> onCameraMoving(reason));
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, which reads its views.
        binding = ToolbarFrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }
}
