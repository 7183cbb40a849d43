/*
 * Shows one planned trip as a map on top with a bottom-sheet list of its legs below. The start and
 * end places come from the fragment arguments, and the itinerary comes from a sticky EventBus
 * event that is received only while the fragment is registered, between onStart and onStop. The
 * map and the itinerary can arrive in either order: onMapReady draws if the itinerary is already
 * stored, and onItinerary draws if the map is already stored. Only the first itinerary received is
 * kept, and later events are ignored.
 */
package com.mellavio.myttc.old.Fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.myttc.old.Adapter.ItineraryAdapter;
import app.ui.util.UiHelper;
import app.ui.base.BaseFragment;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import polyline.PolylineDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Filled in by TripFragment_ViewBinding; this view also serves as the bottom sheet in
     * setUpList.
     */
    @BindView(R.id.list)
    RecyclerView mList;

    private BottomSheetBehavior bottomSheetBehavior;
    private GoogleMap map;
    /**
     * Stays 0 until onCreateView runs; for a 1920 px screen it becomes 192, so the map gets 1344
     * px and the sheet peeks 576 px.
     */
    private int screenUnit = 0;
    private TripPlace endPlace, startPlace;
    /**
     * Null until the first sticky itinerary event; once it is set, onItinerary returns early for
     * every later event.
     */
    private Itinerary itinerary;


    /**
     * Start and end places travel in the arguments as JSON, so a fragment the system recreates
     * still has them.
     */
    public static TripFragment newInstance(TripPlace start, TripPlace end) {
        TripFragment fragment = new TripFragment();
        Bundle args = new Bundle();
        args.putString("start", new Gson().toJson(start));
        args.putString("end", new Gson().toJson(end));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip, container, false);
        ButterKnife.bind(this, view);
        // Needs the arguments written by newInstance; without them getArguments() returns null and
        // this line throws.
        startPlace = new Gson().fromJson(getArguments().getString("start"), TripPlace.class);
        endPlace = new Gson().fromJson(getArguments().getString("end"), TripPlace.class);

        // One tenth of the screen height, used to size the map and the bottom sheet
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        screenUnit = screenHeight / 10;

        // The map lives in a child fragment, and getMapAsync calls onMapReady later, so the map
        // field is null until then.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        SupportMapFragment mapFragment = new SupportMapFragment();
        fragmentTransaction.add(R.id.mapView, mapFragment);
        fragmentTransaction.commit();
        mapFragment.getMapAsync(this);
        return view;
    }

    /**
     * Gives the map 7 of the 10 screen units and lets the collapsed sheet peek 3, so together they
     * fill the height. It needs getView(), which is why it runs from onActivityCreated, after
     * onCreateView. An exception at any step ends the method, so the steps after it are not
     * applied.
     */
    public void setUpList() {
        try {
            mList.setLayoutManager(new LinearLayoutManager(getContext()));
            mList.setHasFixedSize(true);

            View mapView = getView().findViewById(R.id.mapView);
            ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
            layoutParams.height = screenUnit * 7;

            // BottomSheetBehavior.from throws IllegalArgumentException unless the list's layout
            // params carry a BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(mList);
            bottomSheetBehavior.setPeekHeight(screenUnit * 3);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            getToolbar().setNavigationIcon(getResources().getDrawable(R.drawable.ic_close_white_24dp));
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpList();

        loadBannerAd(R.string.adStopMap, false);
    }

    /**
     * The map is stored before anything else, so an itinerary that arrives later can be drawn at
     * once. setMyLocationEnabled throws SecurityException without location permission; because it
     * comes last, the settings above it still take effect.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        try {
            if (itinerary != null) {
                drawItineraryOnMap();
            }

            map.setIndoorEnabled(false);
            map.setBuildingsEnabled(false);
            map.setTrafficEnabled(false);

            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.setMyLocationEnabled(true);

        } catch (Exception ex) {

        }
    }

    private void drawItineraryOnMap() {
        try {
            // The map is cleared first so that drawing again does not stack a second set of lines
            // and markers.
            map.clear();
            for (Leg leg : itinerary.getLegs()) {
                int color = getResources().getColor(R.color.black_transparent_50);
                PolylineOptions polylineOptions = new PolylineOptions();
                if (leg.isTransitLeg()) {
                    // The route color comes without a leading '#', for example "FF0000" becomes
                    // "#FF0000"; routes that have no color use the theme's primaryColor.
                    if (leg.getRouteColor() != null) {
                        color = Color.parseColor("#" + leg.getRouteColor());
                    } else {
                        TypedValue typedValue = new TypedValue();
                        getActivity().getTheme().resolveAttribute(R.attr.primaryColor, typedValue, true);
                        color = typedValue.data;
                    }
                    // One dot icon, tinted with the leg's color, is shared by both end markers of
                    // the leg.
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(createDotMarkerBitmap(color));

                    MarkerOptions originMarker = new MarkerOptions();
                    originMarker.title(leg.getFrom().getName());
                    originMarker.icon(icon);
                    // zIndex 2 keeps the stop dots above the trip start and end markers, which use
                    // 1.
                    originMarker.zIndex(2.0f);
                    originMarker.position(new LatLng(leg.getFrom().getLat(), leg.getFrom().getLon()));
                    map.addMarker(originMarker);

                    MarkerOptions destinationMarker = new MarkerOptions();
                    destinationMarker.title(leg.getTo().getName());
                    destinationMarker.icon(icon);
                    destinationMarker.zIndex(2.0f);
                    destinationMarker.position(new LatLng(leg.getTo().getLat(), leg.getTo().getLon()));
                    map.addMarker(destinationMarker);

                } else {
                    // Non-transit legs keep the half-transparent default color and are drawn
                    // dashed: a 4 px gap, a 15 px dash, then another 4 px gap.
                    List<PatternItem> styleList = Arrays.asList(
                            new com.google.android.gms.maps.model.Gap(4f),
                            new com.google.android.gms.maps.model.Dash(15f),
                            new com.google.android.gms.maps.model.Gap(4f)
                    );
                    polylineOptions.pattern(styleList);
                }

                // Screens whose smallest width is 600 dp or more get an 11 px line; smaller
                // screens get 6 px.
                if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                    polylineOptions.width(11f);
                } else {
                    polylineOptions.width(6f);
                }
                polylineOptions.color(color);
                // The leg's encoded geometry string is decoded into the LatLng points of its path.
                polylineOptions.addAll(PolylineDecoder.decode(leg.getLegGeometry().getPoints()));
                map.addPolyline(polylineOptions);
            }

            // Each start or end drawable is rendered into a square bitmap of this size, because
            // the marker icon is built from a bitmap.
            int size = getResources().getDimensionPixelSize(R.dimen.trip_planner_map_start_end);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888); // Create an empty bitmap
            Canvas canvas = new Canvas(bitmap);

            Drawable startIcon = getResources().getDrawable(R.drawable.ic_stops_start);
            startIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            startIcon.draw(canvas);

            LatLng startLatLng = new LatLng(startPlace.getLat(), startPlace.getLon());
            MarkerOptions startMarker = new MarkerOptions();
            startMarker.zIndex(1f);
            startMarker.title(startPlace.getAddress());
            startMarker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            startMarker.position(startLatLng);
            map.addMarker(startMarker);


            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888); // Create an empty bitmap
            canvas = new Canvas(bitmap);

            Drawable endIcon = getResources().getDrawable(R.drawable.ic_stops_end);
            endIcon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            endIcon.draw(canvas);

            LatLng endLatLng = new LatLng(endPlace.getLat(), endPlace.getLon());
            MarkerOptions endMarker = new MarkerOptions();
            endMarker.zIndex(1f);
            endMarker.title(endPlace.getAddress());
            endMarker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            endMarker.position(endLatLng);
            map.addMarker(endMarker);

            // The camera is fitted only to the trip's start and end points, not to the leg paths.
            UiHelper.moveCameraToBounds(map, startLatLng, endLatLng, getActivity(), false);
        } catch (Exception e) {

        }
    }

    /**
     * Because the event is sticky, it is delivered on registration in onStart even if it was
     * posted before this fragment existed. MAIN delivers it on the UI thread, where the views and
     * the map are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onItinerary(final Itinerary itinerary) {
        try {
            if (this.itinerary != null) {
                return;
            }
            this.itinerary = itinerary;

            // The title is the destination name, and the subtitle is the start and end time, with
            // both times read as epoch milliseconds.
            setToolbarTitle(endPlace.getName(), UiHelper.formatTime(new java.util.Date(this.itinerary.getStartTime())) + " - " + UiHelper.formatTime(new java.util.Date(this.itinerary.getEndTime())));

            // This builds a summary leg with mode "OVERVIEW" that holds the itinerary's total
            // duration, its walk time and only its transit legs; it is handed to the adapter next
            // to the full leg list.
            Leg overviewLeg = new Leg();
            overviewLeg.setDuration(itinerary.getDuration());
            overviewLeg.setWalkTime(itinerary.getWalkTime());
            List<Leg> filteredLegs = new ArrayList<>();
            for (Leg leg : itinerary.getLegs()) {
                if (leg.isTransitLeg()) {
                    filteredLegs.add(leg);
                }
            }
            overviewLeg.setLegs(filteredLegs);
            overviewLeg.setMode("OVERVIEW");

            ItineraryAdapter itineraryAdapter = new ItineraryAdapter(itinerary.getLegs(), 2, getContext(), overviewLeg, new ItineraryAdapter.ItineraryClickListener() {
                @Override
                public void onItineraryClick(Itinerary itinerary, View view, int pos) {
                }

                @Override
                public void onLegClick(Leg leg, View view, int pos) {
                    // Tapping a leg opens the predictions at the stop where the ride starts.
                    UiHelper.openPredictions(getActivity(), UiHelper.legToPrediction(leg));
                }
            });
            itineraryAdapter.setOrigin(startPlace);
            itineraryAdapter.setDestination(endPlace);
            mList.setAdapter(itineraryAdapter);

            // If the map is not ready yet, onMapReady draws the itinerary once it is.
            if (map != null) {
                drawItineraryOnMap();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The adapter cast applies only after onItinerary has set an ItineraryAdapter; before that the
     * adapter is null and the call throws into the catch.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            map.setMyLocationEnabled(false);
            ((ItineraryAdapter) mList.getAdapter()).cancelTimers();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Before onMapReady the map field is null, so this step ends in the catch, and
            // onMapReady turns the location layer on later.
            map.setMyLocationEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        // On each restart the sticky itinerary is delivered again but ignored, because the field
        // is already set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Tints only the outerRectangle layer of the stop_circle drawable; SRC_IN keeps that layer's
     * shape and replaces its color. It requires the drawable to be a LayerDrawable that has this
     * layer id.
     */
    private Bitmap createDotMarkerBitmap(int color) {
        int size = getResources().getDimensionPixelSize(R.dimen.map_dot_marker_size_small);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888); // Create an empty bitmap
        Canvas canvas = new Canvas(bitmap);

        Drawable drawable = getResources().getDrawable(R.drawable.stop_circle);
        ((LayerDrawable) drawable).findDrawableByLayerId(R.id.outerRectangle).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private void setToolbarTitle(String title, String subtitle) {
        // When there is no toolbar, the title and subtitle are not set.
        if (getToolbar() == null) return;
        getToolbar().setTitle(title);
        getToolbar().setSubtitle(subtitle);
    }
}
