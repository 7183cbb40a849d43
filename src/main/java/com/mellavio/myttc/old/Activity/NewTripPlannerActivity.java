package com.mellavio.myttc.old.Activity;

import app.binding.ListScreenBinding;
import app.binding.TimePickerBinding;
import app.transit.adapter.TripPlanAdapter;
import app.transit.api.TransitApi;
import app.ui.base.BaseActivity;
import app.ui.util.DividerItemDecoration;
import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;
import launcher.LocationTracker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Trip planner screen: pick a "from" and a "to" address and a time,
 * then show the itineraries returned by the server.
 */
public class NewTripPlannerActivity extends BaseActivity {

    // -------------------------------------------------------------------------
    // View Binding
    // -------------------------------------------------------------------------

    private ListScreenBinding binding;

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    SavedAddress fromAddress;          // "from" address
    /**
     * Together with fromAddress this is package-private so ItineraryClickListener can read both
     * addresses when an itinerary is tapped.
     */
    SavedAddress toAddress;            // "to"   address
    /**
     * Created in setupViews before any handler can run, and replaced wholesale when the time
     * dialog is confirmed with a departure or arrival mode.
     */
    private TimeOption timeOption;     // planned time

    /**
     * Written on every successful plan; the list view is given the same adapter, so this field
     * only mirrors what is on screen.
     */
    private TripPlanAdapter tripAdapter;   // adapter for itinerary list


    // =========================================================================
    // CLICK HANDLERS
    // Named private methods wired as lambdas.
    // =========================================================================

    // --- Time bar --------------------------------------------------------
    private void shiftEarlier(final View view) {
        final int step = 15;
        // The button stays enabled only while the time can still move earlier
        view.setEnabled(timeOption.addMinutes(-step));
        // The plan is re-run even when the shift was refused, so the request uses whatever time
        // timeOption still holds.
        runTripPlan();
    }

    private void shiftLater(final View view) {
        final int step = 15;
        timeOption.addMinutes(step);
        runTripPlan();
        // Moving later always makes an earlier shift possible again, which re-enables the button
        // that shiftEarlier may have disabled.
        binding.earlierButton.setEnabled(true);
    }

    private void onTimeClick(final View view) {
        showTimeDialog();
    }

    // --- Address pickers -------------------------------------------------
    private void onPickFromClick(final View view) {
        // The request code 833 must match the check in onActivityResult; the final argument 1
        // marks the result as the "from" address.
        UiHelper.openAddressLookup(this, 833, 1);
    }

    private void onPickToClick(final View view) {
        // Same request code as the "from" picker; the final argument 2 marks the result as the
        // "to" address.
        UiHelper.openAddressLookup(this, 833, 2);
    }

    // --- Swap button -----------------------------------------------------
    private void onSwapClick(final View view) {
        final ObjectAnimator swapAnim = ObjectAnimator
                .ofFloat(view, View.ROTATION, 0.0f, 360.0f)
                .setDuration(300L);
        swapAnim.start();
        UiHelper.vibrateLong(this);
        // The animation only rotates the button, while the data swap and re-plan happen at once
        // without waiting for it to finish.
        swapAddresses();
    }

    // --- Reset time to now -----------------------------------------------
    private void onResetTimeClick(final View view) {
        timeOption.resetTime();
        runTripPlan();
    }

    // --- Plan button -----------------------------------------------------
    private void onPlanClick(final View view) {
        runTripPlan();
    }

    // --- Time-picker dialog callbacks ------------------------------------

    /**
     * Fires when the user changes the time picker value.
     * If the mode spinner is still on its first entry (now), switch it to departure.
     */
    private static void onTimeChanged(TimePickerBinding pickerBinding, final TimePicker timePicker, final int hour, final int minute) {
        // Position 0 of the mode spinner means "now"; touching the picker implies a chosen time,
        // so the mode is switched to departure (position 1).
        if (pickerBinding.timeModeSpinner.getSelectedItemPosition() == 0) {
            pickerBinding.timeModeSpinner.setSelection(1);
        }
    }

