/*
 * Shows transit stops near a point on a Google map and opens predictions for a stop the user taps.
 * onCreate sets the layout, banner ad and toolbar and asks the map fragment for the map. When the
 * map is ready, onMapReady fetches nearby stops for the latitude and longitude passed in the
 * intent, and addStopMarkers centres the camera and draws one marker per stop. Tapping a marker's
 * info window finds the stop by title, opens its predictions and closes this screen.
 */
package com.mellavio.myttc.old.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import app.transit.api.TransitApi;
import app.ui.util.UiHelper;
import app.ui.base.BaseActivity;
import com.mellavio.myttc.old.App;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapNearByActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Filled by the nearby-stops fetch; both marker drawing and click lookup read it, and
     * onDestroy drops it.
     */
    private List<Stop> stops;
    private GoogleMap map;

    private void addStopMarkers() {
        try {
            // The map centre comes from the launching intent's extras, with 0 as the default for
            // each value.
            final double lati = getIntent().getDoubleExtra("_latitude", 0);

            final double longi = getIntent().getDoubleExtra("_longitude", 0);
            // Existing markers are removed before the camera moves and new markers are drawn.
            map.clear();
            final CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
            cameraPosition.target(new LatLng(lati, longi));
            cameraPosition.zoom(14.0f);
            cameraPosition.tilt(30);
            final CameraPosition cameraPos = cameraPosition.build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPos));


            for (final Stop s : stops) {
                // Each stop gets one marker, and anchor (0,1) puts the icon's bottom-left corner
                // on the stop. The distance text keeps its first three characters, so 0.4567 shows
                // as 0.4.
                map.addMarker(new MarkerOptions()
                        .title(s.getTitle())
                        .snippet("Stop No: " + s.getStop_code() + " | Route: " + s.getRoute() + " | Distance: " + String.valueOf(s.getDistance()).substring(0, 3) + " Km")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.stopimage))
                        .anchor(0.0f, 1.0f)
                        .position(new LatLng(s.getStop_lat(), s.getStop_lon())));
            }
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    onMarkerClicked(marker);
                }
            });

            map.setMyLocationEnabled(true);
        } catch (Exception ex) {

        }

    }


    private void onMarkerClicked(Marker marker) {
        try {
            // Starts as a new empty Stop, so a title with no match still opens predictions with
            // that Stop. When several stops share a title, the first one wins.
            Stop stop = new Stop();
            for (Stop s : this.stops) {
                if (marker.getTitle().equals(s.getTitle())) {
                    stop = s;
                    break;
                }
            }
            UiHelper.openPredictions(this, stop);
            // Closes the map once the predictions screen has been opened.
            finish();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.map = googleMap;
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.setBuildingsEnabled(false);
            googleMap.setIndoorEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // Stops are fetched for the same intent coordinates. Markers are drawn both on success
            // and on error; the error path uses whatever the stops field already holds.
            new TransitApi(this).fetchNearbyStops(getIntent().getDoubleExtra("_latitude", 0), getIntent().getDoubleExtra("_longitude", 0),
                    App.provider, false, list -> { stops = list; addStopMarkers(); }, e -> addStopMarkers());
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_map_near_by);
            loadBannerAd(R.string.adNearbyMap, false);
            setupToolbar("", "", true, true);
            // Obtain the SupportMapFragment and get notified when the map is ready to be used.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // Setup continues in onMapReady once the map can be used.
            mapFragment.getMapAsync(this);
        } catch (Exception ex) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.stops = null;
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only Home closes the screen.
        return true;
    }

}
