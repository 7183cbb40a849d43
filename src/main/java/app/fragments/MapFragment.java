/*
 * Shows nearby transit stops both as map markers and as a list under the map. The map arrives
 * asynchronously; onMapReady stores it, moves the camera to the last saved position and installs
 * listeners, so later work runs from camera-idle events: refreshStops prunes markers and, when
 * zoomed in past 12.5, requests stops around the camera target. The response fills the list, adds
 * markers for stops not yet on the map and may request route paths for agencies not drawn yet. A
 * location tracker runs for one fix and moves the camera, which starts the same chain.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.PrefsHelper;
import app.ui.util.DividerItemDecoration;
import app.ui.util.UiHelper;
import app.ui.util.ErrorHandler;

import app.binding.MarkerIconBinding;
import app.binding.ListStatusBinding;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.TransitApi;
import app.transit.api.RequestCanceller;

import launcher.LocationTracker;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.GeoPoint;
import com.mellavio.transitprediction.Model.Request.GetRoutePathByAgenciesRequest;
import com.mellavio.transitprediction.Model.RoutePath;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MapFragment extends BaseFragment implements OnMapReadyCallback {
    private ListStatusBinding binding;
    private Animation fadeAnimation;
    private LocationTracker locationTracker;
    private GoogleMap map;
    /**
     * Set when the permission dialog is opened, so onResume retries requestLocation once.
     */
    private boolean pendingLocationRequest = false;
    private TransitListAdapter stopAdapter;
    /**
     * smallStopMarkers holds markers of stops whose route type is neither 1 nor 2, routeMarkers
     * those of type 1 or 2; every marker carries its Stop as tag, which filterNewStops reads back.
     */
    private final List smallStopMarkers = new ArrayList<>();
    private final List routeMarkers = new ArrayList<>();
    /**
     * Agencies whose route paths were requested and answered with a non-empty response; an empty
     * response adds none, so a later refresh asks again.
     */
    private final List loadedAgencies = new ArrayList<>();
    /**
     * Camera target of the last stop request; both start at 0, so any first target other than 0,0
     * triggers a request.
     */
    private double centerLat, centerLng;

    private void onLocationChanged(Location location) {
        try {
            if (location != null && getContext() != null) {
                // Saved as strings because onMapReady and requestLocation read them back with
                // Double.valueOf as the starting camera position.
                PrefsHelper.setStringPref(getContext(), PrefsHelper.PrefKey.LAST_LATITUDE, String.valueOf(location.getLatitude()));
                PrefsHelper.setStringPref(getContext(), PrefsHelper.PrefKey.LAST_LONGITUDE, String.valueOf(location.getLongitude()));
                // The animation ends in a camera-idle event, which runs refreshStops for the new
                // spot.
                moveCamera(location.getLatitude(), location.getLongitude(), true);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        } finally {
            // A single fix is enough, stop listening
            if (locationTracker != null) {
                locationTracker.stopUpdates();
                locationTracker = null;
            }
        }
    }

    private void refreshStops() {
        try {
            // Pruning runs before the zoom check, so markers drop out even when the zoom is too
            // low to load new stops.
            refreshMarkers();
            if (updateZoomState()) {
                loadStopsAt(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void onZoomChanged(int reason) {
        // Any move start dims the footer regardless of reason; hideProgress restores full alpha
        // once the load or zoom check finishes.
        dimFooter();
    }

    private boolean onMarkerClick(Marker marker) {
        try {
            if (marker.getTag() != null) {
                Stop stop = (Stop) marker.getTag();
                UiHelper.openPredictions(getActivity(), stop);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
        // Returning true consumes the click, so the map skips its default marker behaviour of
        // showing the info window and centering on the marker.
        return true;
    }

    private void onStopItemClick(CommonModel commonModel, View view, int position) {
        // Only type 2 items, the kind onStopsLoaded builds, open predictions; other item types are
        // ignored.
        if (commonModel.getType() == 2) {
            UiHelper.openPredictions(getActivity(), commonModel.getStop());
        }
    }

    private void onPlannerClick(View view) {
        UiHelper.vibrateShort(getActivity());
        UiHelper.openAddressLookup(getActivity(), 833, 2);
    }

    private void onLocateClick(View view) {
        try {
            requestLocation();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void setupViews() {
        try {
            addMapFragment();
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
            stopAdapter = new TransitListAdapter(new ArrayList(), (commonModel, view, position) -> onStopItemClick(commonModel, view, position), getContext());
            binding.recyclerView.setAdapter(stopAdapter);
            // The bottom bar is clickable only when the trip planner preference is on; otherwise
            // it is removed from the layout.
            if (PrefsHelper.getBooleanPref(getContext(), PrefsHelper.PrefKey.IS_TRIP_PLANNER)) {
                binding.bottomLayout.setOnClickListener(view -> onPlannerClick(view));
            } else {
                binding.bottomLayout.setVisibility(View.GONE);
            }
            // loadStopsAt checks this for null before starting it, so a failure before this line
            // does not break loading.
            fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            binding.fab.setOnClickListener(view -> {
                onLocateClick(view);
            });
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void hideProgress() {
        // Undoes the 0.6 alpha set by dimFooter.
        binding.footerLayout.setAlpha(1.0f);
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    private void dimFooter() {
        binding.footerLayout.setAlpha(0.6f);
    }

    /**
     * The map fragment is placed in the container, and this fragment is registered for the ready
     * callback onMapReady, where the map is set up. Any method that uses map must not run before
     * that callback has fired.
     */
    private void addMapFragment() {
        SupportMapFragment supportMapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().replace(2131296602, supportMapFragment).commit();
        supportMapFragment.getMapAsync(this);
    }

    // Stops are only loaded when the map is zoomed in far enough
    private boolean updateZoomState() {
        // Example: at zoom 13.0 the hint is hidden and stops load; at 12.0 the hint shows, the
        // spinner is hidden and no request is made. Exactly 12.5 counts as too far out.
        if (map.getCameraPosition().zoom > 12.5f) {
            UiHelper.hideWithAnimation(binding.messageText, getContext());
            return true;
        }
        UiHelper.showWithAnimation(binding.messageText, getContext());
        hideProgress();
        return false;
    }

    private void moveCamera(double latitude, double longitude, boolean animate) {
        // Always zooms to 15.5, above both marker limits of 13 and 14, so both marker kinds can
        // appear after a move.
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(15.5f)
                .build();
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    private void refreshMarkers() {
        // Thresholds match addStopMarkers: small markers need zoom 14, route markers 13. Example:
        // at 13.5 only small markers go; at 12.8 both lists are cleared.
        if (map.getCameraPosition().zoom < 14.0f) {
            removeMarkers(smallStopMarkers);
        }
        if (map.getCameraPosition().zoom < 13.0f) {
            removeMarkers(routeMarkers);
        }
        // Over 150 markers in total, both lists are emptied so only stops from later loads are
        // drawn; e.g. 100 route and 60 small markers make 160, and all are removed.
        if (routeMarkers.size() + smallStopMarkers.size() > 150) {
            removeMarkers(routeMarkers);
            removeMarkers(smallStopMarkers);
        }
    }

    /**
     * The iterator removes each marker from the map with remove() and also from the list, so the
     * list never holds markers that have already been removed.
     */
    private void removeMarkers(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((Marker) it.next()).remove();
            it.remove();
        }
    }

    private void addStopMarkers(List list) {
        // Dedup and the check against existing markers run first, so each stop gets at most one
        // marker.
        List uniqueStops = removeDuplicateStops(list);
        // One icon view is inflated once and reconfigured per stop; captureViewBitmap snapshots it
        // into each marker before the next stop changes it, so the capture must stay inside the
        // loop.
        MarkerIconBinding iconBinding = MarkerIconBinding.inflate(LayoutInflater.from(getContext()));

        for (Stop stop : (List<Stop>) uniqueStops) {
            // Route types 1 and 2 use route colours and need zoom 13; every other type uses agency
            // colours and needs zoom 14, the same limits refreshMarkers applies.
            if (stop.getRouteType() == 1 || stop.getRouteType() == 2) {
                if (map.getCameraPosition().zoom < 13.0f) {
                    continue;
                }

                int backgroundColor = UiHelper.parseHexColor(stop.getRoute_color());
                int iconColor = UiHelper.parseHexColor(stop.getRoute_text_color());
                iconBinding.routeIcon.setImageDrawable(getResources().getDrawable(UiHelper.getRouteIconRes(stop.getRouteType())));
                iconBinding.routeIcon.getBackground().setColorFilter(backgroundColor, android.graphics.PorterDuff.Mode.SRC_IN);
                iconBinding.routeIcon.setColorFilter(iconColor, android.graphics.PorterDuff.Mode.SRC_IN);
                iconBinding.routeIcon.setVisibility(View.VISIBLE);
                iconBinding.agencyIcon.setVisibility(View.GONE);
            } else {
                if (map.getCameraPosition().zoom < 14.0f) {
                    continue;
                }

                int backgroundColor = UiHelper.parseHexColor(stop.getAgency_color());
                int iconColor = UiHelper.parseHexColor(stop.getAgency_text_color());
                iconBinding.agencyIcon.setImageDrawable(getResources().getDrawable(UiHelper.getRouteIconRes(stop.getRouteType())));
                iconBinding.agencyIcon.getBackground().setColorFilter(backgroundColor, android.graphics.PorterDuff.Mode.SRC_IN);
                iconBinding.agencyIcon.setColorFilter(iconColor, android.graphics.PorterDuff.Mode.SRC_IN);
                // Both icons get their visibility set in each branch because the shared view keeps
                // the previous stop's state.
                iconBinding.routeIcon.setVisibility(View.GONE);
                iconBinding.agencyIcon.setVisibility(View.VISIBLE);
            }

            // zIndex 2 draws stop markers above map items with a lower z-index; the 0.5 anchor
            // centers the icon on the stop position.
            float markerLayer = 2.0f;
            float anchor = 0.5f;
            Marker marker = map.addMarker(new MarkerOptions()
                    .title(stop.getTitle())
                    .zIndex(markerLayer)
                    .icon(BitmapDescriptorFactory.fromBitmap(UiHelper.captureViewBitmap(iconBinding.getRoot())))
                    .anchor(anchor, anchor)
                    .position(new LatLng(stop.getStop_lat(), stop.getStop_lon())));

            // The stop is attached to the marker because onMarkerClick and filterNewStops read it
            // back with getTag().
            marker.setTag(stop);
            // The list a marker joins follows the same route-type test as its icon, so
            // refreshMarkers removes it at the matching zoom.
            if (stop.getRouteType() == 1 || stop.getRouteType() == 2) {
                routeMarkers.add(marker);
            } else {
                smallStopMarkers.add(marker);
            }
        }
        // Gets every new stop, including those skipped for zoom, so their agencies can still get
        // paths.
        loadRoutePaths(uniqueStops);
    }

    private void loadStopsAt(double latitude, double longitude) {
        // Exact comparison: a camera that settles on the very same target only hides the spinner,
        // without a new request.
        if (centerLat == latitude && centerLng == longitude) {
            hideProgress();
        } else {
            if (fadeAnimation != null) {
                binding.footerLayout.startAnimation(fadeAnimation);
            }
            centerLat = latitude;
            centerLng = longitude;
            binding.progressBar.setVisibility(View.VISIBLE);
            // Requests covered by cancelAll(6) are dropped before the new one starts; onDestroy
            // makes the same call.
            RequestCanceller.getInstance(getActivity().getApplicationContext()).cancelAll(6);
            new TransitApi(getContext()).fetchNearbyStops(latitude,
                    longitude, App.provider, false, response -> onStopsLoaded(response),
                    e -> onStopsError(e));
        }
    }

    private List removeDuplicateStops(List list) {
        List<Stop> uniqueStops = new ArrayList<>();
        Set<String> seenKeys = new HashSet<>();

        for (Stop stop : (List<Stop>) list) {
            // The key joins agency and stop id, e.g. agency A, stop 12 gives "A_12", so equal stop
            // ids from different agencies stay apart; the first occurrence wins and input order is
            // kept.
            String compositeKey = stop.getAgency() + "_" + stop.getStop_id();
            if (!seenKeys.contains(compositeKey)) {
                uniqueStops.add(stop);
                seenKeys.add(compositeKey);
            }
        }
        // The deduplicated list is narrowed further to stops that have no marker yet.
        return filterNewStops(uniqueStops);
    }

    // Drops stops that already have a marker on the map
    private List filterNewStops(List list) {
        // Keys come from the tags of all markers in both lists, so every marker must carry a Stop
        // tag, as addStopMarkers sets it.
        Set<String> existingStopKeys = new HashSet<>();
        for (Marker marker : (List<Marker>) smallStopMarkers) {
            Stop stop = (Stop) marker.getTag();
            String compositeKey = stop.getAgency() + "_" + stop.getStop_id();
            if (!existingStopKeys.contains(compositeKey)) {
                existingStopKeys.add(compositeKey);
            }
        }
        for (Marker marker : (List<Marker>) routeMarkers) {
            Stop stop = (Stop) marker.getTag();
            String compositeKey = stop.getAgency() + "_" + stop.getStop_id();
            if (!existingStopKeys.contains(compositeKey)) {
                existingStopKeys.add(compositeKey);
            }
        }

        List newStops = new ArrayList<>();
        for (Stop stop : (List<Stop>) list) {
            String compositeKey = stop.getAgency() + "_" + stop.getStop_id();
            // Adding the key here also drops a repeat within the incoming list itself.
            if (!existingStopKeys.contains(compositeKey)) {
                newStops.add(stop);
                existingStopKeys.add(compositeKey);
            }
        }
        return newStops;
    }

    private void loadRoutePaths(List list) {
        // When the remote config flag LoadRoutePath is off, no path is requested or drawn.
        if (getApp().getRemoteConfig().getBoolean("LoadRoutePath")) {
            List newAgencies = new ArrayList<>();
            for (Stop stop : (List<Stop>) list) {
                // Each agency appears once in the request, and agencies already loaded are left
                // out; e.g. stops of A, A, B with A loaded give a request for B only.
                if (!loadedAgencies.contains(stop.getAgency()) && !newAgencies.contains(stop.getAgency())) {
                    newAgencies.add(stop.getAgency());
                }
            }

            if (newAgencies.size() == 0) {
                return;
            }

            TransitApi transitApi = new TransitApi(getContext());
            GetRoutePathByAgenciesRequest getRoutePathByAgenciesRequest = new GetRoutePathByAgenciesRequest();
            getRoutePathByAgenciesRequest.setAgencies((String[]) newAgencies.toArray(new String[newAgencies.size()]));
            getRoutePathByAgenciesRequest.setRouteTypes(new int[]{0, 1, 2});
            transitApi.fetchRoutePaths(getRoutePathByAgenciesRequest,
                    response -> onRoutePathsLoaded(newAgencies, response), error -> onRoutePathsError(error));
        }
    }

    private void requestLocation() {
        try {
            // Without permission the hint text offers the permission request, the camera jumps to
            // the saved or fallback position, and the locate button hides; no tracker starts.
            if (!UiHelper.hasLocationPermission(getContext())) {
                UiHelper.showWithAnimation(binding.titleText, getContext());
                binding.titleText.setOnClickListener(view -> {
                    onEnableLocationClick(view);
                });
                // The fallback coordinates apply only when onLocationChanged has never saved a
                // position.
                moveCamera(Double.valueOf(PrefsHelper.getStringPref(getContext(), PrefsHelper.PrefKey.LAST_LATITUDE, String.valueOf(40.7128d))).doubleValue(),
                        Double.valueOf(PrefsHelper.getStringPref(getContext(), PrefsHelper.PrefKey.LAST_LONGITUDE, String.valueOf(-74.0059d))).doubleValue(),
                        false);
                binding.fab.hide();
                return;
            }

            binding.fab.show();
            UiHelper.hideWithAnimation(binding.titleText, getContext());
            // With permission but no network, the no-network panel replaces the list and no
            // location is requested.
            if (!UiHelper.isNetworkConnected(getContext())) {
                UiHelper.showNoNetworkState(getContext(), binding.summaryPanel);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            binding.summaryPanel.getRoot().setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            // Kept in the field so onLocationChanged can stop it after the first fix; that fix
            // moves the camera and so drives the next stop load.
            locationTracker = new LocationTracker(getActivity(), location -> onLocationChanged(location));
        } catch (Exception unused) {
        }
    }

    /**
     * Every loaded stop fills the list, but addStopMarkers adds only stops that are not already on
     * the map. An empty or null result hides the list and shows the empty state; a later result
     * with stops hides that state again.
     */
    private void onStopsLoaded(List list) {
        try {
            if (list != null && !list.isEmpty()) {
                List items = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Every stop becomes a type 2 item, the only type onStopItemClick reacts to.
                    items.add(new CommonModel((Stop) it.next(), 2));
                }
                RequestCanceller.getInstance(getActivity().getApplicationContext()).cancelAll(16);
                stopAdapter.setItems(items);
                // The full list is passed; addStopMarkers does its own deduplication and marker
                // check.
                addStopMarkers(list);
                binding.summaryPanel.getRoot().setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                UiHelper.showEmptyStateNoAction(getContext(), binding.summaryPanel);
            }
            // Runs for both outcomes, so the spinner and footer dimming end either way.
            hideProgress();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void onStopsError(VolleyError volleyError) {
        // Only the progress state is reset; the list and markers from the last success stay.
        hideProgress();
        ErrorHandler.reportVolleyError(volleyError, getContext());
    }

    private void onRoutePathsLoaded(List requestedAgencies, List routePaths) {
        if (routePaths != null && routePaths.size() > 0) {
            for (RoutePath routePath : (List<RoutePath>) routePaths) {
                // Paths of agencies already loaded are skipped, so a repeated response draws no
                // duplicate polylines.
                if (!loadedAgencies.contains(routePath.getAgency())) {
                    List<LatLng> points = new ArrayList<>();
                    Iterator iterator = routePath.getPath().iterator();
                    while (iterator.hasNext()) {
                        GeoPoint geoPoint = (GeoPoint) iterator.next();
                        points.add(new LatLng(geoPoint.getLat(), geoPoint.getLon()));
                    }
                    UiHelper.createPolyline(map, points, UiHelper.parseHexColor(routePath.getColor()), true, 6, false);
                }
            }
            // All requested agencies are marked loaded, even those the response had no path for,
            // so they are not asked again; a null or empty response marks none.
            loadedAgencies.addAll(requestedAgencies);
        }
    }

    private static void onRoutePathsError(VolleyError volleyError) {
    }

    /**
     * The flag makes onResume retry requestLocation when the fragment resumes after the permission
     * dialog.
     */
    private void onEnableLocationClick(View view) {
        pendingLocationRequest = true;
        UiHelper.requestLocationPermission(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (pendingLocationRequest) {
                requestLocation();
                // Cleared after the retry, so later resumes take the other branch and re-send the
                // current items to the adapter.
                pendingLocationRequest = false;
            } else if (stopAdapter != null) {
                stopAdapter.setItems(stopAdapter.getItems());
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            setupViews();
            int counter = PrefsHelper.getIntPref(getContext(), PrefsHelper.PrefKey.COUNTER_NEARME);
            boolean showCollapsableAd = getApp().getRemoteConfig().getBoolean("ShowCollapsableAd");
            if (showCollapsableAd) {
                // Only every n-th visit shows the collapsable ad
                float ratio = (float) counter;
                // Example: counter 6 with interval 3 gives 2.0, which equals its rounding, so the
                // ad stays collapsable; counter 7 gives 2.33 and turns it off. A counter of 0
                // passes for any non-zero interval.
                float interval = (float) getApp().getRemoteConfig().getLong("CollapsableAdInterval");
                ratio = ratio / interval;
                if (ratio != ((float) Math.round(ratio))) {
                    showCollapsableAd = false;
                }
            }
            loadBannerAd(2131886116, showCollapsableAd);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            // Stored before any listener is set or requestLocation runs, since all of them use
            // this field.
            this.map = map;
            map.getUiSettings().setCompassEnabled(false);
            this.map.setBuildingsEnabled(false);
            this.map.setIndoorEnabled(false);
            this.map.getUiSettings().setMapToolbarEnabled(false);
            this.map.setMapStyle(UiHelper.getMapStyle(getContext()));
            moveCamera(Double.valueOf(PrefsHelper.getStringPref(getContext(), PrefsHelper.PrefKey.LAST_LATITUDE, String.valueOf(40.7128d))).doubleValue(),
                    Double.valueOf(PrefsHelper.getStringPref(getContext(), PrefsHelper.PrefKey.LAST_LONGITUDE, String.valueOf(-74.0059d))).doubleValue(),
                    false);
            // Camera idle is the single trigger for stop loading, after both code-driven moves and
            // user gestures.
            this.map.setOnCameraIdleListener(() -> refreshStops());
            this.map.setOnCameraMoveStartedListener(reason -> onZoomChanged(reason));
            this.map.setOnMarkerClickListener(marker -> onMarkerClick(marker));
            requestLocation();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = ListStatusBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the requests covered by cancelAll(6); any exception here, such as from a
            // missing activity, is dropped.
            RequestCanceller.getInstance(getActivity().getApplicationContext()).cancelAll(6);
        } catch (Exception unused) {
        }
    }
}