    /**
     * Fires when the user taps OK in the time picker.
     * If a departure or arrival mode is chosen, build a TimeOption from the chosen day and time.
     * Otherwise reset to now.
     */
    private void onTimeDialogConfirmed(TimePickerBinding pickerBinding, final DialogInterface dialog, final int which) {
        if (pickerBinding.timeModeSpinner.getSelectedItemPosition() != 0) {
            // User chose departure or arrival → assemble the datetime
            Calendar pickedCal = Calendar.getInstance();
            // Each day-spinner position moves the date one day forward, so position 2 means two
            // days from today at the picked hour and minute.
            pickedCal.add(Calendar.DATE, pickerBinding.daySpinner.getSelectedItemPosition());
            pickedCal.set(Calendar.HOUR_OF_DAY, pickerBinding.timePicker.getCurrentHour());
            // Seconds and milliseconds are taken from the current time, not reset to zero.
            pickedCal.set(Calendar.MINUTE, pickerBinding.timePicker.getCurrentMinute());
            timeOption = new TimeOption(pickedCal.getTime());
            // Position 1 is departure; any other non-zero position is treated as arrival, and the
            // two flags are always set as a pair.
            if (pickerBinding.timeModeSpinner.getSelectedItemPosition() == 1) {
                timeOption.setDepartureTimeSet(true);
                timeOption.setArrivalTimeSet(false);
            } else {
                timeOption.setDepartureTimeSet(false);
                timeOption.setArrivalTimeSet(true);
            }
        } else {
            // This resets the existing object in place, so a mode chosen earlier is cleared only
            // as far as resetTime clears it.
            timeOption.resetTime();
        }
        runTripPlan();
        dialog.dismiss();
    }

    /** Fires when user taps Cancel. Simply dismisses dialog. */
    private static void onTimeDialogCancelled(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }


