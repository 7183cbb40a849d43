/*
 * Activity that lists the stops of one route in a bottom sheet and plots them on a map. onCreate
 * reads the route from the intent and calls initRouteData, which picks a direction source. That
 * source is a local towards list for "ttc" routes whose type is not 1; otherwise directions are
 * fetched from the network. Picking a direction in the spinner or dialog loads stops either from
 * the local data store or through fetchStopsAndPath, and both paths fill the list, fit the map and
 * draw shapes. The map fragment is created only on the first bottom-sheet state change, so
 * onMapReady redraws whatever was loaded before the map existed.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.FormBinding;
import app.binding.MainScreenBinding;

import app.transit.api.RequestCanceller;
import app.transit.api.TransitApi;

import app.transit.adapter.TransitListAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Direction;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Database.Model.StopAndPath;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stops for a route and allows selecting direction (towards) before viewing stop predictions.
 */
public class StopsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Set in onCreate from the intent; supplies the short name, agency, branch and colors used by
     * every load and drawing step.
     */
    private Route route;
    /**
     * Direction-like labels shown in spinner
     */
    private List towardsList;
    /**
     * Directions loaded from the network
     */
    private List<Direction> directions;
    /**
     * Selected direction (trip headsign)
     */
    private String towards;
    /**
     * Set together with towards only on the network path, and passed to fetchStopsAndPath.
     */
    private int directionId;
    /**
     * Null until onMapReady; every map helper returns early while it is null.
     */
    private GoogleMap googleMap;
    private boolean mapFragmentAdded = false;
    /**
     * Path shapes from the network result; when non-null, onMapReady draws these instead of the
     * data-store shapes.
     */
    private List shapes;
    private MainScreenBinding binding;
    /**
     * Created once by setupStopsList and reused; updateMapBounds and openStopByTitle read its
     * items.
     */
    private TransitListAdapter stopsAdapter;

    private void addStopMarker(Stop stop, BitmapDescriptor icon) {
        // The marker title is what openStopByTitle later matches to find the list item, and the
        // 0.5/0.5 anchor centres the badge on the stop coordinate.
        googleMap.addMarker(new MarkerOptions()
                .title(stop.getTitle())
                .icon(icon)
                .zIndex(2f)
                .anchor(0.5f, 0.5f)
                .position(new LatLng(
                                stop.getStop_lat(),
                                stop.getStop_lon()
                        )
                ));
    }

    /**
     * Loads stops for currently selected "towards"/headsign from the DB.
     */
    private void loadStopsForTowards() {
        try {
            List<CommonModel> stops = null;
            // Stops are read locally only for agency "ttc", which is also the only case in which
            // initRouteData fills towardsList.
            if (route.getAgency().equalsIgnoreCase("ttc"))
                stops = this.getDataStore().getStopsForTowards(route.getRoute_short_name(), towards);
            applyRouteInfoToStops(stops);
            setupStopsList(stops);
            // updateMapBounds clears the map, so route shapes must be drawn after it or they would
            // be wiped.
            updateMapBounds();
            drawRouteShapes();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void loadStopsAndPath() {
        try {
            // The progress bar stays visible and the list hidden until onStopsAndPathLoaded or
            // onStopsError runs.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.recyclerStops.setVisibility(View.INVISIBLE);

            new TransitApi(getApplicationContext())
                    .fetchStopsAndPath(
                            route.getRoute_short_name(),
                            route.getAgency(),
                            towards,
                            directionId,
                            route.getRoute_type(),
                            result -> onStopsAndPathLoaded(result),
                            e -> onStopsError(e)
                    );
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }

    }

    private void onStopItemAction(CommonModel item, View view, int position) {
        // Only the schedule button opens scheduled arrivals; any other view, such as the row
        // itself, opens live predictions.
        if (view.getId() == R.id.btnSchedule) {
            openScheduledArrival(item);
        } else {
            openStopDetails(item);
        }
    }

    private void onMarkerClick(Marker marker) {
        openStopByTitle(marker.getTitle());
    }

    private void onStopsAndPathLoaded(StopAndPath result) {
        try {
            binding.progressBar.setVisibility(View.GONE);
            // An empty result keeps the direction picker visible (false) so the user can choose
            // another direction.
            if (result.getStopsCommon().size() == 0) {
                showEmptyState(false);
                return;
            }
            // Saved before drawing so that onMapReady can still draw these shapes if the map
            // arrives later.
            this.shapes = result.getShapes();
            applyRouteInfoToStops(result.getStopsCommon());
            setupStopsList(result.getStopsCommon());
            updateMapBounds();
            // Drawn after updateMapBounds because that call clears the map.
            drawShapePolyline();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            showEmptyState(false);
        }
    }

    private void onStopsError(VolleyError error) {
        binding.progressBar.setVisibility(View.GONE);
        // A stop request failure leaves the direction picker visible, so another direction can
        // still be tried.
        showEmptyState(false);
    }

    private void onDirectionsLoaded(List result) {
        try {
            // Without a connection the screen cannot proceed, so it shows a toast and closes the
            // activity.
            if (!UiHelper.isNetworkConnected(this)) {
                UiHelper.showToastRes(this, R.string.msg_enable_network);
                finish();
                return;
            }
            if (result == null) {
                // A null result means there are no directions to choose, so the picker is hidden
                // too.
                showEmptyState(true);
            } else {
                directions = result;
                populateDirectionSpinner();
            }
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void onDirectionsError(VolleyError error) {
        // Direction loading failed, so there is nothing to pick and the picker is hidden along
        // with the list.
        showEmptyState(true);
        ErrorHandler.reportVolleyError(error, this);
    }

    private void onFavoriteClick(View v) {
        // The button's selected state mirrors whether the route is stored as a favorite, and each
        // click flips both.
        if (getDatabase().isFavorite(route)) {
            getDatabase().removeFavorite(route);
            binding.btnFavorite.setSelected(false);
        } else {
            getDatabase().saveRoute(route, false);
            binding.btnFavorite.setSelected(true);
        }
        UiHelper.vibrateShort(this);
    }

    private void onCollapseSheetClick(View v) {
        // Collapsing the sheet changes its state, which fires the sheet callback that creates the
        // map fragment on first use.
        BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        UiHelper.vibrateShort(this);
    }

    /* ================= Data loading ================= */

    private void initRouteData() {
        binding.progressBar.setVisibility(View.VISIBLE);

        // Only "ttc" routes with a type other than 1 have a local towards list; every other route
        // goes to the network.
        if (route.getAgency().equalsIgnoreCase("ttc") && route.getRoute_type() != 1)
            towardsList = this.getDataStore().getTowardsList(route.getRoute_short_name());

        // A null or empty local list falls back to network directions, whose callback fills the
        // spinner later.
        if (towardsList == null || towardsList.isEmpty()) {
            fetchDirections();
        } else {
            populateDirectionSpinner();
        }
    }

    private void fetchDirections() {
        new TransitApi(getApplicationContext()).fetchDirections(
                route,
                result -> onDirectionsLoaded(result),
                error -> onDirectionsError(error)
        );
    }

    /* ================= Map & UI ================= */

    private void drawRouteShapes() {

        // Called again from onMapReady when the map was not ready yet.
        if (googleMap == null) return;

        try {
            // Draws every stored shape for the route's short name, not only the selected
            // direction.
            List<List> shapes = this.getDataStore().getRouteShapes(route.getRoute_short_name());
            for (List shape : shapes) {
               UiHelper.createPolyline(
                        googleMap,
                        shape,
                        UiHelper.parseHexColor(route.getColor()),
                        true,
                        0,
                        true);
            }

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    // Map fragment is created lazily on the first bottom-sheet state change
    private void ensureMapFragment() {
        // The flag keeps later sheet state changes from replacing the fragment again. The map
        // itself arrives later through onMapReady.
        if (mapFragmentAdded) return;
        SupportMapFragment mapFragment = new SupportMapFragment();
        // The fragment goes into mapContainer, and getMapAsync later calls onMapReady with the
        // map.
        getSupportFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commit();
        mapFragment.getMapAsync(this);
        mapFragmentAdded = true;
    }

    private void populateDirectionSpinner() {
        try {
            DirectionAdapter dialogAdapter = null;
            // Build an adapter for whatever source is available
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_direction);

            // The local towards list wins over network directions when both exist. The spinner and
            // the dialog receive the same labels in the same order, so a dialog position is also a
            // spinner position.
            if (towardsList != null && towardsList.size() > 0) {
                dialogAdapter = new DirectionAdapter(this, towardsList);
                adapter.addAll(towardsList);
            } else if (directions != null && directions.size() > 0) {
                List list = new ArrayList();
                for (Direction d : this.directions) {
                    String label = d.getFancyTowards();
                    // A direction on another branch is prefixed with its branch; for example,
                    // branch "B" towards "North" on a route whose branch is "A" shows "B - North".
                    if (!route.getRouteBranch().equalsIgnoreCase(d.getBranch()))
                        label = d.getBranch() + " - " + label;
                    list.add(label);
                    adapter.add(label);
                }
                dialogAdapter = new DirectionAdapter(this, list);
            }

            binding.spinnerDirection.setAdapter(adapter);
            binding.layoutDirection.setVisibility(View.VISIBLE);
            binding.spinnerDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Case 1: direction labels already available locally
                    if (towardsList != null && towardsList.size() > 0) {
                        // The spinner position indexes towardsList directly because its labels
                        // were added in that order.
                        towards = (String) towardsList.get(position);
                        loadStopsForTowards();
                        return;
                    }
                    // Case 2: query the network for stops/path
                    towards = directions.get(position).getTrip_head_sign();
                    // The first direction whose headsign matches, ignoring case, supplies
                    // directionId; if an earlier direction shares the headsign, its id is used
                    // rather than the one at the chosen position.
                    for (Direction d : directions) {
                        if (d.getTrip_head_sign().equalsIgnoreCase(towards)) {
                            directionId = d.getDirection_id();
                            break;
                        }
                    }
                    loadStopsAndPath();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { /* no-op */ }
            });

            // A single network direction is loaded at once, with no dialog; the early return
            // leaves the progress bar visible for loadStopsAndPath's callbacks to hide.
            if (directions != null && !directions.isEmpty() && directions.size() == 1) {
                // Auto-select the only direction and load stops
                towards = directions.get(0).getTrip_head_sign();
                directionId = directions.get(0).getDirection_id();
                loadStopsAndPath();
                return;
            } else {
                // Show a dialog to pick direction when multiple options exist
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);

                FormBinding dialogBinding = FormBinding.inflate(LayoutInflater.from(this));
                builder.setView(dialogBinding.getRoot());

                dialogBinding.txtTitle.setText(getString(R.string.msg_select_direction));
                builder.setCancelable(true);
                dialogBinding.listItems.setVisibility(View.VISIBLE);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog closes the activity, because no direction was
                        // chosen.
                        finish();
                    }
                });
                dialogBinding.listItems.setAdapter(dialogAdapter);
                AlertDialog dialog = builder.create();
                dialogBinding.listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The choice goes through the spinner's item-selected listener, which sets
                        // towards and loads the stops.
                        binding.spinnerDirection.setSelection(position);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            // Reached only after the dialog is shown; the single-direction path returns before
            // this.
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    // Adapter for the direction list shown in the dialog
    private static class DirectionAdapter extends ArrayAdapter<String> {
        /**
         * Labels are kept here because getView inflates its own row layout, which is why the
         * constructor passes resource 0.
         */
        private final List<String> items;

        public DirectionAdapter(Context context, List<String> objects) {
            super(context, 0, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused, and the cast below needs the inflated layout's root to
                // be a TextView.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_direction_linear, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(items.get(position));
            return convertView;
        }
    }

    /**
     * The flag hides the direction picker only when direction loading failed; stop-level failures
     * pass false.
     */
    private void showEmptyState(boolean hideDirectionPicker) {
        try {
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.recyclerStops.setVisibility(View.GONE);
            if (hideDirectionPicker) {
                binding.layoutDirection.setVisibility(View.GONE);
            }
            UiHelper.showNoRouteStopsState(this, binding.layoutNoPredictions);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /* ================= Navigation helpers ================= */

    /**
     * Copies the stop with the current route and direction and opens its predictions screen.
     */
    private void openStopDetails(CommonModel item) {
        try {
            // The copy gets the current route short name and selected headsign before it is handed
            // to the predictions screen.
            Stop clickedStop = item.getStop().getNewStop();
            clickedStop.setRoute(route.getRoute_short_name());
            clickedStop.setTowards(towards);
            UiHelper.openPredictions(this, clickedStop);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void openStopByTitle(String title) {
        try {
            Stop clickedStop = null;
            // Titles are compared ignoring case and the first match wins. If no item matches,
            // clickedStop is still null when it is passed on. The list stop itself is passed, not
            // a copy, and carries route data from applyRouteInfoToStops but no towards value.
            for (Object it : stopsAdapter.getItems()) {
                CommonModel item = (CommonModel) it;
                if (title.equalsIgnoreCase(item.getStop().getTitle())) {
                    clickedStop = item.getStop();
                    break;
                }
            }
            UiHelper.openPredictions(this, clickedStop);

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void openScheduledArrival(CommonModel item) {
        try {
            // Same preparation as openStopDetails, but it opens the scheduled-arrival screen.
            Stop clickedStop = item.getStop().getNewStop();
            clickedStop.setRoute(route.getRoute_short_name());
            clickedStop.setTowards(towards);
            UiHelper.openScheduledArrival(this, clickedStop);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void applyRouteInfoToStops(List<CommonModel> stops) {
        // Stops are changed in place, so each later use of these objects, including
        // openStopByTitle, sees the route's name, branch, colors and type.
        for (CommonModel item : stops) {
            item.getStop().setRoute(route.getRoute_short_name());
            item.getStop().setRouteBranch(route.getRouteBranch());
            item.getStop().setRoute_color(route.getRoute_color());
            item.getStop().setRoute_text_color(route.getRoute_text_color());
            item.getStop().setRouteType(route.getRoute_type());
        }
    }

    /* ================= Stops list ================= */

    private void setupStopsList(List<CommonModel> stops) {
        try {
            // The first call sets up the layout manager and adapter; later calls only replace the
            // items.
            if (stopsAdapter == null) {
                binding.recyclerStops.setHasFixedSize(true);
                binding.recyclerStops.setLayoutManager(new LinearLayoutManager(this));
                stopsAdapter = new TransitListAdapter(stops, this::onStopItemAction);
                stopsAdapter.setContext(this);
                binding.recyclerStops.setAdapter(stopsAdapter);
                stopsAdapter.setAllItems(stops);
            } else {
                stopsAdapter.setItems(stops);
                stopsAdapter.setAllItems(stops);
            }

            // Reverses showEmptyState by showing the list and hiding the no-stops layout.
            binding.recyclerStops.setVisibility(View.VISIBLE);
            binding.layoutNoPredictions.getRoot().setVisibility(View.GONE);

        } catch (Exception ex) {
            ErrorHandler.reportException(tag, ex);
        }
    }

    /* ================= Map helpers ================= */

    /**
     * Draws the shapes of the current direction in the route color.
     */
    public void drawShapePolyline() {

        // Needs both the map and the network shapes, so it is a no-op on the local path.
        if (googleMap == null || shapes == null) return;

        try {
            UiHelper.drawRoutePolyline(
                    googleMap,
                    shapes,
                    UiHelper.parseHexColor(route.getColor()),
                    0
            );
        } catch (Exception ex) {
            ErrorHandler.reportException(tag, ex);
        }
    }

    /**
     * Fits the map to all stops and draws markers styled with the route color.
     */
    public void updateMapBounds() {
        try {
            // The stop items come from the adapter, so setupStopsList must run first.
            List<CommonModel> itemList = stopsAdapter.getItems();
            if (googleMap == null) return;

            // Clearing removes earlier markers and polylines, so callers draw shapes after this
            // returns.
            googleMap.clear();

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (CommonModel model : itemList) {
                boundsBuilder.include(new LatLng(
                        model.getStop().getStop_lat(),
                        model.getStop().getStop_lon()));
            }
            // The bounds cover every stop. With no stops, LatLngBounds.Builder.build throws, and
            // the exception is reported by the catch below.
            LatLngBounds bounds = boundsBuilder.build();
            // padding (pixels)
            int padding = 100;
            // The padding of 100 pixels keeps the outer markers away from the map edges.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));

            // Resolve markerColor and textColor colors from the current route for branding

            BitmapDescriptor markerIcon = UiHelper.createStopBadge(this,
                    UiHelper.parseHexColor(route.getRoute_text_color()),
                    UiHelper.parseHexColor(route.getColor()),
                    false);

            // Each marker reuses the single badge built above from the route's text and route
            // colors.
            for (CommonModel model : itemList)
                addStopMarker(model.getStop(), markerIcon);

            // Returning false keeps the map's default marker behaviour after predictions are
            // opened.
            googleMap.setOnMarkerClickListener(marker -> { onMarkerClick(marker); return false; });

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /* ================= Map callback ================= */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            // Turns off the map toolbar, buildings, indoor maps and compass, then applies the
            // app's map style.
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.setBuildingsEnabled(false);
            this.googleMap.setIndoorEnabled(false);
            this.googleMap.getUiSettings().setCompassEnabled(false);
            this.googleMap.setMapStyle(UiHelper.getMapStyle(this));
            // If data is already loaded, draw it now
            if (stopsAdapter != null && stopsAdapter.getItems() != null)
                updateMapBounds();
            // Network shapes take priority, and without them the route's stored shapes are drawn.
            if (shapes != null)
                drawShapePolyline();
            else
                drawRouteShapes();
        } catch (Exception e){
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated outside the try, so the layout is set even if reading the route
        // fails.
        binding = MainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {

            route = UiHelper.routeFromIntent(getIntent());
            setupToolbar("", "", true, false);
            UiHelper.bindRouteHeader(binding.layoutRouteHeader, this, route, null);
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
            // The sheet starts expanded, and its first state change creates the map fragment.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    ensureMapFragment();
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
            loadBannerAd(R.string.ad_unit_stops, false);

            // Starts the favorite button in the state stored in the database.
            binding.btnFavorite.setSelected(getDatabase().isFavorite(route));
            binding.btnFavorite.setOnClickListener(s -> onFavoriteClick(s));
            binding.btnSheet.setOnClickListener(s -> onCollapseSheetClick(s));
            // Runs last because it needs the route and binding set up above.
            initRouteData();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Once the activity is destroyed, asks the shared RequestCanceller to cancel requests
            // under 9.
            RequestCanceller.getInstance(getApplicationContext()).cancelAll(9);

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
}
