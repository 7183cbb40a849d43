/*
 * Lets the user pick an origin and a destination and then requests trip itineraries and lists
 * them. A place can come from a typed address search, a saved or recent address, the device
 * location or the map centre. Both text fields share one suggestion list, one 600 ms debounce
 * timer and the focusedField index, so the field that last gained focus receives the next place
 * through setPlace. setPlace fills startPlace or endPlace, records recent searches and calls
 * drawRouteOnMap, which draws the route and reveals the plan button only once both ends exist. The
 * searchEnabled flag lets code set field text without starting a search, and the places list swaps
 * between the suggestion adapter and an itinerary adapter as results arrive.
 */
package com.mellavio.myttc.old.Activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.mellavio.myttc.old.App;
import com.mellavio.myttc.old.Util.AppUtils;
import app.ui.util.ErrorHandler;
import app.ui.util.DividerItemDecoration;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;
import com.mellavio.myttc.old.Adapter.ItineraryAdapter;
import app.transit.adapter.TransitListAdapter;
import app.ui.base.BaseActivity;
import com.mellavio.myttc.old.databinding.TimeDialogBinding;
import com.mellavio.myttc.old.databinding.TripPlannerBinding;
import launcher.LocationTracker;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.transit.api.TransitApi;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TripPlannerActivity extends BaseActivity implements
        OnMapReadyCallback,
        TransitListAdapter.ItemClickListener {


    /**
     * Cached suggestion rows built by buildSuggestionList. Setting this to null, or leaving it
     * empty, makes the next build reread the saved and recent addresses from the database.
     */
    private List<CommonModel> suggestions;
    /**
     * The pending debounced search, shared by both fields. Every keystroke cancels it in
     * onTextChanged, so only text left unchanged for 600 ms is searched.
     */
    private Timer suggestionTimer;
    /**
     * 0 means the origin field and 1 the destination field. setPlace, clearSelectedPlace and the
     * choose-on-map row all act on the field this value names.
     */
    private int focusedField = 0;
    /**
     * Stays null until the time dialog is confirmed with a non-zero spinner choice; while it is
     * null, planTrip sends a new default TimeOption.
     */
    private TimeOption timeOption;
    /**
     * Either end may be null. A place is set only by a selection, and the text watchers null it
     * again when its field is cut below 5 characters.
     */
    private TripPlace startPlace, endPlace;
    /**
     * Assigned in onMapReady.
     */
    private GoogleMap map;
    private TransitListAdapter placesAdapter;
    private GoogleApiClient apiClient;
    /**
     * Set to false just before code writes field text, so the text watchers neither clear the
     * place nor start a search. Each watcher's afterTextChanged sets it back to true, so one false
     * covers exactly one text change.
     */
    private boolean searchEnabled = true;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    int locationRequestCode = 155;
    private TripPlannerBinding binding;

    /**
     * Empties and refocuses the field named by focusedField. Because searchEnabled is normally
     * true here, the empty text also makes that field's watcher reload the default suggestions,
     * and clearing the map removes the markers and the route.
     */
    private void clearSelectedPlace()
    {
        try{

            if(focusedField==0)
            {
                startPlace =null;
                binding.originLayout.addressText.setText("");
                binding.originLayout.addressText.requestFocus();
            }
            else
            {
                endPlace = null;
                binding.destinationText.setText("");
                binding.destinationText.requestFocus();
            }
            binding.planButton.hide();
            map.clear();

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    private void drawRouteOnMap()
    {
        try{

            // A single chosen place draws nothing; the method acts only once both ends are set.
            if(startPlace ==null || endPlace==null)
                return;

            AppUtils.hideKeyboard(this);
            map.clear();
            // Each vector drawable is painted onto a square bitmap of the dimension's size,
            // because the marker icon is built from a bitmap.
            int bitmapPx = getResources().getDimensionPixelSize(R.dimen.trip_planner_map_start_end);
            Bitmap bitmap = Bitmap.createBitmap(bitmapPx, bitmapPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable vectorDrawable =
                    getResources().getDrawable(R.drawable.ic_stops_start);
            vectorDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            vectorDrawable.draw(canvas);
            LatLng position = new LatLng(startPlace.getLat(), startPlace.getLon());
            map.addMarker(new MarkerOptions()
                    .title(startPlace.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(position));

            int endPx = getResources().getDimensionPixelSize(R.dimen.trip_planner_map_start_end);
            Bitmap endBitmap = Bitmap.createBitmap(endPx, endPx, Bitmap.Config.ARGB_8888);
            Canvas endCanvas = new Canvas(endBitmap);
            Drawable endBitmapDrawable =
                    getResources().getDrawable(R.drawable.ic_stops_end);
            endBitmapDrawable.setBounds(0, 0, endBitmap.getWidth(), endBitmap.getHeight());
            endBitmapDrawable.draw(endCanvas);
            LatLng endLatLng = new LatLng(endPlace.getLat(), endPlace.getLon());
            map.addMarker(new MarkerOptions()
                    .title(endPlace.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(endBitmap))
                    .position(endLatLng));

            // A straight line joins the two points. It is 15 px wide on large screens and 8 px
            // otherwise.
            PolylineOptions polyLineOptions = new PolylineOptions();
            polyLineOptions.color(ContextCompat.getColor(this, R.color.mapLineColor));
            if (AppUtils.isLargeScreen())
                polyLineOptions.width(15f);
            else
                polyLineOptions.width(8f);
            polyLineOptions.add(position);
            polyLineOptions.add(endLatLng);
            map.addPolyline(polyLineOptions);
            // With both ends known, the suggestion list, centre pin and set-location button give
            // way to the plan button, and the camera is fitted to both points.
            hideWithAnimation(binding.placesList);
            binding.centerPin.setVisibility(View.INVISIBLE);
            binding.setLocationLayout.setVisibility(View.INVISIBLE);
            binding.planButton.show();
            binding.planButton.startAnimation(AnimationUtils.loadAnimation(this,R.anim.scaling));
            findViewById(R.id.linearTripPlanner).requestFocus();
            UiHelper.moveCameraToBounds(map,position,endLatLng,this,true);

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Looks up an address for the camera target, which is the point under the centre pin, and
     * hands it to setPlace through onReverseGeocodeSuccess.
     */
    private void reverseGeocodeMapCenter()
    {
        try{
            binding.progressBar.setVisibility(View.VISIBLE);
            TransitApi api = new TransitApi(getApplicationContext());
            api.reverseGeocode(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude,
                    this::onReverseGeocodeSuccess, this::onReverseGeocodeError);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Searches are biased toward the last saved latitude and longitude preferences, with fixed
     * fallback coordinates when none are stored. Results arrive in onPlacesFound or onPlacesError,
     * and both of them hide the progress bar.
     */
    private void searchPlaces(String text)
    {
        try
        {
            binding.progressBar.setVisibility(View.VISIBLE);
            TransitApi api = new TransitApi(getApplicationContext());
            api.searchAddresses(text,
                    Double.valueOf(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.LAST_LATITUDE, (40.7128 + ""))),
                    Double.valueOf(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.LAST_LONGITUDE, (-74.0059 + ""))),
                    this::onPlacesFound
                    , this::onPlacesError);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    /**
     * LocationTracker calls onLocationReceived with a fix or with null, and the progress bar stays
     * visible until that call.
     */
    private void requestCurrentLocation()
    {
        try{

            binding.progressBar.setVisibility(View.VISIBLE);
            new LocationTracker(this, this::onLocationReceived);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Builds the list once and reuses it while it is non-empty. The order is the choose-on-map
     * row, the my-location row, then home, work and saved addresses, then a recent-searches header
     * followed by the recent entries.
     */
    private List<CommonModel> buildSuggestionList()
    {
        if(suggestions==null || suggestions.size()==0)
        {
            suggestions = new ArrayList<>();
            try {

                suggestions.add(new CommonModel(new SavedAddress(getString(R.string.choose_on_map), R.drawable.ic_place), CommonModel.Choose_On_Map));
                suggestions.add(new CommonModel(new SavedAddress(getString(R.string.my_location), R.drawable.ic_my_location), CommonModel.My_Location));
                List<CommonModel> home = getDatabase().getSavedAddresses(CommonModel.Home_Address, CommonModel.Home_Address);
                if (home != null && home.size() > 0) {
                    suggestions.addAll(home);
                }
                home = getDatabase().getSavedAddresses(CommonModel.Work_Address, CommonModel.Work_Address);
                if (home != null && home.size() > 0) {
                    suggestions.addAll(home);
                }
                home = getDatabase().getSavedAddresses(CommonModel.Saved_Address, CommonModel.Saved_Address);
                if (home != null && home.size() > 0) {
                    suggestions.addAll(home);
                }
                // The saved-places header is inserted at index 2 only when at least one saved
                // address was added. For example, one home and two saved entries give size 5, so
                // the list becomes map, location, header, home, saved, saved.
                if (suggestions.size() > 2)
                    suggestions.add(2, new CommonModel(getString(R.string.saved_places), CommonModel.Header));
                home = getDatabase().getSavedAddresses(CommonModel.Recent_Search, CommonModel.Recent_Search);
                if (home != null && home.size() > 0) {
                    suggestions.add(new CommonModel(getString(R.string.recent_searches), CommonModel.Header));
                    suggestions.addAll(home);
                }
            } catch (Exception e) {
                // After an exception the cache keeps whatever rows were added before it.
                ErrorHandler.reportException(tag, e);
            }
        }
        return suggestions;
    }
    /**
     * Slides the view down by its own height while fading it out, and marks it GONE only when the
     * 300 ms animation ends. A view that is already GONE is left alone.
     */
    private void hideWithAnimation(final View v) {
        if (v.getVisibility() != View.GONE) {
            v.animate()
                    .translationY(v.getHeight())
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            v.setVisibility(View.GONE);
                        }
                    });
        }
    }
    /**
     * Returns true only when both the coarse and the fine location permissions are granted.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
    }
    private void onReverseGeocodeSuccess(SavedAddress address) {
        try {

            binding.progressBar.setVisibility(View.INVISIBLE);
            // A null address only hides the progress bar.
            if (address != null)
                setPlace(address.getTitle(), address.getLat(), address.getLon());
        } catch (Exception e) {
        }
    }
    private void onReverseGeocodeError(VolleyError e) {
        binding.progressBar.setVisibility(View.INVISIBLE);
    }
    /**
     * A null or empty result keeps the current list. Otherwise the suggestion adapter takes the
     * results and replaces an itinerary list if one is showing.
     */
    private void onPlacesFound(List<CommonModel> places) {
        binding.progressBar.setVisibility(View.INVISIBLE);
        if (places != null && places.size() > 0) {
            placesAdapter.setItems(places);
            if (binding.placesList.getAdapter() instanceof ItineraryAdapter) {
                binding.placesList.setAdapter(placesAdapter);
            }
            showSuggestions();
        }
    }
    private void onPlacesError(VolleyError e) {
        try {
            binding.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
            ErrorHandler.reportException(tag, ex);
        }
    }
    /**
     * The progress bar is hidden in its own try block, so a failure there still lets the location
     * be applied. A null fix shows a toast instead of setting a place.
     */
    private void onLocationReceived(Location location) {
        try {

            binding.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
        try {
            if (location != null)
                setPlace(getString(R.string.my_location), location.getLatitude(), location.getLongitude());
            else
                UiHelper.showToast(this, getString(R.string.location_issue));
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    private void onTripPlanned(TripResponse tripResponse) {
        try {
            binding.progressBar.setVisibility(View.INVISIBLE);
            // Only a response without an error becomes an itinerary list; anything else shows the
            // no-trips toast.
            if (tripResponse != null && tripResponse.getError() == null) {


                ItineraryAdapter adapter = new ItineraryAdapter(tripResponse.getPlan().getItineraries()
                        , tripResponse.getPlan().getItineraries().size(), 0, this, new ItineraryAdapter.ItineraryClickListener() {
                    @Override
                    public void onItineraryClick(Itinerary itinerary, View view, int position) {

                        try {
                            // Posted as a sticky event, so the itinerary stays available to
                            // subscribers that register after this call.
                            EventBus.getDefault().postSticky(itinerary);
                            UiHelper.openTripDetails(TripPlannerActivity.this, AppUtils.toAddress(startPlace), AppUtils.toAddress(endPlace));
                        } catch (Exception e) {
                            ErrorHandler.reportException(tag, e);
                        }
                    }

                    @Override
                    public void onLegClick(Leg leg, View v, int stop) {

                    }
                });
                // The itineraries replace the suggestions in the same list, and the plan button
                // hides until a place changes.
                binding.placesList.setAdapter(adapter);
                showWithAnimation(binding.placesList);
                binding.planButton.hide();
            } else
                UiHelper.showToastRes(this, R.string.no_trips_found);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    private void onTripError(VolleyError e) {
        binding.progressBar.setVisibility(View.INVISIBLE);
        UiHelper.showToastRes(this, R.string.no_trips_found);
    }
    /**
     * Checks the network first. Without a chosen time it sends a default TimeOption. It is reached
     * from the plan button, which drawRouteOnMap shows only once both ends exist, and from the
     * time dialog, which checks both ends itself.
     */
    private void planTrip()
    {
        try{
            if (!UiHelper.isNetworkConnected(this)) {
                UiHelper.showToastRes(this, R.string.no_internet);
                return;
            }
            if (timeOption == null)
                timeOption = new TimeOption();
            binding.progressBar.setVisibility(View.VISIBLE);
            TransitApi api = new TransitApi(getApplicationContext());
            api.planTrip(App.plannerConfig, AppUtils.toAddress(startPlace), AppUtils.toAddress(endPlace), timeOption, this::onTripPlanned, this::onTripError);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    private void initViews() {
        try {
            // An incoming "address" extra, together with "lat" and "lon", prefills one end. It
            // fills the origin when "isStart" is true or missing, otherwise the destination. Focus
            // and focusedField then move to the other field.
            if(getIntent().hasExtra("address")){
                TripPlace p = new TripPlace(getIntent().getStringExtra("address"),getIntent().getDoubleExtra("lat",0.0),getIntent().getDoubleExtra("lon",0.0));
                if(getIntent().getBooleanExtra("isStart",true))
                {
                    startPlace = p;
                    binding.originLayout.addressText.setText(startPlace.getAddress());
                    binding.destinationText.requestFocus();
                    focusedField=1;
                }
                else
                {
                    endPlace = p;
                    binding.destinationText.setText(endPlace.getAddress());
                    binding.originLayout.addressText.requestFocus();
                    focusedField=0;
                }
            }
            binding.placesList.setLayoutManager(new LinearLayoutManager(this));
            binding.placesList.setHasFixedSize(true);
            binding.placesList.addItemDecoration(new DividerItemDecoration(this, null));
            placesAdapter = new TransitListAdapter(buildSuggestionList(), this, this);
            placesAdapter.setContext(this);
            binding.placesList.setAdapter(placesAdapter);
            // Scrolling the list hides the keyboard, and any failure there is ignored.
            binding.placesList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try{

                        AppUtils.hideKeyboard(TripPlannerActivity.this);
                    }
                    catch (Exception ex)
                    {}
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

            });
            // Focusing a field shows its clear button, makes it the target named by focusedField,
            // and reopens the suggestions if the list is not visible.
            binding.originLayout.addressText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        binding.originLayout.clearButton.setVisibility(View.VISIBLE);
                        focusedField = 0;
                        if (binding.placesList.getVisibility() != View.VISIBLE)
                            showSuggestions();
                    } else
                        binding.originLayout.clearButton.setVisibility(View.INVISIBLE);
                }
            });
            binding.destinationText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        binding.clearDestination.setVisibility(View.VISIBLE);
                        focusedField = 1;
                        if (binding.placesList.getVisibility() != View.VISIBLE)
                            showSuggestions();
                    } else
                        binding.clearDestination.setVisibility(View.INVISIBLE);
                }
            });
            binding.originLayout.addressText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit cancels the pending search, which restarts the 600 ms debounce.
                    if (suggestionTimer != null)
                        suggestionTimer.cancel();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {


                    try {

                        // Fewer than 5 trimmed characters typed clears this place and shows the
                        // default suggestions again, so no search runs; text set from code keeps it.
                        if (searchEnabled && binding.originLayout.addressText.getText().toString().trim().length() < 5) {
                            startPlace = null;
                            binding.planButton.hide();
                            placesAdapter.setItems(buildSuggestionList());
                            if (binding.placesList.getAdapter() instanceof ItineraryAdapter) {
                                binding.placesList.setAdapter(placesAdapter);
                            }
                        } else {

                            // At 5 or more characters a search is scheduled 600 ms later, but only
                            // while this field has no chosen place. The Timer thread hands the
                            // search back to the UI thread because it touches views.
                            if (startPlace == null && searchEnabled) {
                                suggestionTimer = new Timer();
                                suggestionTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                searchPlaces(binding.originLayout.addressText.getText().toString().trim());
                                            }
                                        });
                                    }
                                }, 600);
                            }
                        }
                        // Re-arms searching after a single programmatic text change.
                        if (!searchEnabled)
                            searchEnabled = true;
                    } catch (Exception e) {
                        ErrorHandler.reportException(tag, e);
                    }
                }
            });
            binding.destinationText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (suggestionTimer != null)
                        suggestionTimer.cancel();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {


                    try {

                        // Same rules as the origin field: fewer than 5 characters typed clears the
                        // place, otherwise the search is debounced by 600 ms.
                        if (searchEnabled && binding.destinationText.getText().toString().trim().length() < 5) {
                            endPlace = null;
                            binding.planButton.hide();
                            placesAdapter.setItems(buildSuggestionList());
                            if (binding.placesList.getAdapter() instanceof ItineraryAdapter) {
                                binding.placesList.setAdapter(placesAdapter);
                            }
                        } else {

                            // Same debounce as the origin field, and it runs only while no
                            // destination is chosen.
                            if (endPlace == null && searchEnabled) {
                                suggestionTimer = new Timer();
                                suggestionTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                searchPlaces(binding.destinationText.getText().toString().trim());
                                            }
                                        });
                                    }
                                }, 600);
                            }
                        }
                        if (!searchEnabled)
                            searchEnabled = true;
                    } catch (Exception e) {
                        ErrorHandler.reportException(tag, e);
                    }
                }
            });
            // Both clear buttons call the same method. It acts on the field named by focusedField,
            // which is the focused field whose clear button is visible.
            binding.originLayout.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearSelectedPlace();
                }
            });
            binding.clearDestination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearSelectedPlace();
                }
            });
            // In choose-on-map mode, this sets the focused end to the address under the centre
            // pin.
            binding.setLocationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reverseGeocodeMapCenter();
                }
            });
            binding.planButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    planTrip();
                }
            });
            // The map is delivered later to onMapReady.
            final SupportMapFragment mapFragment = (SupportMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.mapView);
            mapFragment.getMapAsync(this);
            if (!UiHelper.isNetworkConnected(this)) {
                UiHelper.showToastRes(this, R.string.no_internet);
            }

        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Hides the centre pin and the set-location button while the list is up. hideSuggestions does
     * the reverse and is used for choose-on-map mode.
     */
    private void showSuggestions()
    {

        try {
            showWithAnimation(binding.placesList);
            binding.centerPin.setVisibility(View.GONE);
            binding.setLocationLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    private void hideSuggestions()
    {
        try{
            hideWithAnimation(binding.placesList);
            binding.centerPin.setVisibility(View.VISIBLE);
            binding.setLocationLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Turns searching off for the one setText below, fills the end named by focusedField, and
     * moves focus to the other field if that end is still empty.
     */
    private void setPlace(String address, double lat, double lon)
    {
        searchEnabled = false;
        if (focusedField == 0)
        {
            startPlace = new TripPlace();
            startPlace.setAddress(address);
            startPlace.setLat(lat);
            startPlace.setLon(lon);
            binding.originLayout.addressText.setText(startPlace.getAddress());
            if (endPlace == null)
                binding.destinationText.requestFocus();
        } else {

            endPlace = new TripPlace();
            endPlace.setAddress(address);
            endPlace.setLat(lat);
            endPlace.setLon(lon);
            binding.destinationText.setText(endPlace.getAddress());
            if (startPlace == null)
                binding.originLayout.addressText.requestFocus();
        }

        // Real addresses are saved as recent searches and the cache is dropped so the next build
        // shows them. The my-location and choose-on-map labels are never saved.
        if(!address.equalsIgnoreCase(getString(R.string.my_location))&&!address.equalsIgnoreCase(getString(R.string.choose_on_map)) )
        {
            getDatabase().addSavedAddress(address, lat, lon, CommonModel.Recent_Search);
            suggestions = null;
        }

        // drawRouteOnMap acts only when both ends are set, but the suggestion adapter is refreshed
        // either way.
        drawRouteOnMap();
        placesAdapter.setItems(buildSuggestionList());
        if (binding.placesList.getAdapter() instanceof ItineraryAdapter) {
            binding.placesList.setAdapter(placesAdapter);
        }

    }
    /**
     * Asks Play services whether the location settings satisfy a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. On success it fetches the location or asks for
     * permission. If a resolution is required, it shows the system dialog with request code 1,
     * which onActivityResult handles.
     */
    private void checkLocationSettings() {
        try {
            GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API);
            apiClient = clientBuilder.build();
            apiClient.connect();
            // A failed connection sends the user to the system location settings.
            apiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult error) {
                    try {
                        Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(onGPS);
                    } catch (Exception e) {
                        ErrorHandler.reportException(tag, e);
                    }
                }
            });
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(30 * 1000);
            mLocationRequest.setFastestInterval(1000 * 5);
            LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
            settingsBuilder.addLocationRequest(mLocationRequest);
            settingsBuilder.setAlwaysShow(true);
            LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsBuilder.build()).setResultCallback(
                    new ResultCallback<LocationSettingsResult>() {
                        public void onResult(LocationSettingsResult result) {
                            try {
                                Status status = result.getStatus();
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:
                                        if (hasLocationPermission())
                                            requestCurrentLocation();
                                        else
                                            requestLocationPermission();
                                        break;
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            status.startResolutionForResult(TripPlannerActivity.this, 1);
                                        } catch (IntentSender.SendIntentException e) {
                                        }
                                        break;
                                }
                                // The client is disconnected and dropped after the result,
                                // whichever status arrived.
                                if (apiClient != null) {
                                    apiClient.disconnect();
                                    apiClient = null;
                                }
                            } catch (Exception e) {
                                ErrorHandler.reportException(tag, e);
                            }
                        }
                    }
            );

        } catch (Exception e) {
            // If the client cannot be built or queried, the system location settings are opened
            // instead.
            ErrorHandler.reportException(tag,e);
            try{
                Intent onGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(onGPS);
            }
            catch (Exception ex){
                ErrorHandler.reportException(tag,e);
            }
        }
    }
    /**
     * Clears any earlier time choice first, so cancelling leaves timeOption null and planTrip uses
     * a default. The date and time texts start at the current moment, and both click listeners
     * write their picks into the shared option.
     */
    private void showTimeDialog() {
        try {
            timeOption = null;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
            final TimeDialogBinding dialogBinding = TimeDialogBinding.inflate(LayoutInflater.from(this));
            dialogBuilder.setView(dialogBinding.getRoot());
            dialogBuilder.setCancelable(false);

            final TimeOption option = new TimeOption();

            final SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM dd, yyyy", Locale.US);
            dialogBinding.dateText.setText(dateFormat.format(Calendar.getInstance().getTime()));
            dialogBinding.dateText.setOnClickListener(new DateClickListener(this,dialogBinding,dateFormat,option));
            final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
            dialogBinding.timeText.setText(timeFormat.format(Calendar.getInstance().getTime()));
            dialogBinding.timeText.setOnClickListener(new TimeClickListener(this,dialogBinding,timeFormat,option));
            // Selecting spinner position 0 resets both texts to the current moment.
            dialogBinding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (position == 0) {
                        dialogBinding.timeText.setText(timeFormat.format(Calendar.getInstance().getTime()));
                        dialogBinding.dateText.setText(dateFormat.format(Calendar.getInstance().getTime()));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {

                        // Position 2 marks the option as not a departure time. Positions 1 and 2
                        // both keep the option and replan when both ends are set, while position 0
                        // leaves timeOption null.
                        if (dialogBinding.typeSpinner.getSelectedItemPosition() == 2)
                            option.setDepartureTime(false);
                        if (dialogBinding.typeSpinner.getSelectedItemPosition() != 0) {
                            timeOption = option;
                            UiHelper.showToast(getApplicationContext(), timeOption.getDate() + " " + timeOption.getTime());
                            if (startPlace != null && endPlace != null)
                                planTrip();
                        }
                        dialogInterface.dismiss();
                    } catch (Exception e) {
                        ErrorHandler.reportException(tag, e);
                    }
                }
            });
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();


        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    /**
     * Counterpart of hideWithAnimation. It restores position and opacity over 300 ms and sets
     * VISIBLE when the animation ends, and a view that is already VISIBLE is left alone.
     */
    private void showWithAnimation(final View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            v.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }
    /**
     * With both places set, copies are swapped and the route is redrawn. When endPlace is null,
     * the origin moves to the destination and the origin field is cleared and focused; otherwise
     * the destination moves to the origin. searchEnabled is set before each setText because every
     * text change resets it to true.
     */
    private void swapPlaces()
    {
        try
        {

            if (startPlace != null && endPlace != null) {
                TripPlace temp = new TripPlace(startPlace);
                startPlace = new TripPlace(endPlace);
                endPlace = temp;
                searchEnabled = false;
                binding.originLayout.addressText.setText(startPlace.getAddress());
                searchEnabled = false;
                binding.destinationText.setText(endPlace.getAddress());
                drawRouteOnMap();
            } else if (endPlace == null) {
                endPlace = new TripPlace(startPlace);
                startPlace = null;
                searchEnabled = false;
                binding.destinationText.setText(endPlace.getAddress());
                searchEnabled = false;
                binding.originLayout.addressText.setText("");
                searchEnabled = false;
                binding.originLayout.addressText.requestFocus();
            } else {
                startPlace = new TripPlace(endPlace);
                endPlace = null;
                searchEnabled = false;
                binding.originLayout.addressText.setText(startPlace.getAddress());
                searchEnabled = false;
                binding.destinationText.setText("");
                searchEnabled = false;
                binding.destinationText.requestFocus();
            }
        }
        catch (Exception e)
        {
            ErrorHandler.reportException(tag, e);

        }
    }
    /**
     * Returns true when either the GPS or the network provider is enabled. Each provider check has
     * its own try block, so one failing check does not hide the other.
     */
    private boolean isLocationEnabled() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ErrorHandler.reportException(tag, ex);
            }
            try
            {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                ErrorHandler.reportException(tag, ex);
            }
            if (gps_enabled || network_enabled)
                return true;
            return false;
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            return false;
        }
    }
    /**
     * Uses the same test as hasLocationPermission; when it fails, both permissions are requested
     * with locationRequestCode.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED)
            requestCurrentLocation();
        else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                    .permission.ACCESS_FINE_LOCATION}, locationRequestCode);
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onItemClick(CommonModel item, View v, int position) {

        try {
            // Address rows go straight to setPlace. The my-location row checks that a provider is
            // on, then checks permission, before fetching a fix.
            switch (item.getType()) {
                case CommonModel.Searched_Address:
                case CommonModel.Saved_Address:
                case CommonModel.Recent_Search:
                case CommonModel.Home_Address:
                case CommonModel.Work_Address:
                {
                    setPlace(item.getAddress().getTitle(),item.getAddress().getLat(),item.getAddress().getLon());
                    break;
                }
                case CommonModel.My_Location: {
                    if (isLocationEnabled()) {
                        if (hasLocationPermission())
                            requestCurrentLocation();
                        else
                            requestLocationPermission();
                    } else
                        checkLocationSettings();
                    break;
                }
                // Enters map-picking mode. The field shows the label without searching, the
                // set-location button and the centre pin are styled for the focused end, that end
                // is cleared, and the list gives way to the pin.
                case CommonModel.Choose_On_Map: {
                    searchEnabled = false;
                    if(focusedField==0)
                    {
                        binding.originLayout.addressText.setText(R.string.choose_on_map);
                        binding.setLocationButton.setText(R.string.set_origin);
                        binding.centerPin.setImageDrawable(getResources().getDrawable(R.drawable.ic_stops_start));
                        startPlace = null;
                    }
                    else
                    {
                        binding.destinationText.setText(R.string.choose_on_map);
                        binding.setLocationButton.setText(R.string.set_destination);
                        binding.centerPin.setImageDrawable(getResources().getDrawable(R.drawable.ic_stops_end));
                        endPlace = null;
                    }
                    findViewById(R.id.linearTripPlanner).requestFocus();
                    hideSuggestions();
                    AppUtils.hideKeyboard(this);
                    map.clear();
                    binding.planButton.hide();
                    break;
                }

            }
        }

        catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (googleMap == null)return;

        try {
            map = googleMap;
            map.setIndoorEnabled(false);
            map.setTrafficEnabled(false);
            map.setBuildingsEnabled(false);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.setMapStyle(UiHelper.getMapStyle(this));
            // The camera starts at the last saved coordinates, or at the fixed fallback, at zoom
            // 12.
            AppUtils.moveCamera(map, Double.valueOf(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.LAST_LATITUDE, (40.7128 + ""))),
                    Double.valueOf(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.LAST_LONGITUDE, (-74.0059 + ""))), false, 12);
            // The centre pin dims to 0.6 alpha while the camera moves and returns to full opacity
            // when it stops.
            map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int reason) {
                    binding.centerPin.setAlpha(0.6f);
                }
            });
            map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    binding.centerPin.setAlpha(1.0f);
                }
            });
            map.getUiSettings().setMyLocationButtonEnabled(true);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 comes from startResolutionForResult in checkLocationSettings.
            case 1:
                try {
                    if (resultCode == Activity.RESULT_OK)
                        if (hasLocationPermission())
                            requestCurrentLocation();
                        else
                            requestLocationPermission();
                    if (apiClient != null) {
                        apiClient.disconnect();
                        apiClient = null;
                    }
                } catch (Exception e) {
                    ErrorHandler.reportException(tag, e);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initViews, which reads it.
        binding = TripPlannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(getString(R.string.plan_trip),"",true,false);
        loadBannerAd(R.string.adBusLocation, false);
        initViews();
    }
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_trip_planner, menu);
        return super.onCreateOptionsMenu(menu);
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
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_swap:
                swapPlaces();
                break;
            case R.id.action_time:
                showTimeDialog();
                break;


        }

        // Returns true for every item, including items not handled here.
        return true;


    }
    @Override
    protected void onPause() {
        super.onPause();
        try {
            AppUtils.hideKeyboard(this);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == locationRequestCode) {
            // Only the first result, the coarse location permission, is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            } else {
                UiHelper.showToast(this, getString(R.string.location_permission_denied));
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registered in onStart and unregistered in onStop, so events arrive only between
            // those two calls.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
    }
    @Override
    public void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);

        }
        super.onStop();
    }
    @Subscribe
    public void handleSomethingElse(String something)
    {

    }
}