    // =========================================================================
    // LIFECYCLE
    // =========================================================================

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
    }

    /**
     * Called when returning from the address picker.
     * handleIntent() reads the chosen address from the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes or cancelled pickers are ignored, which leaves both
        // addresses unchanged.
        if (requestCode == 833 && resultCode == RESULT_OK) {
            try {
                // handleIntent may start a GPS fetch or a new trip plan, and failures are only
                // reported, never shown to the user.
                handleIntent(data);
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }
    }

    // =========================================================================
    // SETUP
    // =========================================================================

    /**
     * Main initialization called once from onCreate.
     * Wires all views and sets up default state.
     */
    private void setupViews() {
        setupToolbar(getString(R.string.app_name), "", true, false); // true: show home button

        // The banner is loaded before the intent is read, so it appears even if address handling
        // later fails.
        loadBannerAd(2131886112, false);

        // Time-shift +/- buttons
        final int step = 15;

        // Locale.ENGLISH keeps the digits in ASCII no matter what the device locale is; with a
        // step of 15 the label reads "-15" followed by the short minutes unit.
        binding.earlierButton.setText(String.format(Locale.ENGLISH, "-%d %s", step, getString(R.string.minutes_short)));
        binding.earlierButton.setOnClickListener((v) -> shiftEarlier(v));

        binding.laterButton.setText(String.format(Locale.ENGLISH, "+%d %s", step, getString(R.string.minutes_short)));
        binding.laterButton.setOnClickListener((v) -> shiftLater(v));

        // Time display button — tapping opens the time picker
        binding.timeText.setText(R.string.now);
        binding.timeText.setOnClickListener((v) -> onTimeClick(v));

        // Hide the message overlay initially
        binding.messageLayout.getRoot().setVisibility(View.GONE);

        // From/To address pickers
        binding.fromAddressLayout.setOnClickListener((v) -> onPickFromClick(v));
        binding.toAddressLayout.setOnClickListener((v) -> onPickToClick(v));

        // RecyclerView for itinerary results
        binding.itineraryList.setLayoutManager(new LinearLayoutManager(this));
        binding.itineraryList.setHasFixedSize(true);
        binding.itineraryList.addItemDecoration(new DividerItemDecoration(this, null));

        // Swap and reset buttons
        binding.swapButton.setOnClickListener((v) -> onSwapClick(v));
        binding.resetTimeButton.setOnClickListener((v) -> onResetTimeClick(v));

        // Default time = now
        timeOption = new TimeOption();
        // The short time label is set here once, and afterwards it is only refreshed by
        // runTripPlan when it gets past validation.
        binding.timeShortText.setText(timeOption.getTimeShort());

        // Read intent for pre-filled addresses
        handleIntent(getIntent());

        // Plan button
        binding.planButton.setOnClickListener((v) -> onPlanClick(v));
    }

    /**
     * Reads an address from an Intent.
     *
     * A missing address is filled with the current location:
     *   permission granted → fetch GPS location
     *   no permission      → show location permission prompt
     *   both set           → plan the trip
     */
    private void handleIntent(final Intent intent) {
        // -1 marks an intent with no picked address, as with the launching intent; then only the
        // null checks below apply.
        int addressType = intent.getIntExtra(MyIntent.addressType, -1);

        if (addressType != -1) {
            SavedAddress pickedAddress = UiHelper.addressFromIntent(intent);
            // Address type 1 fills "from" and 2 fills "to"; any other value is dropped without
            // notice.
            if (pickedAddress.getAddressType() == 1) {
                fromAddress = pickedAddress;
            } else if (pickedAddress.getAddressType() == 2) {
                toAddress = pickedAddress;
            }
        }

        // We use integer flags instead of multiple boolean variables.
        final int BOTH_ADDRESS_NOT_NULL = -1;  // both addresses are set — no GPS needed
        // These values are passed on as requestLocation's index, and onLocationReceived treats 1
        // as "from" and everything else as "to".
        final int TO_BE_UPDATED_FROM   = 1;    // "from" address needs GPS
        final int TO_BE_UPDATED_TO     = 2;    // "to" address needs GPS
        int state;

        // --- Resolve which address needs GPS ---
        if (toAddress == null) {
            // "to" is missing entirely
            toAddress = new SavedAddress();
            toAddress.setTitle(getString(R.string.current));
            toAddress.setSubTitle("");
            // "To" is checked first, so when both addresses are missing "to" is set to be filled
            // by GPS and "from" gets the same placeholder, for the user to pick.
            state = TO_BE_UPDATED_TO;
            if (fromAddress == null)
                fromAddress = new SavedAddress(toAddress);

        } else if (fromAddress == null) {
            // "from" is missing entirely
            fromAddress = new SavedAddress();
            fromAddress.setTitle(getString(R.string.current));
            fromAddress.setSubTitle("");
            state = TO_BE_UPDATED_FROM;

        } else {
            // Both addresses are already set — no GPS needed
            state = BOTH_ADDRESS_NOT_NULL;
        }

        // The address views are refreshed before the GPS request so the "current" placeholder
        // appears while the location is pending.
        refreshAddresses();

        // A placeholder has no coordinates, so runTripPlan would stop on the zero latitude check
        // until the location arrives.
        if (state != BOTH_ADDRESS_NOT_NULL) {
            // One address needs GPS
            if (UiHelper.hasLocationPermission(this)) {
                // Permission already granted → fetch GPS
                requestLocation(state);
            } else {
                // No permission → show permission prompt state
                if (state == TO_BE_UPDATED_FROM) {
                    fromAddress.setTitle(getString(R.string.location_permission_from));
                } else {
                    toAddress.setTitle(getString(R.string.location_permission_to));
                }
                refreshAddresses();
                // The plan button is shown again so the user can retry after granting permission;
                // the screen itself never asks for the permission.
                binding.planButton.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                UiHelper.showLocationPermissionState(this, binding.messageLayout);
                binding.itineraryList.setVisibility(View.GONE);
            }
        } else {
            // Both addresses are set — plan the trip
            if (toAddress != null && fromAddress != null) {
                // The null test is always true in this branch, since state is only
                // BOTH_ADDRESS_NOT_NULL when both addresses were already non-null.
                runTripPlan();
            }
        }
    }

    // =========================================================================
    // SHOW STATES
    // =========================================================================

    /** Shows the message overlay + hides the spinner and the itinerary list. */
    private void showErrorState() {
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.itineraryList.setVisibility(View.INVISIBLE);
        // Endpoints less than 1000 m apart get a different message than other failures; this needs
        // both addresses to have a location object.
        if (fromAddress.getLocationObject().distanceTo(toAddress.getLocationObject()) < 1000) {
            UiHelper.showNoTripFoundState(this, binding.messageLayout);
        } else {
            UiHelper.showNoNetworkState(this, binding.messageLayout);
        }
    }

    /** Shows itinerary list, hides overlay. */
    private void showTripList() {
        binding.itineraryList.setVisibility(View.VISIBLE);
        // The progress bar is not touched here, so callers hide it themselves before calling this.
        binding.messageLayout.getRoot().setVisibility(View.INVISIBLE);
    }

    /** Shows progress spinner, hides list and overlay. */
    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.itineraryList.setVisibility(View.INVISIBLE);
        binding.messageLayout.getRoot().setVisibility(View.INVISIBLE);
    }

    // =========================================================================
    // TIME PICKER DIALOG
    // =========================================================================

    /**
     * Opens an AlertDialog with:
     *   - Day spinner
     *   - Departure / Arrival time selector
     *   - TimePicker widget
     */
    private void showTimeDialog() {
// Open time picker dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SwipeRefreshMaterialTheme);

// Holds all references to the inflated views for this dialog.
// Acts as the shared state between this method and the lambda callbacks.
        TimePickerBinding pickerBinding = TimePickerBinding.inflate(LayoutInflater.from(this));

        builder.setView(pickerBinding.getRoot());

// Populate date spinner with upcoming days
        pickerBinding.daySpinner.setAdapter(UiHelper.createDateAdapter(this, android.R.layout.simple_list_item_1));

// Listen to TimePicker changes
        pickerBinding.timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> onTimeChanged(pickerBinding, view, hourOfDay, minute));

