/*
 * Opens older screens, fragments, a foreground service and a background worker one at a time with
 * the intent extras or arguments they read, then checks what they show or store against a
 * TransitServer started once for the class. Before each test the base URL is reset to that server
 * and App.provider to ttc, so no test depends on what an earlier one changed. idleUntil drives the
 * main looper until a condition holds and fails after 15 s. nextTrip and startService chain a live
 * prediction into an Alarm for BusArrivalService, and tests that change server.clock or the
 * WorkManager delegate restore them in finally.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.database.TransitDatabase2;
import app.transit.api.TransitApi;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Adapter.CommonAdapter;
import com.mellavio.myttc.old.Adapter.ItineraryAdapter;
import com.mellavio.myttc.old.App;
import com.mellavio.myttc.old.Background.ShowPredictionHelpWorker;
import com.mellavio.myttc.old.Fragments.ScheduledArrivalFragment;
import com.mellavio.myttc.old.Fragments.TripFragment;
import com.mellavio.myttc.old.Service.BusArrivalService;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Alarm;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;
import util.ApiConfig;

/** The screens and the service of older versions, each started with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * Exact towards text of the eastbound 501 prediction; nextTrip matches it with equals, so any
     * difference in spacing or case finds no trip.
     */
    static final String TOWARDS = "East - 501 Harbourfront towards Eastgate Loop";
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
        // Reset before each test, so a test may point the API elsewhere without affecting the next
        // one.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        // App.provider is static and shared across tests; setting it here keeps results
        // independent of test order.
        App.provider = "ttc";
    }

    /**
     * Unlike the HomeScreenTest version, this one fails with timed out after 15 s and does no
     * extra idle once done holds.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nearByMapPlacesTheStopsAroundItsPosition() throws Exception {
        // The _latitude and _longitude extras give the activity the position to centre on and
        // search around.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapNearByActivity.class)
                .putExtra("_latitude", 43.6502).putExtra("_longitude", -79.38);
        MapNearByActivity activity = Robolectric.buildActivity(MapNearByActivity.class, open).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Waits for both the map and its first markers, which appear only after the stops are
        // loaded.
        idleUntil(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        List<String> titles = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) titles.add(marker.getTitle());
        assertTrue(titles.toString(), titles.contains("Harbour St at Central Ave"));
        // The camera target within 1e-4 degrees of the given latitude shows the map is centred on
        // the extras.
        assertEquals(43.6502, map[0].getCameraPosition().target.latitude, 1e-4);
    }

    @Test
    public void purchaseStaysUnpaidWithoutAStorePurchase() throws Exception {
        // BillingClient's test hook is given an empty purchase list and App.isPurchased is reset,
        // since both are static and outlive a single test.
        BillingClient.setPurchasesForTest(Collections.emptyList());
        App.isPurchased = false;
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardUpgrade).getVisibility());

        // Upgrade fails and restore finds nothing; each shows its toast, and neither may set
        // App.isPurchased or IS_PREMIUM.
        activity.findViewById(R.id.btnUpgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnRestorePurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_purchase_found), ShadowToast.getTextOfLatestToast());
        assertFalse(App.isPurchased);
        assertFalse(PrefsHelper.getBooleanPref(activity, PrefsHelper.PrefKey.IS_PREMIUM));
    }

    @Test
    public void copyScreenStoresTheSavedCityAndOpensHome() throws Exception {
        // The copy screen is expected to start MainActivity and finish on its own, storing the
        // city and the LOCAL_DATABASE_EXIST flag along the way.
        DbCopyActivity activity = Robolectric.buildActivity(DbCopyActivity.class).setup().get();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("New York", PrefsHelper.getStringPref(activity, PrefsHelper.PrefKey.AGENCY_CITY));
        assertTrue(PrefsHelper.getBooleanPref(activity, PrefsHelper.PrefKey.LOCAL_DATABASE_EXIST));
        assertFalse(TransitDatabase2.getInstance(activity).getAllAgencies().isEmpty());
        // the user's own tables are made, so home can save a place
        assertTrue(App.getDatabase(activity).addSavedAddress("12 Harbour St", 43.65, -79.3955, 22));

        // a saved city the list lacks: the nearest one to the user is stored
        PrefsHelper.setStringPref(activity, PrefsHelper.PrefKey.AGENCY_CITY, "Springfield");
        // With a saved city the list lacks, the second run falls back to the simulated position,
        // which must again yield New York.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.6532);
        here.setLongitude(-79.3832);
        here.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
        // A new DbCopyActivity is built because the first one has already finished.
        DbCopyActivity again = Robolectric.buildActivity(DbCopyActivity.class).setup().get();
        idleUntil(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("New York", PrefsHelper.getStringPref(activity, PrefsHelper.PrefKey.AGENCY_CITY));
    }

    /** The next eastbound 501 trip at stop 1003, as the stand-in predicts it now. */
    static String nextTrip(Stop stop) throws InterruptedException {
        // Holds either the prediction list or the error object, so idleUntil stops on whichever
        // callback runs; a lambda can only write to an array slot.
        Object[] result = new Object[1];
        new TransitApi(RuntimeEnvironment.getApplication()).fetchStopPredictions(stop, true, list -> result[0] = list, error -> result[0] = error);
        idleUntil(() -> result[0] != null);
        for (Prediction p : (List<Prediction>) result[0])
            if (TOWARDS.equals(p.getTowards())) return p.getTrips().get(0);
        throw new AssertionError("no eastbound 501 trip");
    }

    /**
     * Builds an Alarm for the next eastbound trip with voice on, a service end time of 30 and the
     * caller's remindBefore, puts it as JSON in the alarm extra beside the stop extras, then runs
     * create and one startCommand.
     */
    ServiceController<BusArrivalService> startService(Stop stop, int remindBefore) throws InterruptedException {
        Alarm alarm = new Alarm();
        alarm.setTrip_id(nextTrip(stop));
        alarm.setRemindBefore(remindBefore);
        alarm.setServiceEndTime(30);
        alarm.setVoice(true);
        Intent start = UiHelper.putStopExtras(new Intent(RuntimeEnvironment.getApplication(), BusArrivalService.class), stop)
                .putExtra("alarm", new Gson().toJson(alarm));
        // Robolectric's startCommand takes flags 0 and start id 1.
        return Robolectric.buildService(BusArrivalService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void arrivalServiceCountsDownThenPostsItsAlarm() throws Exception {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_id("1003");
        stop.setStop_code("1003");
        stop.setRoute("501");
        stop.setStop_name("Harbour St at Central Ave");
        stop.setTowards(TOWARDS);

        // With remindBefore -1 the test expects an ongoing countdown notification; with 1000
        // further down it expects the alarm notification instead.
        ServiceController<BusArrivalService> countdown = startService(stop, -1);
        idleUntil(() -> shadowOf(countdown.get()).getLastForegroundNotification() != null);
        Notification ongoing = shadowOf(countdown.get()).getLastForegroundNotification();
        // Matches text such as Arriving in ... [ 3 ] ..., a number in square brackets with spaces
        // around it.
        assertTrue(shadowOf(ongoing).getContentText().toString().matches("Arriving in .*\\[ \\d+ \\].*"));
        countdown.destroy();
        // the voice is let go of, when the service goes and after the alarm
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ServiceController<BusArrivalService> last = startService(stop, 1000);
        // Polls the notification manager until a notification with id 502 is posted.
        idleUntil(() -> shadowOf(notifications).getNotification(502) != null);
        Notification alarm = shadowOf(notifications).getNotification(502);
        assertEquals("Time to go", shadowOf(alarm).getContentTitle().toString());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        // The alarm's content intent must carry stop id 1003 under MyIntent.stopId.
        assertEquals("1003", shadowOf(alarm.contentIntent).getSavedIntent().getStringExtra(
                com.mellavio.transitprediction.Database.Model.MyIntent.stopId));
        last.destroy();
    }

    /**
     * An explicit measure and layout at 1080 by 1920 makes the list create and bind view holders,
     * which findViewHolderForAdapterPosition and getChildAt need; the same list is returned for
     * chaining.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void oldPlannerPlansATripAndItsTripScreenListsTheLegs() throws Exception {
        // Sticky events left by other tests are cleared so getStickyEvent below sees only this
        // plan's itinerary.
        EventBus.getDefault().removeAllStickyEvents();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TripPlannerActivity.class)
                .putExtra("address", "12 Harbour St").putExtra("lat", 43.65).putExtra("lon", -79.3955);
        TripPlannerActivity planner = Robolectric.buildActivity(TripPlannerActivity.class, open).setup().get();
        RecyclerView list = planner.findViewById(R.id.placesList);
        // the destination typed, its first suggestion picked
        ((EditText) planner.findViewById(R.id.destinationText)).setText("300 Harbour");
        // Layout is redone on each poll so the first row gets bound; the wait also requires that
        // row's view type to be 20 before it is clicked.
        idleUntil(() -> laidOut(list).getAdapter().getItemCount() > 0
                && laidOut(list).findViewHolderForAdapterPosition(0) != null && list.getAdapter().getItemViewType(0) == 20);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("300 Harbour St", ((EditText) planner.findViewById(R.id.destinationText)).getText().toString());
        assertEquals(View.VISIBLE, planner.findViewById(R.id.planButton).getVisibility());

        // Planning replaces the suggestion adapter with an ItineraryAdapter, which is what the
        // wait below detects.
        planner.findViewById(R.id.planButton).performClick();
        idleUntil(() -> list.getAdapter() instanceof ItineraryAdapter);
        assertTrue(list.getAdapter().getItemCount() > 0);

        // a day picked in the time dialog plans the trip again
        server.served.clear();
        // served was emptied just before, so seeing the planTrip path later proves a second
        // request followed the date change.
        shadowOf(planner).clickMenuItem(R.id.action_time);
        AlertDialog timeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        timeDialog.findViewById(R.id.dateText).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.add rolls month and year over at a month or year end, so tomorrow is always a
        // valid date.
        datePicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date text uses pattern E, MMM dd, yyyy in US English, for example Sat, Dec 12, 2026.
        assertEquals(new SimpleDateFormat("E, MMM dd, yyyy", Locale.US).format(tomorrow.getTime()),
                ((TextView) timeDialog.findViewById(R.id.dateText)).getText().toString());
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> server.served.contains("/transitData/planTrip_v1") && list.getAdapter() instanceof ItineraryAdapter);
        // Clicking the first itinerary posts it as a sticky Itinerary event and starts a screen
        // whose which extra is trip.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Itinerary itinerary = EventBus.getDefault().getStickyEvent(Itinerary.class);
        assertNotNull(itinerary);
        assertEquals("trip", shadowOf(planner).getNextStartedActivity().getStringExtra("which"));

        // the old trip screen, handed the itinerary, lists the overview and then each leg
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class).setup().get();
        // The old TripFragment is added by hand; with the sticky itinerary present it lists one
        // overview row plus one row per leg.
        host.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, TripFragment.newInstance(
                new TripPlace("12 Harbour St", 43.65, -79.3955), new TripPlace("300 Harbour St", 43.6504, -79.3645))).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView legs = host.findViewById(R.id.list);
        assertEquals(itinerary.getLegs().size() + 1, legs.getAdapter().getItemCount());
    }

    @Test
    public void oldTimetableListsTheStopsArrivalsAndSavesIt() throws Exception {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_id("1003");
        stop.setStop_code("1003");
        stop.setStop_name("Harbour St at Central Ave");
        stop.setRoute("501");
        stop.setRouteBranch("501");
        stop.setRoute_color("DA291C");
        stop.setRoute_text_color("FFFFFF");
        // The database is reset so isScheduledArrival starts false and the save below is what
        // makes it true.
        App.getDatabase(RuntimeEnvironment.getApplication()).reset();
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class).setup().get();
        ScheduledArrivalFragment timetable = ScheduledArrivalFragment.newInstance(stop);
        host.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, timetable).commitNow();
        RecyclerView list = host.findViewById(R.id.list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) host.findViewById(R.id.txtFirst)).getText().toString().startsWith("First"));
        assertEquals("Harbour St at Central Ave", ((TextView) host.findViewById(R.id.txtToolbarSubTitle)).getText().toString());
        // The first laid-out row must show a non-empty towards text.
        TextView towards = laidOut(list).getChildAt(0).findViewById(R.id.txtTowards);
        assertFalse(towards.getText().toString().isEmpty());

        // A RoboMenuItem with the save id is passed straight to onOptionsItemSelected, with no
        // menu inflated.
        org.robolectric.fakes.RoboMenuItem save = new org.robolectric.fakes.RoboMenuItem(R.id.action_save);
        timetable.onOptionsItemSelected(save);
        assertEquals(host.getString(R.string.schedule_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(host.getDatabase().isScheduledArrival(stop));
    }

    /**
     * java.util.Timer threads are named Timer- followed by a number by default, so this counts
     * live timer threads.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    @Test
    public void oldTripScreenDrawsALateItineraryListsItAfterRecreationAndKeepsOneTimerPerRide() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        Object[] plan = new Object[1];
        // A plan fetched from the server supplies a real itinerary to hand the screen later.
        new TransitApi(RuntimeEnvironment.getApplication()).planTrip("ttc", new SavedAddress(0, 0, "12 Harbour St", 43.65, -79.3955),
                new SavedAddress(0, 0, "300 Harbour St", 43.6504, -79.3645), new TimeOption(new Date()), r -> plan[0] = r, e -> plan[0] = e);
        idleUntil(() -> plan[0] != null);
        Itinerary itinerary = ((TripResponse) plan[0]).getPlan().getItineraries().get(0);
        ActivityController<CommonActivity> host = Robolectric.buildActivity(CommonActivity.class).setup();
        TripFragment trip = TripFragment.newInstance(new TripPlace("12 Harbour St", 43.65, -79.3955), new TripPlace("300 Harbour St", 43.6504, -79.3645));
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, trip).commitNow();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) trip.getChildFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        // the itinerary comes after the map is ready
        EventBus.getDefault().postSticky(itinerary);
        shadowOf(Looper.getMainLooper()).idle();
        // One polyline per leg once the sticky event reaches the already ready map.
        assertEquals(itinerary.getLegs().size(), map[0].getPolylines().size());

        // recreate rebuilds the activity and fragment; the new list must show the sticky itinerary
        // again with its overview row.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView legs = laidOut(host.get().findViewById(R.id.list));
        assertEquals(itinerary.getLegs().size() + 1, legs.getAdapter().getItemCount());
        // rows bound again stop the refresh timers they started before
        long timers = timerThreads();
        // Three rebinding rounds; rows that started a new timer without stopping the old one would
        // push the count above the baseline.
        for (int i = 0; i < 3; i++) {
            legs.getAdapter().notifyDataSetChanged();
            laidOut(legs);
        }
        // Waits until live timers are back to at most the baseline.
        idleUntil(() -> timerThreads() <= timers);
    }

    @Test
    public void oldTimetableShowsTheDayPickedLastSaysWhenNoneRunAndLoadsAgainWhenRecreated() throws Exception {
        // a Saturday noon; the southbound 510A runs no Sunday service
        ZoneId zone = ZoneId.systemDefault();
        // The server's clock is fixed in the system zone so the day choices resolve to the same
        // dates on every run.
        server.clock = Clock.fixed(LocalDate.of(2026, 12, 12).atTime(12, 0).atZone(zone).toInstant(), zone);
        try {
            Stop stop = new Stop();
            stop.setAgency("ttc");
            stop.setStop_id("1015");
            stop.setStop_code("1015");
            stop.setStop_name("Central Ave at Oak St");
            stop.setRoute("510");
            stop.setRouteBranch("510A");
            ActivityController<CommonActivity> host = Robolectric.buildActivity(CommonActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, ScheduledArrivalFragment.newInstance(stop)).commitNow();
            RecyclerView list = host.get().findViewById(R.id.list);
            idleUntil(() -> list.getAdapter().getItemCount() > 0);
            Spinner days = host.get().findViewById(R.id.spinnerDate);

            // Sunday picked, then Monday while Sunday still loads: Monday's 128 runs, every 8 minutes
            days.getOnItemSelectedListener().onItemSelected(days, null, 1, 1);
            days.getOnItemSelectedListener().onItemSelected(days, null, 2, 2);
            idleUntil(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(128, list.getAdapter().getItemCount());

            // Sunday on its own must show txtError and hide the progress bar, since no trips run
            // that day.
            days.getOnItemSelectedListener().onItemSelected(days, null, 1, 1);
            idleUntil(() -> host.get().findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, host.get().findViewById(R.id.progressBar).getVisibility());

            // After recreate the timetable must load again from scratch and list arrivals.
            host.recreate();
            RecyclerView again = host.get().findViewById(R.id.list);
            idleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() > 0);
        } finally {
            // Restored in finally so later tests get a moving clock even if this test fails.
            server.clock = Clock.systemUTC();
        }
    }

    @Test
    public void stopFilterIgnoresCaseAndOuterSpaces() {
        Stop stop = new Stop();
        stop.setStop_name("Harbour St at Central Ave");
        // One stop row of type 6, set both as shown items and as the full list the filter reads
        // from.
        List<CommonModel> items = new ArrayList<>(List.of(new CommonModel(stop, 6)));
        CommonAdapter adapter = new CommonAdapter(items, null);
        adapter.setAllItems(items);
        // Leading and trailing spaces and a different case must still match Central in the stop
        // name, keeping the one row.
        adapter.filterStops(" Central ");
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void helpWorkerCountsEachRunAndSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Runs every WorkManager task on the calling thread, so work completes during the looper
        // polls.
        Executor sync = Runnable::run;
        // setDelegate makes WorkManager.getInstance return this instance; it is cleared in finally
        // so other tests get the default.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build(),
                new WorkManagerTaskExecutor(sync), true));
        try {
            // Two runs: counterBusLocation in MyTTCPreferences must read 1 and then 2, one step
            // per completed run.
            for (int run = 1; run <= 2; run++) {
                OneTimeWorkRequest request = OneTimeWorkRequest.from(ShowPredictionHelpWorker.class);
                WorkManager.getInstance(context).enqueue(request);
                WorkInfo.State[] state = new WorkInfo.State[1];
                idleUntil(() -> {
                    try {
                        // get on the future throws checked exceptions, which are rethrown as
                        // AssertionError so the lambda fits BooleanSupplier.
                        return (state[0] = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState()).isFinished();
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
                assertEquals(WorkInfo.State.SUCCEEDED, state[0]);
                assertEquals(run, context.getSharedPreferences("MyTTCPreferences", 0).getInt("counterBusLocation", 0));
            }
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }
}
