/*
 * Checks the route stops screen, opened through UiHelper.openStopsScreen as the route list opens
 * it. For a ttc route, stops are listed without any server request; for an mta route, stops come
 * from a local TransitServer and are drawn on a map once the bottom sheet moves. stopsByDirection
 * picks each row of the direction dialog in turn and reads stop names from the list adapter,
 * waiting through idleUntil for the list to change. The server and API base URL are set once per
 * class. The second test also sets the OLD_FUNCTIONALITY_ENABLE preference and resets the database
 * before it opens the screen.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Route;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;
import transitserver.TransitServer;
import util.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class StopsActivityTest {
    static TransitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TransitServer.start(0);
        // Set once for the class, since no test here changes the base URL.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds at 20 ms steps, then drains the looper once more so work
        // posted alongside the awaited change runs before the caller asserts.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the route's stops screen the way the route list does. */
    static StopsActivity open(String agency, String shortName, int type) {
        Route route = new Route();
        route.setAgency(agency);
        route.setRoute_short_name(shortName);
        route.setRouteBranch(shortName);
        route.setRoute_long_name("Maple Avenue");
        route.setRoute_type(type);
        route.setRoute_color("0039A6");
        route.setRoute_text_color("FFFFFF");
        // A plain activity serves as the launcher; the next intent it starts is the stops screen's
        // intent carrying the route extras.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openStopsScreen(from, route);
        return Robolectric.buildActivity(StopsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Picks each direction in the direction dialog and returns the stop names listed for it. */
    static List<List<String>> stopsByDirection(StopsActivity screen, int directions) throws InterruptedException {
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.formList);
        // The dialog must offer exactly `directions` rows.
        assertEquals(directions, picker.getAdapter().getCount());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<List<String>> out = new ArrayList<>();
        for (int d = 0; d < directions; d++) {
            int dir = d;
            // The names listed for the previous direction, or null for the first. If two
            // directions listed the same names, the wait would run its full 10 seconds.
            List<String> before = out.isEmpty() ? null : out.get(out.size() - 1);
            picker.performItemClick(null, dir, dir);
            // For the first direction, names never equal null, so the wait only needs an adapter
            // to be set.
            idleUntil(() -> list.getAdapter() != null && !names(list).equals(before));
            out.add(names(list));
        }
        return out;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null)
            for (int i = 0; i < list.getAdapter().getItemCount(); i++)
                names.add(((CommonModel) ((app.transit.adapter.TransitListAdapter) list.getAdapter()).getItems().get(i)).getStop().getStop_name());
        return names;
    }

    @Test
    public void localRouteListsStopsOfEachDirectionFromTheAssetDatabase() throws Exception {
        // Cleared so the empty check at the end counts only this test's requests.
        server.served.clear();
        StopsActivity screen = open("ttc", "501", 0);
        List<List<String>> stops = stopsByDirection(screen, 2);
        assertEquals(5, stops.get(1).size());
        // Direction 1 has five stops starting at Eastgate Loop, and that stop must also end
        // direction 0.
        assertEquals("Eastgate Loop", stops.get(1).get(0));
        assertEquals(stops.get(1).get(0), stops.get(0).get(stops.get(0).size() - 1));
        assertTrue(server.served.isEmpty());
    }

    @Test
    public void otherAgencyListsStopsFromTheServerDrawsThemAndOpensStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.setIntForKey(app, PrefsHelper.PrefKey.OLD_FUNCTIONALITY_ENABLE, 1);
        App.getDatabase(app).reset();
        StopsActivity screen = open("mta", "M5", 3);
        // Waits for the direction dialog to appear before stopsByDirection reads it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        List<List<String>> stops = stopsByDirection(screen, 2);
        assertEquals(4, stops.get(0).size());
        assertEquals(4, stops.get(1).size());
        assertFalse(stops.get(0).equals(stops.get(1)));

        // The map comes with the sheet's first move: a marker for each stop and the direction's shape.
        BottomSheetBehavior.from(screen.findViewById(R.id.footer)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idle();
        SupportMapFragment mapFragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mapContainer);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Four markers, the first titled with the first stop of direction 1, the direction picked
        // last.
        assertEquals(4, map[0].getMarkers().size());
        assertEquals(stops.get(1).get(0), map[0].getMarkers().get(0).getTitle());
        assertEquals(1, map[0].getPolylines().size());

        // A stop opens its predictions; its schedule button its timetable.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicks the third row, so the intents must carry the third stop of direction 1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent predictions = shadowOf(screen).getNextStartedActivity();
        assertEquals(PredictionActivity.class.getName(), predictions.getComponent().getClassName());
        assertEquals(stops.get(1).get(2), predictions.getStringExtra(MyIntent.stopName));
        assertEquals("M5", predictions.getStringExtra(MyIntent.routeShortName));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnSchedule).performClick();
        Intent timetable = shadowOf(screen).getNextStartedActivity();
        assertEquals("scheduledArrival", timetable.getStringExtra(MyIntent.which));
        assertEquals(stops.get(1).get(2), timetable.getStringExtra(MyIntent.stopName));

        // The heart saves the route among the favourites, and a second tap removes it.
        Route route = UiHelper.routeFromIntent(screen.getIntent());
        screen.findViewById(R.id.firstButton).performClick();
        assertTrue(App.getDatabase(app).isFavorite(route));
        assertTrue(screen.findViewById(R.id.firstButton).isSelected());
        screen.findViewById(R.id.firstButton).performClick();
        assertFalse(App.getDatabase(app).isFavorite(route));
    }
}
