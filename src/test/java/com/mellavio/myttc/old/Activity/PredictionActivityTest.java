/*
 * Drives the predictions screen and the live-vehicle map under Robolectric against a local
 * TransitServer that is started once for the class on a free port. Each test builds a Stop with
 * stop() and opens the screen through open(). open() waits for the load to finish and lays the
 * list out so its rows exist. The test then reads the adapter through shown() and checks rows,
 * buttons and the intents the screen starts. served() counts requests the server has logged, so a
 * test can tell whether a refresh reached the network. Tests that fix the server's clock set it
 * back to system UTC in a finally block, so later tests see current times.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.transit.adapter.PredictionAdapter;
import app.transit.api.TransitApi;
import app.ui.util.UiHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import transitdata.TransitDataSource;
import transitserver.TransitServer;
import util.ApiConfig;

/** The predictions screen and the live-vehicle map it opens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PredictionActivityTest {
    /**
     * Shared by every test in the class; some tests set its clock field, and served() reads its
     * served log.
     */
    static TransitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port; setUp reads the chosen port back through port().
        server = TransitServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs before each test, so every request the screens make goes to this class's server.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    /** A stop of the stand-in's agency ttc, as the stop lists hand it on. */
    static Stop stop(String code, double lat, double lon) {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_id(code);
        stop.setStop_code(code);
        stop.setStop_name("Harbour St at Central Ave");
        stop.setStop_lat(lat);
        stop.setStop_lon(lon);
        stop.setRoute("501");
        stop.setRouteBranch("501");
        stop.setTowards("East - 501 Harbourfront towards Eastgate Loop");
        // The list row and the spoken text use this fancy form, not the raw towards string, as the
        // first test asserts.
        stop.setFancyTowards("East to Eastgate Loop");
        stop.setRouteType(0);
        stop.setRoute_color("DA291C");
        stop.setRoute_text_color("FFFFFF");
        return stop;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, draining the main looper every 10 ms so that callbacks
        // posted from background work can run. It returns quietly on timeout and leaves the
        // failure to the assertion that follows.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static PredictionActivity open(Stop stop) throws InterruptedException {
        // Builds the intent through the same helper the app uses, so the activity reads the stop
        // from the extras it expects.
        Intent intent = UiHelper.putStopExtras(new Intent(RuntimeEnvironment.getApplication(), PredictionActivity.class), stop);
        PredictionActivity activity = Robolectric.buildActivity(PredictionActivity.class, intent).setup().get();
        // A hidden progress bar is the sign that the first load has finished.
        idleUntil(() -> activity.mProgressbar.getVisibility() == View.GONE);
        // An explicit measure and layout at 1080x1920 makes the RecyclerView bind its visible
        // rows, which findViewHolderForAdapterPosition needs in order to return anything.
        activity.mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mList.layout(0, 0, 1080, 1920);
        return activity;
    }

    static List<Prediction> shown(PredictionActivity activity) {
        // Returns the adapter's list, which is what the screen actually shows.
        return ((PredictionAdapter) activity.mList.getAdapter()).getPredictions();
    }

    static long served(String path) {
        // Counts entries exactly equal to path in a copy of the server's served log, so the stream
        // reads a fixed list.
        return new ArrayList<>(server.served).stream().filter(path::equals).count();
    }

    @Test
    public void listsTheStopsArrivalsByBranchWithItsAlertAndRefreshesOnPull() throws Exception {
        PredictionActivity activity = open(stop("1003", 43.6502, -79.38));
        List<Prediction> shown = shown(activity);
        assertEquals("501", shown.get(0).getBranch());
        List<Prediction> sorted = new ArrayList<>(shown);
        // The shown order must equal the order from TransitApi.sortPredictions, which proves the
        // screen sorts before it shows.
        TransitApi.sortPredictions(sorted);
        assertEquals(sorted, shown);
        View row = activity.mList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("501", ((TextView) row.findViewById(R.id.routeText)).getText().toString());
        // The minutes cell shows the first minutes value of the first prediction.
        assertEquals(String.valueOf(shown.get(0).getMinutes().get(0)), ((TextView) row.findViewById(R.id.minutesText)).getText().toString());
        assertEquals("East to Eastgate Loop", ((TextView) row.findViewById(R.id.towardsText)).getText().toString());
        assertEquals(View.GONE, activity.mViewError.getVisibility());
        // the voice button reads the arrivals out
        activity.btnVoice.performClick();
        // The test calls onInit with SUCCESS on the last TextToSpeech created, so the text the
        // screen queued gets spoken.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(speech.getLastSpokenText()
                .startsWith("501 East to Eastgate Loop in " + shown.get(0).getMinutes().get(0) + " minutes."));
        // route 501 has a service alert: the banner shows and opens the alerts screen
        idleUntil(() -> activity.viewServiceAlert.getVisibility() == View.VISIBLE);
        activity.viewServiceAlert.performClick();
        // The banner starts a screen whose "which" extra selects the alerts page.
        assertEquals("serviceAlert", shadowOf(activity).getNextStartedActivity().getStringExtra("which"));

        // Taken before the pull, so the check below proves that exactly one new feed request was
        // made.
        long feeds = served("/nextbus/feed");
        // Calling setRefreshing(true) does not call the listener, so the test reads the private
        // mListener field by reflection and calls onRefresh itself, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        activity.mRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.mRefresh)).onRefresh();
        // The screen clears the refreshing flag when the reload ends; the wait uses this as its
        // signal that the reload is done.
        idleUntil(() -> !activity.mRefresh.isRefreshing());
        assertEquals(feeds + 1, served("/nextbus/feed"));
        assertFalse(shown(activity).isEmpty());
    }

    @Test
    public void favouriteSavesAndRemovesTheStopAndAnUnknownStopShowsTheError() throws Exception {
        // the user's tables, as the first-run setup makes them
        TransitDataSource database = App.getDatabase(RuntimeEnvironment.getApplication());
        // Resetting the database means no favourite left by an earlier test can make the button
        // start out selected.
        database.reset();
        Stop stop = stop("1003", 43.6502, -79.38);
        PredictionActivity activity = open(stop);
        assertFalse(activity.btnFavorite.isSelected());
        // The first tap saves the stop and selects the button; the second tap removes the stop and
        // clears the selection.
        activity.btnFavorite.performClick();
        assertTrue(database.isFavorite(stop));
        assertTrue(activity.btnFavorite.isSelected());
        activity.btnFavorite.performClick();
        assertFalse(database.isFavorite(stop));
        assertFalse(activity.btnFavorite.isSelected());

        // Stop 9999 yields no predictions, so the screen shows the no_predictions text in its
        // error view and an empty list.
        PredictionActivity unknown = open(stop("9999", 43.6502, -79.38));
        assertEquals(View.VISIBLE, unknown.mViewError.getVisibility());
        assertEquals(activity.getString(R.string.no_predictions), unknown.mViewError.getText().toString());
        assertTrue(shown(unknown).isEmpty());
    }

    @Test
    public void aStopWithNoArrivalComingShowsItsRouteAndStillAsksForItsAlerts() throws Exception {
        // 1 a.m., when route M5 has ended for the night
        server.clock = Clock.fixed(LocalDate.now().atTime(1, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // The finally block below resets the clock, because the server is shared by all tests in
        // the class.
        try {
            Stop stop = stop("2006", 43.6513, -79.3793);
            // Overrides the agency, route, branch and route type of the ttc stop that stop()
            // builds.
            stop.setAgency("mta");
            stop.setRoute("M5");
            stop.setRouteBranch("M5");
            stop.setRouteType(3);
            PredictionActivity activity = open(stop);
            List<Prediction> shown = shown(activity);
            // Even with no arrival coming, the list holds a single row: a Prediction with the
            // Disabled layout and no minutes, which still shows the branch.
            assertEquals(1, shown.size());
            assertEquals(Prediction.Disabled, shown.get(0).getLayout());
            assertTrue(shown.get(0).getMinutes().isEmpty());
            View row = activity.mList.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("M5", ((TextView) row.findViewById(R.id.branchText)).getText().toString());
            // No error view appears, because the route row counts as content.
            assertEquals(View.GONE, activity.mViewError.getVisibility());
            // the M5 detour alert, asked for by the stop's own route
            idleUntil(() -> activity.viewServiceAlert.getVisibility() == View.VISIBLE);
            // This repeats the wait's condition because idleUntil returns quietly on timeout.
            assertEquals(View.VISIBLE, activity.viewServiceAlert.getVisibility());
        } finally {
            server.clock = Clock.systemUTC();
        }
    }

    @Test
    public void liveVehicleMapOpenedWithNoTripDrawsTheRouteOfThePredictedTrip() throws Exception {
        // Fixed at noon while the intent below carries no "trip" extra, so the screen has to use
        // the predicted trip.
        server.clock = Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        try {
            Stop stop = stop("2006", 43.6513, -79.3793);
            stop.setAgency("mta");
            stop.setRoute("M5");
            stop.setTowards("South - M5 Maple Avenue towards Pier Rd");
            Intent track = UiHelper.putStopExtras(new Intent(RuntimeEnvironment.getApplication(), BusLocationActivity.class), stop);
            ActivityController<BusLocationActivity> controller = Robolectric.buildActivity(BusLocationActivity.class, track).setup();
            // A one-element array lets the callback store the map, because a lambda can only
            // capture effectively final locals.
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.theMap)).getMapAsync(m -> map[0] = m);
            idleUntil(() -> map[0] != null && !map[0].getPolylines().isEmpty());
            // The count is checked after teardown, so a second route draw made during the
            // lifecycle steps would show up as two polylines.
            controller.pause().stop().destroy();
            assertEquals(1, map[0].getPolylines().size());
        } finally {
            server.clock = Clock.systemUTC();
        }
    }

    @Test
    public void trackOpensTheLiveVehicleMapWithTheRoutesVehicles() throws Exception {
        PredictionActivity activity = open(stop("1003", 43.6502, -79.38));
        Prediction first = shown(activity).get(0);
        activity.mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trackButton).performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLocationActivity.class.getName(), track.getComponent().getClassName());
        // The track button passes the first trip id of the first prediction as the "trip" extra.
        assertEquals(first.getTrips().get(0), track.getStringExtra("trip"));

        // The started intent is fed into a new activity, as the system would deliver it.
        ActivityController<BusLocationActivity> controller = Robolectric.buildActivity(BusLocationActivity.class, track).setup();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.theMap)).getMapAsync(m -> map[0] = m);
        // The wait needs more than one marker as well as the route line before the vehicles are
        // checked.
        idleUntil(() -> map[0] != null && map[0].getMarkers().size() > 1 && !map[0].getPolylines().isEmpty());
        controller.pause().stop().destroy();

        List<Marker> vehicles = new ArrayList<>();
        for (Marker m : map[0].getMarkers())
            if (m.getTitle().startsWith("Bus ")) vehicles.add(m);
        assertFalse(vehicles.isEmpty());
        // eastbound 501 vehicles only, on Harbour St
        for (Marker m : vehicles)
            assertEquals(43.6502, m.getPosition().latitude, 0.0002);
        assertEquals(1, map[0].getPolylines().size());
        // The header above the map shows the tracked prediction's route.
        View header = controller.get().findViewById(R.id.predictionView);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("501", ((TextView) header.findViewById(R.id.routeText)).getText().toString());
    }
}
