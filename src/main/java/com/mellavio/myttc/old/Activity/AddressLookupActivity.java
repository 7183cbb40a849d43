/*
 * Lets the user pick an address and hands it back to the caller as an activity result. Before the
 * user types, the list shows two fixed choices (pick on map, current location), then stored home,
 * work and favourite addresses, then recent searches. Typing more than two characters replaces the
 * list with server search results after a half-second pause. Each successful pick ends in
 * returnAddress, which stamps the caller's address type on the address and finishes with
 * RESULT_OK. The map pick reaches it through onActivityResult and the location pick through
 * LocationTracker's callback; list and map picks are also stored as recent searches.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.ui.util.DividerItemDecoration;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;
import app.ui.util.UiHelper;

import app.binding.SearchListBinding;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.TransitApi;

import launcher.LocationTracker;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Model.SavedAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddressLookupActivity extends BaseActivity implements TransitListAdapter.ItemClickListener {
    private SearchListBinding binding;
    private TransitListAdapter adapter;
    /**
     * Cached base list, built once by buildAddressList and shown again whenever the query is two
     * characters or shorter.
     */
    private List addresses;
    /**
     * Pending debounce timer. It is replaced on each edit, so only an edit followed by 500 ms of
     * quiet triggers a search.
     */
    private Timer debounceTimer;

    /**
     * The address type comes from the launching intent and defaults to 2 when the extra is absent,
     * so the returned address carries the type the caller asked with.
     */
    private void returnAddress(SavedAddress address) {
        Intent returnIntent = new Intent();
        address.setAddressType(getIntent().getIntExtra(MyIntent.addressType,2));
        UiHelper.putAddressExtras(returnIntent,address);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The clear icon is shown whenever there is any text. A query of up to two characters restores
     * the cached list without a request: "ab" shows the saved list, while "abc" starts a search.
     * Results arrive in showResults or onSearchError.
     */
    private void searchAddress(String searchText) {
        try {
            if (searchText.length() == 0) {
                binding.imageView.setVisibility(View.INVISIBLE);
            }
            if (searchText.length() > 0) {
                binding.imageView.setVisibility(View.VISIBLE);
            }
            if (searchText.length() <= 2) {
                adapter.setItems(addresses);
                showList();
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                // The search is biased by the last stored latitude and longitude, with fixed
                // fallback coordinates when none were stored. A stored value that does not parse
                // as a number throws into the catch below.
                new TransitApi(getApplicationContext()).searchAddresses(searchText, Double.valueOf(PrefsHelper.getStringPref(this,PrefKey.LAST_LATITUDE,String.valueOf(40.7128))),
                        Double.valueOf(PrefsHelper.getStringPref(this,PrefKey.LAST_LONGITUDE,String.valueOf(-74.0059))),
                        result -> showResults(result),
                        this::onSearchError);
            }
        } catch (Exception e) {
            // Any failure here, including an unparsable stored coordinate, is reported and shown
            // as the empty state.
            ErrorHandler.reportException(tag, e);
            showEmptyState();
        }
    }

    /**
     * The tracker reports back through onLocationReceived, which hides the spinner shown here.
     */
    private void requestCurrentLocation() {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            new LocationTracker(this, this::onLocationReceived);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Builds only when the cache is null or empty; later calls return the same list. The
     * auto-suggested header goes in at index 2 only when at least one stored address follows the
     * two fixed rows. For example, one home and two favourites give map, location, header, home,
     * fav, fav, with a saved header and the recent searches after them.
     */
    private List buildAddressList() {
        if (addresses == null || addresses.size() == 0) {
            addresses = new ArrayList<>();
            try {
                addresses.add(new CommonModel(new SavedAddress(getString(R.string.use_map), R.drawable.maps), CommonModel.Choose_On_Map));
                addresses.add(new CommonModel(new SavedAddress(getString(R.string.current_location), R.drawable.ic_my_location_black_24dp), CommonModel.My_Location));
                List home = getDatabase().getSavedAddresses(CommonModel.Home_Address, CommonModel.Home_Address);
                if (home != null && home.size() > 0) {
                    addresses.addAll(home);
                }
                List office = getDatabase().getSavedAddresses(CommonModel.Work_Address, CommonModel.Work_Address);
                if (office != null && office.size() > 0) {
                    addresses.addAll(office);
                }
                List favorite = getDatabase().getSavedAddresses(CommonModel.Saved_Address, CommonModel.Saved_Address);
                if (favorite != null && favorite.size() > 0) {
                    addresses.addAll(favorite);
                }
                if (addresses.size() > 2) {
                    addresses.add(2, new CommonModel(getString(R.string.auto_suggested), CommonModel.Header));
                }
                List savedAddress = getDatabase().getSavedAddresses(CommonModel.Recent_Search, CommonModel.Recent_Search);
                if (savedAddress != null && savedAddress.size() > 0) {
                    addresses.add(new CommonModel(getString(R.string.saved), CommonModel.Header));
                    addresses.addAll(savedAddress);
                }
            } catch (Exception e) {
                // A failing query keeps the rows added before it, so the list may be partial.
                ErrorHandler.reportException(tag, e);
            }
        }
        return addresses;
    }

    /**
     * A null or empty result shows the no-address state instead of an empty list.
     */
    private void showResults(List<CommonModel> result) {
        binding.progressBar.setVisibility(View.INVISIBLE);
        if (result != null && result.size() > 0) {
            adapter.setItems(result);
            showList();
        } else {
            showEmptyState();
        }
    }

    private void onSearchError(VolleyError error) {
        try {
            binding.progressBar.setVisibility(View.INVISIBLE);
            showEmptyState();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * A null location only hides the spinner and leaves the screen open.
     */
    private void onLocationReceived(Location location) {
        binding.progressBar.setVisibility(View.INVISIBLE);
        if (location != null) {
            // Only the title and coordinates are filled. Unlike list and map picks, the current
            // location is not recorded as a recent search.
            SavedAddress address = new SavedAddress();
            address.setTitle(getString(R.string.current_location));
            address.setSubTitle("");
            address.setLat(location.getLatitude());
            address.setLon(location.getLongitude());
            returnAddress(address);
        }
    }

    private void clearSearch(View v) {
        binding.searchEdit.setText("");
    }

    private void setupViews() {
        setupToolbar("", "", true, true);
        // An extra value of 1 selects the home-address hint. Any other value, including the
        // missing-extra default 2, gets the generic hint.
        if (getIntent().getIntExtra(MyIntent.addressType, 2) == 1) {
            binding.searchEdit.setHint(R.string.enter_home_address);
        } else {
            binding.searchEdit.setHint(R.string.enter_address);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        // The adapter starts with the cached base list and reports taps to this activity's
        // onItemClick.
        adapter = new TransitListAdapter(buildAddressList(), this);
        adapter.setContext(this);
        binding.recyclerView.setAdapter(adapter);
        // The clear icon starts hidden; searchAddress toggles it as text appears or disappears.
        binding.imageView.setVisibility(View.INVISIBLE);
        binding.imageView.setOnClickListener(this::clearSearch);
        binding.searchEdit.requestFocus();

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling here as well as in afterTextChanged keeps a timer from an earlier
                // edit from firing in the middle of the current one.
                if (debounceTimer != null)
                    debounceTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (debounceTimer != null)
                        debounceTimer.cancel();
                    // A cancelled Timer cannot be scheduled again, so each edit creates a new one,
                    // and the search runs 500 ms after the last edit.
                    debounceTimer = new Timer();
                    long DELAY = 500L;
                    debounceTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's own thread. The search touches views,
                            // so it is posted to the UI thread.
                            runOnUiThread(() -> runSearch(editable));
                        }

                        private void runSearch(Editable editable) {
                            // The text is trimmed, so surrounding spaces don't count toward the
                            // three-character search threshold.
                            String searchText = editable.toString().trim();
                            searchAddress(searchText);
                        }
                    }, DELAY);
                } catch (Exception e) {
                    ErrorHandler.reportException(tag, e);
                }
            }
        });
    }

    /**
     * Hides the list and lets UiHelper show the no-address message in the header view; showList
     * undoes both.
     */
    private void showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE);
        UiHelper.showNoAddressFoundState(this, binding.headerBinding);
    }

    private void showList() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.headerBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(CommonModel model, View view, int position) {
        // Every stored or searched address kind is recorded as a recent search before it is
        // returned, so a recent search picked again is recorded again. My_Location proceeds only
        // with location permission; otherwise the tap does nothing here.
        switch (model.getType()) {
            case CommonModel.Searched_Address:
            case CommonModel.Saved_Address:
            case CommonModel.Recent_Search:
            case CommonModel.Home_Address:
            case CommonModel.Work_Address:
                getDatabase().addSavedAddress(model.getAddress().getFullAddress(),
                        model.getAddress().getLat(), model.getAddress().getLon(), CommonModel.Recent_Search);
                returnAddress(model.getAddress());
                break;
            case CommonModel.My_Location:
                if (UiHelper.hasLocationPermission(this))
                    requestCurrentLocation();
                break;
            case CommonModel.Choose_On_Map:
                // 337 is the request code that onActivityResult checks to recognise the map
                // picker's answer. The caller's address type is forwarded to the picker.
                UiHelper.openChooseLocation(this, 337, getIntent().getIntExtra(MyIntent.addressType, 2));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer from the map picker is handled; a cancelled picker leaves this screen
        // open.
        if (requestCode == 337) {
            if (resultCode == RESULT_OK) {
                try {
                    SavedAddress address = UiHelper.addressFromIntent(data);

                    getDatabase().addSavedAddress(address.getFullAddress(),
                            address.getLat(), address.getLon(), CommonModel.Recent_Search);

                    returnAddress(address);

                } catch (Exception e) {
                    ErrorHandler.reportException(tag, e);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = SearchListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }
}