// Listen to date spinner selection
        pickerBinding.daySpinner.setSelected(true);
        // Passing animate=true goes through the overload that forces a selection, so the day
        // starts at today before the listener is attached.
        pickerBinding.daySpinner.setSelection(0, true);
        pickerBinding.daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Choosing a day, like changing the time, switches the mode from "now" to
                // departure.
                if (pickerBinding.timeModeSpinner.getSelectedItemPosition() == 0)
                    pickerBinding.timeModeSpinner.setSelection(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The binding is captured by the lambdas, so each dialog reads its own views, and a new
        // binding is made every time the dialog opens.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onTimeDialogConfirmed(pickerBinding, dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> onTimeDialogCancelled(dialog, which));
        builder.create().show();
    }

    private void swapAddresses() {
        // Copies are made so that after the swap the two fields never share one object with the
        // other field.
        final SavedAddress swap = new SavedAddress(toAddress);
        // A zero latitude marks a placeholder without a location; its title is changed to the "to"
        // permission text because it is about to become "to".
        if (fromAddress.getLat() == 0.0) {
            fromAddress.setTitle(getString(R.string.location_permission_to));
        }
        toAddress = new SavedAddress(fromAddress);
        // The old "to" placeholder becomes "from", so it takes the "from" permission text.
        if (swap.getLat() == 0.0) {
            swap.setTitle(getString(R.string.location_permission_from));
        }
        fromAddress = swap;
        refreshAddresses();
        // Re-planning after the swap stops on the zero latitude check if either side is still a
        // placeholder.
        runTripPlan();
    }

    private void refreshAddresses() {
        binding.fromAddressText.setText(fromAddress.getFullAddress());
        binding.toAddressText.setText(toAddress.getFullAddress());
    }

    // =========================================================================
    // PLAN TRIP
    // =========================================================================

    /**
     * the core method that runs the trip plan request to the server.
     * It performs the following steps:
     *  1. Validates that both 'From' and 'To' coordinates are not zero.
     *  2. Checks for network connectivity before attempting a request.
     *  3. Updates the UI to show "Loading" state (Spinner visible).
     *  4. Creates an asynchronous request to TransitApi.
     *  5. On success -> calls showItineraries() to display the list.
     *  6. On error -> calls onPlanError().
     */
    private void runTripPlan() {
        try {
// Verify origin is set
            if (fromAddress.getLat() == 0.0) {
                binding.fromAddressText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                binding.planButton.setVisibility(View.VISIBLE);
                UiHelper.vibrateShort(this);
                // Returning here leaves the loading state, list and time labels as they were
                // before this call.
                return;
            }
// Verify destination is set
            if (toAddress.getLat() == 0.0) {
                binding.toAddressText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                binding.planButton.setVisibility(View.VISIBLE);
                UiHelper.vibrateShort(this);
                return;
            }
// network check
            if (!UiHelper.isNetworkConnected(this)) {
                // The offline path shows the overlay but does not hide the progress spinner's
                // sibling list until after the state is drawn.
                binding.planButton.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                UiHelper.showOfflineState(this, binding.messageLayout);
                binding.itineraryList.setVisibility(View.GONE);
                return;
            }
// Show loading state
            showLoading();
            // The plan button stays hidden until a validation or offline path shows it again;
            // neither success nor error shows it.
            binding.planButton.setVisibility(View.GONE);
            binding.timeShortText.setText(timeOption.getTimeShort());
// Update summary text based on time type
            if (timeOption.isArrivalTimeSet()) {
                binding.timeText.setText(getString(R.string.plan_scenario_arrive, timeOption.getFullDateTime()));
                binding.resetTimeButton.setVisibility(View.VISIBLE);
            } else if (timeOption.isDepartureTimeSet()) {
                binding.timeText.setText(getString(R.string.plan_scenario_depart, timeOption.getFullDateTime()));
                binding.resetTimeButton.setVisibility(View.VISIBLE);
            } else {
                binding.timeText.setText(R.string.now);
                binding.resetTimeButton.setVisibility(View.INVISIBLE);
            }
            final Response.Listener<TripResponse> listenerRef = tripResponse -> showItineraries(tripResponse);
            final Response.ErrorListener errorListenerRef = volleyError -> { onPlanError(volleyError); };
// execution of plan trip
            TransitApi api = new TransitApi(getApplicationContext());
            // Any exception thrown while building the request goes to the catch below, which reads
            // both addresses for the distance check.
            api.planTrip(App.provider, fromAddress, toAddress, timeOption, listenerRef, errorListenerRef);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            showErrorState();
        }
    }

    // =========================================================================
    // SHOW ITINERARIES
    // =========================================================================

    /**
     * Called when API returns successfully.
     * Maps the TripResponse to the RecyclerView Adapter.
     */
    private void showItineraries(TripResponse tripResponse) {
        try {
            // A null response, or one that carries an error, shows the error state.
            if (tripResponse != null && tripResponse.getError() == null) {
                //No Error
                TripPlanAdapter adapter = new TripPlanAdapter(tripResponse.getPlan().getItineraries(),
                        tripResponse.getPlan().getItineraries().size(), 0, this,
                        new ItineraryClickListener(this));
                tripAdapter = adapter;
                binding.itineraryList.setAdapter(adapter);
                // Hide spinner and show list
                binding.progressBar.setVisibility(View.INVISIBLE);
                showTripList();
            } else {
                showErrorState();
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
            showErrorState();
        }
    }

    // =========================================================================
    // LOCATION  (GPS fetch)
    // =========================================================================

    /**
     * Trip plan request failed.
     * */
    private void onPlanError(VolleyError volleyError) {
        // The Volley error itself is not reported; only the error state is shown.
        binding.progressBar.setVisibility(View.INVISIBLE);
        showErrorState();
    }

    /**
     * Launches LocationTracker to get the current GPS position.
     * Called when one of the addresses is the current location and
     * the user has already granted the permission.
     */
    private void requestLocation(int locationIndex) {
        // Request GPS location and update the chosen address
        try {
            // The tracker is not kept in a field, so it is kept alive only by whatever references
            // it holds itself.
            new LocationTracker(this, (Location location) -> {
                onLocationReceived(locationIndex, location);
            });
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * When the location is fetched, creates a SavedAddress from it and
     * delegates to runTripPlan() to re-run the trip planner.
     *
     */
    private void onLocationReceived(int locationIndex, Location location) {
        // A null location is ignored, so the placeholder stays and the user sees no message.
        if (location != null) {
            try {
                SavedAddress target = new SavedAddress();
                target.setTitle(getString(R.string.current));
                target.setSubTitle("");
                target.setLat(location.getLatitude());
                target.setLon(location.getLongitude());
                // Index 1 replaces "from"; any other value, including 2, replaces "to".
                if (locationIndex == 1) {
                    // A new object is assigned instead of updating the placeholder, so the ones
                    // ItineraryClickListener read earlier are not touched.
                    fromAddress = target;
                } else {
                    toAddress = target;
                }
                refreshAddresses();
                runTripPlan();
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }
    }

    // =========================================================================
    // PERMISSIONS
    // =========================================================================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granting hides the overlay and fetches the location for the placeholder, "to" first as
        // in handleIntent.
        if (requestCode == UiHelper.LOCATION_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.messageLayout.getRoot().setVisibility(View.INVISIBLE);
            requestLocation(toAddress.getLat() == 0.0 ? 2 : 1);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
