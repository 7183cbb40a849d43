/*
 * Drives the trip-planning screens under Robolectric against one local TransitServer shared by the
 * whole class. Addresses pass between screens as intent extras built by UiHelper. plan() reaches
 * the planner by answering its address-lookup request with the origin, and a tapped itinerary
 * reaches the trip screen as a sticky EventBus event. Tests wait on the main looper with idleUntil
 * and lay out RecyclerViews with list() before reading their rows. Sticky events are cleared
 * before each test so no itinerary carries over.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ItineraryMapFragment;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;
import util.ApiConfig;

/**
 * Picking addresses and planning a trip against the API stand-in, through the screens as the app
 * joins them: address lookup, map picker, planner, the itinerary tapped and its trip screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlanningTest {
    /**
     * The field is static so one server serves the whole class; it is started in startServer and
     * stopped in stopServer.
     */
    static TransitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TransitServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Reset before each test, since the test classes here each point ApiConfig at their own
        // server's port.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        // Tapping an itinerary leaves it behind as a sticky event. Clearing here keeps a trip
        // screen from finding a previous test's itinerary.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Runs queued main-looper work every 10 ms until the condition holds, for at most 10 seconds.
     * It then fails with "timed out" if the condition still does not hold.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds an address with a fixed subtitle; the planner shows it as "title, subtitle".
     */
    static SavedAddress address(String title, double lat, double lon, int type) {
        SavedAddress a = new SavedAddress();
        a.setTitle(title);
        a.setSubTitle("New York, NY");
        a.setLat(lat);
        a.setLon(lon);
        a.setAddressType(type);
        return a;
    }

    /**
     * In every planner test here the first address is the origin, and the second is the
     * destination except in the no-route test.
     */
    static final SavedAddress HARBOUR_12 = address("12 Harbour St", 43.65, -79.3955, 1);
    static final SavedAddress HARBOUR_300 = address("300 Harbour St", 43.6504, -79.3645, 2);

    /** The planner opened for a destination (as the home screen opens it), the origin then picked in the address lookup. */
    static NewTripPlannerActivity plan(SavedAddress from, SavedAddress to) throws InterruptedException {
        // The destination goes into the launching intent, as if it was chosen before the planner
        // opened.
        Intent open = UiHelper.putAddressExtras(new Intent(RuntimeEnvironment.getApplication(), NewTripPlannerActivity.class), to);
        NewTripPlannerActivity planner = Robolectric.buildActivity(NewTripPlannerActivity.class, open).setup().get();
        planner.findViewById(R.id.fromAddressLayout).performClick();
        // Tapping the origin field starts the address lookup for a result. That request is
        // answered directly with the origin, so no lookup screen is created.
        Intent lookup = shadowOf(planner).getNextStartedActivityForResult().intent;
        shadowOf(planner).receiveResult(lookup, Activity.RESULT_OK, UiHelper.putAddressExtras(new Intent(), from));
        // The progress bar hides once the plan request has been answered, so the list is ready
        // when this method returns.
        idleUntil(() -> planner.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return planner;
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView binds no rows until it is measured and laid out. Forcing a 1080×1920 pass
        // makes findViewHolderForAdapterPosition return the visible rows instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the first itinerary and returns the one the trip screen is handed. */
    static Itinerary tapFirstItinerary(Activity planner) {
        list(planner).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The planner posts the tapped itinerary as a sticky event for the trip screen, so it can
        // be read back here.
        return EventBus.getDefault().getStickyEvent(Itinerary.class);
    }

    @Test
    public void searchedAddressIsReturnedAndSavedAsRecent() throws Exception {
        // results come nearest to the last known position first
        PrefsHelper.setStringPref(RuntimeEnvironment.getApplication(), PrefsHelper.PrefKey.LAST_LATITUDE, "43.6504");
        PrefsHelper.setStringPref(RuntimeEnvironment.getApplication(), PrefsHelper.PrefKey.LAST_LONGITUDE, "-79.3805");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddressLookupActivity.class).putExtra(MyIntent.addressType, 1);
        AddressLookupActivity lookup = Robolectric.buildActivity(AddressLookupActivity.class, open).setup().get();
        ((EditText) lookup.findViewById(R.id.searchEdit)).setText("harbour st");
        // Typing starts the search; the wait ends once three results are listed.
        idleUntil(() -> list(lookup).getAdapter().getItemCount() == 3);

        // Row 0 is the result nearest the seeded position.
        list(lookup).findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(lookup).getResultCode());
        SavedAddress picked = UiHelper.addressFromIntent(shadowOf(lookup).getResultIntent());
        assertEquals("140 Harbour St", picked.getTitle());
        // The type the lookup was opened with comes back on the picked address.
        assertEquals(1, picked.getAddressType());
        assertEquals(43.6504, picked.getLat(), 1e-9);
        assertTrue(lookup.isFinishing());
        // The pick also stores exactly one address in the app database.
        assertEquals(1, App.getDatabase(lookup).getSavedAddresses(22, 22).size());
    }

    @Test
    public void mapCentreIsReverseGeocodedAndConfirmed() throws Exception {
        // Location permission is granted before the picker opens, so it can use the seeded last
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrefsHelper.setStringPref(RuntimeEnvironment.getApplication(), PrefsHelper.PrefKey.LAST_LATITUDE, "43.6538");
        PrefsHelper.setStringPref(RuntimeEnvironment.getApplication(), PrefsHelper.PrefKey.LAST_LONGITUDE, "-79.3765");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity.class).putExtra(MyIntent.addressType, 2);
        ChooseLocationActivity picker = Robolectric.buildActivity(ChooseLocationActivity.class, open).setup().get();
        TextView title = picker.findViewById(R.id.frameTitleText);
        // The wait covers reverse geocoding of the map centre, which fills the title and enables
        // the confirm button.
        idleUntil(() -> title.getText().length() > 0 && picker.findViewById(R.id.confirmButton).isEnabled());

        // The frame title begins with the picked address's title, which is then checked exactly on
        // the returned address.
        assertTrue(title.getText().toString().startsWith("96 Maple Ave"));
        picker.findViewById(R.id.confirmButton).performClick();
        SavedAddress picked = UiHelper.addressFromIntent(shadowOf(picker).getResultIntent());
        assertEquals("96 Maple Ave", picked.getTitle());
        // The type given in the opening intent is echoed back.
        assertEquals(2, picked.getAddressType());
    }

    @Test
    public void plannerListsItinerariesWithWalkAndTransitLegs() throws Exception {
        NewTripPlannerActivity planner = plan(HARBOUR_12, HARBOUR_300);

        // The origin is shown as its title and subtitle joined by ", ".
        assertEquals("12 Harbour St, New York, NY", ((TextView) planner.findViewById(R.id.fromAddressText)).getText().toString());
        // At least two itineraries are listed, and the first one is tapped.
        assertTrue(list(planner).getAdapter().getItemCount() >= 2);
        Itinerary first = tapFirstItinerary(planner);
        List<String> modes = new ArrayList<>();
        for (Leg leg : first.getLegs()) modes.add(leg.getMode());
        assertEquals(List.of("WALK", "TRAM", "WALK"), modes);
        Intent trip;
        // Tapping may start more than one activity. Earlier ones are skipped until the one whose
        // "which" extra is "trip".
        do trip = shadowOf(planner).getNextStartedActivity(); while (!"trip".equals(trip.getStringExtra(MyIntent.which)));
        assertEquals("trip", trip.getStringExtra(MyIntent.which));
        // The trip screen is handed the destination's latitude as endLat.
        assertEquals(43.6504, trip.getDoubleExtra("endLat", 0), 1e-9);
    }

    @Test
    public void arriveByAndLaterTimeReachThePlan() throws Exception {
        NewTripPlannerActivity planner = plan(HARBOUR_12, HARBOUR_300);
        // Taken before the tap so the time bounds below hold whatever time the screen reads
        // afterwards.
        long now = System.currentTimeMillis();

        planner.findViewById(R.id.laterButton).performClick();
        idleUntil(() -> planner.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        // The later plan's first trip starts at least 14 minutes, 840,000 ms, after now.
        assertTrue(tapFirstItinerary(planner).getStartTime() >= now + 14 * 60000);

        planner.findViewById(R.id.timeText).performClick();
        // The time picker is the latest dialog shown. Spinner index 2 is the mode that makes the
        // time text read "Arrive by", as the last assertion checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.timeModeSpinner)).setSelection(2);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's button before the test waits for the new
        // plan.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> planner.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);

        // arriving by the time picked (now, to the minute) the trip must have started before it
        Itinerary arriving = tapFirstItinerary(planner);
        // The 60,000 ms allows one minute of slack.
        assertTrue(arriving.getEndTime() <= now + 60000);
        assertTrue(((TextView) planner.findViewById(R.id.timeText)).getText().toString().startsWith("Arrive by"));
    }

    @Test
    public void noRouteShowsThePlannersMessage() throws Exception {
        // A destination far from the origin, for which the server returns no route.
        NewTripPlannerActivity planner = plan(HARBOUR_12, address("Far Field", 43.80, -79.10, 2));

        assertEquals(View.VISIBLE, planner.findViewById(R.id.header).getVisibility());
        // The state header shows the error_network text, and the empty list is hidden.
        assertEquals(planner.getString(R.string.error_network), ((TextView) planner.findViewById(R.id.stateTitle)).getText().toString());
        assertEquals(View.INVISIBLE, planner.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void openedWithNoAddressWaitsForThePlaces() throws Exception {
        // Opened with no intent extras, so no destination is set.
        NewTripPlannerActivity planner = Robolectric.buildActivity(NewTripPlannerActivity.class).setup().get();

        // Without permission, the destination field shows the permission prompt.
        assertEquals(planner.getString(R.string.location_permission_to), ((TextView) planner.findViewById(R.id.toAddressText)).getText().toString());
        assertEquals(View.VISIBLE, planner.findViewById(R.id.header).getVisibility());

        // the permission granted, the destination is where the user is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.65);
        here.setLongitude(-79.3955);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated before the permission result is delivered, so the screen finds it
        // once it is told permission was granted.
        shadowOf(planner.getSystemService(LocationManager.class)).simulateLocation(here);
        // The grant is delivered by calling the callback directly with the screen's request code.
        planner.onRequestPermissionsResult(UiHelper.LOCATION_PERMISSION_REQUEST, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The destination's latitude stays 0 until it is filled from the fix.
        idleUntil(() -> planner.toAddress.getLat() != 0);
        assertEquals(planner.getString(R.string.current), ((TextView) planner.findViewById(R.id.toAddressText)).getText().toString());
    }

    /** The trip screen's map, once ready. */
    static GoogleMap mapOf(CommonActivity screen) throws InterruptedException {
        // The trip screen keeps its map fragment under this tag, and that fragment's first child
        // is the SupportMapFragment.
        ItineraryMapFragment fragment = (ItineraryMapFragment) screen.getSupportFragmentManager().findFragmentByTag("mTripFragment");
        // A one-element array lets the callback lambda store the map, because a lambda can capture
        // only effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    /** The tapped itinerary's trip screen (CommonActivity "trip"), whether the itinerary comes before or after its map is ready. */
    @Test
    public void tripScreenDrawsLegsAndMarkersWhicheverComesFirst() throws Exception {
        NewTripPlannerActivity planner = plan(HARBOUR_12, HARBOUR_300);
        Itinerary itinerary = tapFirstItinerary(planner);
        Intent trip;
        // Only the intent that opens the trip screen is kept.
        do trip = shadowOf(planner).getNextStartedActivity(); while (!"trip".equals(trip.getStringExtra(MyIntent.which)));

        // The loop makes two passes. With true, the tap's sticky itinerary is still in place when
        // the screen is created. With false, it is cleared first and posted only once the map is
        // ready.
        for (boolean itineraryFirst : new boolean[]{true, false}) {
            if (!itineraryFirst) EventBus.getDefault().removeAllStickyEvents();
            CommonActivity screen = Robolectric.buildActivity(CommonActivity.class, trip).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The map is obtained before the itinerary is posted, so the second pass covers the
            // itinerary arriving late.
            GoogleMap map = mapOf(screen);
            if (!itineraryFirst) EventBus.getDefault().postSticky(itinerary);
            shadowOf(Looper.getMainLooper()).idle();

            // start, end, both ends of the ride and its route badge; one line per leg
            assertEquals(5, map.getMarkers().size());
            // The last marker carries the destination's title and subtitle.
            assertEquals("300 Harbour St, New York, NY", map.getMarkers().get(4).getTitle());
            assertEquals(3, map.getPolylines().size());
            // the overview row, then the three legs
            assertEquals(4, list(screen).getAdapter().getItemCount());
            // The stop tap is checked only on the second pass.
            if (itineraryFirst) continue;
            // tapping the ride's boarding stop opens its predictions
            RecyclerView stops = list(screen).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tripStopsList);
            stops.getChildAt(0).findViewById(R.id.tripRightLayout).performClick();
            Intent predictions = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.mellavio.myttc.old.Activity.PredictionActivity", predictions.getComponent().getClassName());
            // The boarding stop's id is passed to the predictions screen.
            assertEquals("1001", predictions.getStringExtra(MyIntent.stopId));
        }

        // Recreated by the system (as on a rotation), the screen draws both ends again.
        ActivityController<CommonActivity> again = Robolectric.buildActivity(CommonActivity.class, trip).setup();
        // The itinerary posted in the second pass is still sticky, so the recreated screen can
        // find it again.
        again.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = mapOf(again.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, map.getMarkers().size());
        assertEquals("300 Harbour St, New York, NY", map.getMarkers().get(4).getTitle());
    }
}
