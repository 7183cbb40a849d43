/*
 * Tracks the vehicles of one route around a single stop on a map and shows that route's next
 * prediction in a header row. onCreate reads the stop and an optional trip id from the intent,
 * requests the map and shows a cancellable progress dialog; onMapReady then draws the stop marker
 * and the route shape. While the screen is resumed, a timer fetches predictions and vehicle
 * positions every 15 seconds; onPause stops it and cancels pending requests. Predictions can
 * supply the trip id and trip list that the shape and vehicle requests use, and vehicle results
 * update markers that are matched by title.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;
import app.ui.util.UiHelper;

import app.binding.PredictionListItemBinding;
import app.binding.MainLayoutBinding;
import databinding.VehicleMarkerBinding;

import app.transit.api.RequestCanceller;
import app.transit.api.TransitApi;

import app.transit.adapter.PredictionAdapter;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.android.volley.VolleyError;
import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.Model.Vehicle;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BusLocationActivity extends BaseActivity implements OnMapReadyCallback {
    private MainLayoutBinding binding;
    private final List placeholders = null;
    private GoogleMap map;
    /**
     * Null whenever refresh is stopped; startRefresh and onResume read null as "no timer running".
     */
    private Timer refreshTimer;
    /**
     * Holds one marker per vehicle, found again on later refreshes by its title. The list is
     * created in onCreate.
     */
    private List<Marker> markers;
    /**
     * tripId picks the route shape to draw. tripIds is a comma-separated list built from
     * prediction trips and sent with vehicle requests.
     */
    private String tripId, tripIds;
    private ProgressDialog progressDialog;
    private Stop stop;
    /**
     * Zoom at which the route line's points were last computed; updateRouteLine compares the
     * current zoom against it.
     */
    private float lastZoom;
    private Polyline routeLine;
    /**
     * Set after the first vehicle result frames the camera, so later refreshes don't pull the view
     * back.
     */
    private boolean cameraFitted = false;
    /**
     * Read from preferences in onCreate and passed to every vehicle request.
     */
    private boolean showBothDirections = false;

    private void fetchVehicles() {
        new TransitApi(getApplicationContext()).fetchVehicles(stop, tripIds, showBothDirections,
                result -> showVehicles(result),
                this::onVehicleError);
    }

    /**
     * The first tick runs at once and later ticks every 15000 ms (15 s). Each tick requests
     * predictions, then vehicles, from the timer's background thread. The null check stops a
     * second call from stacking a second timer.
     */
    private void startRefresh() {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    fetchPredictions();
                    fetchVehicles();
                }
            }, 0, 15000);
        }
    }

    /**
     * Keeps the polyline so updateRouteLine can reshape it on zoom. A null result draws nothing
     * and leaves routeLine unchanged.
     */
    private void drawRoute(List result) {

        if (result != null) {
            routeLine = UiHelper.drawRoutePolyline(map, result, UiHelper.parseHexColor(stop.getRoute_color()), 2);
        }
    }

    /**
     * Null and empty results are turned into exceptions so the shared catch hides the prediction
     * row. Otherwise, the first prediction whose route and direction match the stop's, ignoring
     * case, is bound into the header row and the method returns. If none matches, the row keeps
     * its previous state.
     */
    private void showPredictions(List<Prediction> result) {
        try {
            if (result == null) {
                throw new Exception("0");
            }
            if (result.size() == 0) {
                throw new Exception("1");
            }
            for (Prediction prediction : result) {
                if (prediction.getRoute() == null)
                    continue;
                if (prediction.getRoute().equalsIgnoreCase(stop.getRoute())
                        && prediction.getTowards().equalsIgnoreCase(stop.getTowards())) {
                    PredictionAdapter.PredictionViewHolder holder = new PredictionAdapter.PredictionViewHolder(PredictionListItemBinding.bind(binding.headerBinding.predictionView));
                    // Layout 0 gets the blink animation; any other layout is bound without one.
                    Animation animation = prediction.getLayout() == 0 ? AnimationUtils.loadAnimation(this, R.anim.blink_anim) : null;
                    PredictionAdapter.bindPredictionRow(holder, prediction, animation,
                            PrefsHelper.getBooleanPref(this, PrefKey.COLORED_PREDICTION), this);
                    binding.headerBinding.predictionView.setVisibility(View.VISIBLE);

                    // Vehicle filtering by trip applies only to agencies other than ttc and needs
                    // at least one trip; the first trip is kept for the route shape, which is
                    // fetched here when the screen had no trip and the map is already ready.
                    if (!stop.getAgency().equalsIgnoreCase("ttc")
                            && prediction.getTrips() != null && prediction.getTrips().size() > 0) {
                        // Evaluated before tripId is overwritten, so the shape is fetched here
                        // only when the screen started without a trip.
                        boolean noShape = tripId == null || tripId.length() == 0;
                        tripId = prediction.getTrips().get(0);
                        if (noShape && map != null)
                            fetchTripRoute();

                        // Only data source 2 sends the trip list with vehicle requests. For that
                        // source the list is rebuilt on every matching prediction and vehicles are
                        // fetched at once.
                        if (stop.getDataSource() == 2) {

                            tripIds = "";

                            // Every trip is followed by a comma, so trips a and b give "a,b," with
                            // a trailing comma.
                            for (String trip : prediction.getTrips()) {
                                tripIds += trip + ",";
                            }
                            fetchVehicles();
                        }
                    }
                    binding.headerBinding.predictionView.setVisibility(View.VISIBLE);
                    return;
                }
            }

        } catch (Exception error) {
            try {
                if (binding.headerBinding.predictionView != null)
                    binding.headerBinding.predictionView.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Reports the failure and hides the prediction row. The refresh timer keeps running, so the
     * next tick tries again.
     */
    private void onPredictionError(VolleyError error) {
        ErrorHandler.reportVolleyError(error, getApplicationContext());
        try {
            if (binding.headerBinding.predictionView != null)
                binding.headerBinding.predictionView.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Runs on every camera move, but reshapes the line only when the zoom differs from the one its
     * points were computed for. routeLine stays null until a shape has been drawn.
     */
    private void updateRouteLine() {
        if (routeLine != null && lastZoom != map.getCameraPosition().zoom) {
            // Get the Points for the new zoom level.
            final List<LatLng> zoomOffsetedPoints = UiHelper.adjustOffsetForZoom(map, 2);
            // Set the line's points to ones for the new zoom level.
            routeLine.setPoints(zoomOffsetedPoints);
            lastZoom = map.getCameraPosition().zoom;
        }
    }

    /**
     * Markers change only when the map is ready and the result has vehicles. The progress dialog
     * is dismissed and cleared in finally either way, so it closes after the first answer.
     */
    private void showVehicles(List<Vehicle> result) {

        try {
            if (map != null && result != null && result.size() > 0) {
                for (Vehicle vehicle : result) {
                    int routeColor = UiHelper.parseHexColor(stop.getRoute_color());
                    int routeTextColor = UiHelper.parseHexColor(stop.getRoute_text_color());
                    VehicleMarkerBinding markerBinding = VehicleMarkerBinding.inflate(LayoutInflater.from(this));
                    markerBinding.routeIcon.setImageDrawable(getResources().getDrawable(UiHelper.getRouteIconRes(stop.getRouteType())));
                    markerBinding.routeIcon.setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);

                    GradientDrawable drawable = (GradientDrawable) markerBinding.routeIcon.getBackground();
                    drawable.setColor(routeTextColor);

                    drawable = (GradientDrawable) markerBinding.background.getBackground();
                    drawable.setColor(routeColor);

                    // The first vehicle's layout decides for all markers whether heading arrows
                    // appear. The heading text is parsed into a rotation in degrees; a value that
                    // is not a number throws into the catch, which ends the loop for the remaining
                    // vehicles.
                    if (result.get(0).getLayout() == 0) {
                        markerBinding.headingArrow.setVisibility(View.VISIBLE);
                        markerBinding.headingArrow.setRotation(Float.parseFloat(vehicle.getHeading()));
                        markerBinding.headingArrow.setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);

                        markerBinding.headingShadow.setVisibility(View.VISIBLE);
                        markerBinding.headingShadow.setRotation(Float.parseFloat(vehicle.getHeading()));
                        markerBinding.headingShadow.setColorFilter(routeTextColor, PorterDuff.Mode.SRC_IN);
                    } else {
                        markerBinding.headingArrow.setVisibility(View.GONE);
                        markerBinding.headingShadow.setVisibility(View.GONE);
                    }
                    // The title built from the vehicle id is the key for finding this vehicle's
                    // marker on later refreshes; matching ignores case.
                    String vehicleLabel = getString(R.string.bus_string, vehicle.getId());
                    boolean found = false;
                    for (Marker marker : markers) {
                        if (marker.getTitle().equalsIgnoreCase(vehicleLabel)) {
                            found = true;
                            // An existing marker gets a fresh icon and report age and is animated
                            // to the new position instead of being replaced.
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(UiHelper.captureViewBitmap(markerBinding.getRoot())));
                            marker.setSnippet(getString(R.string.updated, vehicle.getSecSinceReport()));
                            animateMarker(map, marker, new LatLng(vehicle.getLat(), vehicle.getLon()), false);
                            break;
                        }
                    }
                    if (!found) {
                        // zIndex 2 draws vehicles above the stop marker, which onMapReady adds at
                        // zIndex 0. The 0.5 anchor centres the icon on the position.
                        Marker marker = map.addMarker(new MarkerOptions()
                                .title(vehicleLabel)
                                .zIndex(2.0f)
                                .snippet(getString(R.string.updated, vehicle.getSecSinceReport()))
                                .icon(BitmapDescriptorFactory.fromBitmap(UiHelper.captureViewBitmap(markerBinding.getRoot())))
                                .anchor(0.5f, 0.5f)
                                .position(new LatLng(vehicle.getLat(), vehicle.getLon())));
                        markers.add(marker);
                    }
                    // Runs once, while the first vehicle is handled. It finds the vehicle nearest
                    // the stop by straight-line distance in metres and frames the stop together
                    // with it: with vehicles 800 m and 300 m away, the 300 m one is framed.
                    if (!cameraFitted) {
                        Location stopLocation = new Location("Stop");
                        stopLocation.setLatitude(stop.getStop_lat());
                        stopLocation.setLongitude(stop.getStop_lon());

                        Float minDistance = 0f;
                        Vehicle closest = null;
                        for (Vehicle veh : result) {
                            Location destLocation = new Location("Vehicle");
                            destLocation.setLatitude(veh.getLat());
                            destLocation.setLongitude(veh.getLon());
                            Float distance = stopLocation.distanceTo(destLocation);
                            // Because minDistance starts at 0, the closest == null test makes the
                            // first vehicle the starting candidate.
                            if (closest == null || distance < minDistance) {
                                closest = veh;
                                minDistance = distance;
                            }
                        }
                        UiHelper.moveCameraToBounds(map, new LatLng(stopLocation.getLatitude(), stopLocation.getLongitude()),
                                new LatLng(closest.getLat(), closest.getLon()), this, true);
                        cameraFitted = true;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A vehicle failure only closes the progress dialog; markers from earlier results stay on the
     * map.
     */
    private void onVehicleError(VolleyError error) {
        ErrorHandler.reportVolleyError(error, getApplicationContext());
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Needs a non-empty trip id, taken from the intent or from the first matching prediction.
     * Request errors are ignored, which leaves the map without a route line.
     */
    private void fetchTripRoute() {
        try {
            if (tripId != null && tripId.length() > 0) {
                new TransitApi(getApplicationContext()).fetchShapePath(tripId, stop.getRoute(),
                        stop.getAgency(), result -> drawRoute(result), error -> {
                        });
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Called from the refresh timer's thread. Results go to showPredictions and failures to
     * onPredictionError.
     */
    private void fetchPredictions() {
        try {
            new TransitApi(getApplicationContext()).fetchStopPredictions(stop, true, result -> showPredictions(result),
                    error -> onPredictionError(error));
        } catch (Exception error) {
            ErrorHandler.reportException(tag, error);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the setup steps, so the other callbacks can use it even if a
        // later step throws.
        map = googleMap;
        try {
            map.getUiSettings().setCompassEnabled(false);
            map.setBuildingsEnabled(false);
            map.setIndoorEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);

            map.setMapStyle(UiHelper.getMapStyle(this));

            BitmapDescriptor icon = UiHelper.createStopBadge(this, UiHelper.parseHexColor(stop.getRoute_text_color()),
                    UiHelper.parseHexColor(stop.getRoute_color()), true);

            map.addMarker(new MarkerOptions()
                    .title(stop.getTitle())
                    .snippet(getString(R.string.stop_code, stop.getStop_code()))
                    .icon(icon)
                    .anchor(0.5f, 0.5f)
                    .zIndex(0.0f)
                    .position(new LatLng(stop.getStop_lat(), stop.getStop_lon())));

            // Starts centred on the stop at zoom 14. The first vehicle result later widens the
            // view to take in the nearest vehicle.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(stop.getStop_lat(), stop.getStop_lon()))
                    .zoom(14.0f)
                    .build();

            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // Recording the starting zoom keeps the first camera move from reshaping the route,
            // because updateRouteLine acts only on zoom changes.
            lastZoom = map.getCameraPosition().zoom;
            map.setOnCameraMoveListener(() -> updateRouteLine());
            // Draws the shape for a trip id passed in the intent. Without one, showPredictions
            // fetches the shape once a trip is known.
            fetchTripRoute();
        } catch (SecurityException e) {
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            loadBannerAd(R.string.place_top_banner_id,false);
            // Optional; when absent, the trip comes from the first matching prediction.
            tripId = getIntent().getStringExtra("trip");
            stop = UiHelper.stopFromIntent(getIntent());
            setupToolbar(stop.getTitle(), "", true, true);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.theMap);
            mapFragment.getMapAsync(this);

            markers = new ArrayList<>();

            // Can be cancelled with back or an outside touch. showVehicles or onVehicleError
            // dismisses and clears it after the first vehicle answer.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.locating_vehicles), true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);

            // Only the prediction row of the shared header layout is used here, so the stop header
            // and the three vehicle rows are hidden.
            binding.headerBinding.stopHeader.setVisibility(View.GONE);
            binding.headerBinding.vehicleRows.firstVehicleRow.setVisibility(View.GONE);
            binding.headerBinding.vehicleRows.secondVehicleRow.setVisibility(View.GONE);
            binding.headerBinding.vehicleRows.thirdVehicleRow.setVisibility(View.GONE);

            showBothDirections = PrefsHelper.getBooleanPref(this, PrefKey.VEHICLE_IN_BOTH_DIRECTION);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bus_location, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh asks for vehicles only; predictions wait for the next timer tick. Every item,
        // handled or not, returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_refresh:
                fetchVehicles();
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // A cancelled Timer cannot be restarted, so it is dropped here and onResume builds a
            // new one through startRefresh.
            if (refreshTimer != null) {
                refreshTimer.purge();
                refreshTimer.cancel();
                refreshTimer = null;
            }
            // Cancels the queued requests matching 1 in RequestCanceller, so their callbacks don't
            // reach a paused screen.
            RequestCanceller.getInstance(getApplicationContext()).cancelAll(1);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (refreshTimer == null) {
                startRefresh();
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

}
