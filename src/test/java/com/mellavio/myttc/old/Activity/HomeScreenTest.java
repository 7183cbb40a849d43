/*
 * Drives the app in Robolectric from a first launch through SetupActivity into MainActivity and
 * checks each bottom-navigation tab against a TransitServer started once for the class. firstRun
 * grants or withholds location, launches MainActivity, follows the started intent into setup,
 * presses its action button and waits until setup starts the home intent. openTab builds home from
 * that intent and selects a tab, and list and items read the RecyclerView of whichever fragment
 * fills the main container. All tests share the static server and the ApiConfig base URL, so a
 * test that changes the URL restores it before leaving.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Stop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.util.PrefsHelper;
import transitserver.TransitServer;
import util.ApiConfig;

/** First run through setup to the home screen and its three tabs, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeScreenTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    static TransitServer server;
    /**
     * The Robolectric application; its shadow queues started activities, and each
     * getNextStartedActivity call takes one intent off that queue.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started on port 0 and the URL built from server.port(), so no test hard-codes a port.
        server = TransitServer.start(0);
        // Points ApiConfig at the local server so the app's requests in these tests reach it.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs queued main-looper work every 20 ms until done holds or 15 s pass. It does not fail on
     * timeout; the caller's next assertion reports it. The condition is checked before each idle,
     * and the final idle drains tasks posted by the step that made done true.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A first launch, with or without the location permission, up to the intent that opens home. */
    Intent firstRun(boolean allowLocation) throws InterruptedException {
        // Granting both location permissions and simulating a fix at 43.6502, -79.38 before launch
        // gives setup a position to use.
        if (allowLocation) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(43.6502);
            here.setLongitude(-79.3800);
            here.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        }
        // A launch with no stored setup: MainActivity is expected to start SetupActivity instead
        // of staying home.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent toSetup = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), toSetup.getComponent().getClassName());
        // A default of true makes this fail if the extra is missing, so a first run must send
        // false explicitly.
        assertFalse(toSetup.getBooleanExtra(MyIntent.isThisUpdate, true));
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, toSetup).setup().get();
        // Starts the setup work; the intent to home is polled for below.
        setup.findViewById(R.id.setupActionButton).performClick();
        if (!allowLocation) {
            // Takes the queued permission intent off the queue so the later getNextStartedActivity
            // returns the home intent.
            shadowOf(app).getNextStartedActivity(); // the permission dialog
            // The permission dialog is answered "deny": setup goes on without a position.
            String[] asked = shadowOf(setup).getLastRequestedPermission().requestedPermissions;
            // One PERMISSION_DENIED result per requested permission, so both arrays passed to
            // onRequestPermissionsResult have the same length.
            int[] denied = new int[asked.length];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            // Robolectric records the request but does not answer it, so the denial is delivered
            // by calling the callback directly.
            setup.onRequestPermissionsResult(6509, asked, denied);
        }
        // A one-element array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] toHome = new Intent[1];
        // Setup finishes asynchronously, so the queue is polled while the looper idles until an
        // intent appears.
        idleUntil(() -> (toHome[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("setup did not open home", toHome[0]);
        return toHome[0];
    }

    /**
     * Builds a fresh home from the setup intent and switches the bottom navigation to tab, a menu
     * item id such as R.id.navigation_tab_stop; the idle lets the tab's fragment transaction run
     * before the caller reads its list.
     */
    MainActivity openTab(Intent toHome, int tab) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The fragment in R.id.mainContainer is the current tab; getView is used without a null check,
     * so call this only once that tab's view exists.
     */
    static RecyclerView list(MainActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Casts the adapter to TransitListAdapter; a tab with another adapter type, or none yet,
     * throws here.
     */
    static List<CommonModel> items(RecyclerView list) {
        return ((app.transit.adapter.TransitListAdapter) list.getAdapter()).getItems();
    }

    @Test
    public void firstRunStoresTheCityAndOpensHomeOnTheMap() throws Exception {
        Intent toHome = firstRun(true);
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(toHome.getBooleanExtra(MyIntent.isNewUser, false));
        // The stored city, the ttc and mta agency filter, and the non-empty agencies and routes in
        // the store are what setup derived from the server's data.
        assertEquals("New York", PrefsHelper.getStringPref(app, PrefsHelper.PrefKey.AGENCY_CITY));
        assertTrue(App.agencyFilter.contains("ttc") && App.agencyFilter.contains("mta"));
        assertFalse(App.getAppStore(app).getAgencies(App.agencyFilter).isEmpty());
        assertFalse(App.getAppStore(app).getRoutes(App.agencyFilter).isEmpty());

        // The home screen of a first run opens on the map, listing the stand-in's stops near here.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        assertEquals(R.id.navigation_tab_map, ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        RecyclerView nearby = list(home);
        // The nearby list fills after the map asks for stops, so the test waits for a non-empty
        // adapter before scanning it.
        idleUntil(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0);
        boolean central = false;
        // The loop scans every item; one row named Harbour St at Central Ave is enough to pass.
        for (CommonModel item : items(nearby))
            central |= item.getStop().getStop_name().equals("Harbour St at Central Ave");
        assertTrue(central);
        // A second launch stays home.
        Robolectric.buildActivity(MainActivity.class).setup();
        // An empty started-activity queue shows the second launch did not send the user to setup
        // again.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Panned to where no stop is, the map says so; panned back, the stops show without that message. */
    @Test
    public void mapPannedAwayAndBackShowsTheStopsAgain() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, firstRun(true)).setup().get();
        RecyclerView nearby = list(home);
        idleUntil(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        View panel = home.findViewById(R.id.statePanel);

        // At 43.80, -79.10 and zoom 15.5 the test expects no stops, so the tab should show its
        // state panel with the no_nearby_stops title.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.80, -79.10), 15.5f));
        idleUntil(() -> panel.isShown());
        assertEquals(home.getString(R.string.no_nearby_stops), ((TextView) panel.findViewById(R.id.stateTitle)).getText().toString());

        // Back at the launch position: the list must turn visible again and the panel must no
        // longer be shown.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.6502, -79.3800), 15.5f));
        idleUntil(() -> nearby.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        assertFalse(panel.isShown());
    }

    /**
     * Builds a ttc stop on route and branch 501 with route type 0 and fixed colours, using id as
     * both stop id and stop code.
     */
    static Stop stop(String id, String name) {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_id(id);
        stop.setStop_code(id);
        stop.setStop_name(name);
        stop.setRoute("501");
        stop.setRouteBranch("501");
        stop.setRouteType(0);
        stop.setRoute_color("DA291C");
        stop.setRoute_text_color("FFFFFF");
        return stop;
    }

    @Test
    public void stopsTabReordersFavouritesByDragging() throws Exception {
        Intent toHome = firstRun(true);
        // Favourites are written straight to the database before the tab opens, so the tab loads
        // them when it is created.
        App.getDatabase(app).addFavorite(stop("1002", "Harbour St at Elm Ave"));
        App.getDatabase(app).addFavorite(stop("1004", "Harbour St at Birch Ave"));
        RecyclerView saved = list(openTab(toHome, R.id.navigation_tab_stop));
        // The two favourites sit at adapter positions 2 and 3 behind two other rows, so the wait
        // needs more than three items and a bound holder at position 3.
        idleUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() > 3
                && saved.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Harbour St at Elm Ave", items(saved).get(2).getStop().getStop_name());

        // The second stop is dragged above the first and dropped.
        app.ui.touch.TouchCallback drag = new app.ui.touch.TouchCallback((app.transit.adapter.TransitListAdapter) saved.getAdapter());
        RecyclerView.ViewHolder first = saved.findViewHolderForAdapterPosition(2), second = saved.findViewHolderForAdapterPosition(3);
        // Moving the second favourite onto the first must return true, meaning the move was
        // accepted.
        assertTrue(drag.onMove(saved, second, first));
        // The database is read only after clearView, the point at which the dropped order is
        // expected to be saved.
        drag.clearView(saved, second);
        // In the stored list the favourites are at indexes 1 and 2, one place earlier than in the
        // adapter.
        List<CommonModel> stored = App.getDatabase(app).getSavedItems(App.agencyFilter, app);
        assertEquals("Harbour St at Birch Ave", stored.get(1).getStop().getStop_name());
        assertEquals("Harbour St at Elm Ave", stored.get(2).getStop().getStop_name());
    }

    @Test
    public void stopsTabShowsAFavouriteWithItsNextArrival() throws Exception {
        Intent toHome = firstRun(true);
        Stop stop = stop("1002", "Harbour St at Elm Ave");
        stop.setFancyTowards("East to Eastgate Loop");
        // addFavorite returns true when the stop is stored.
        assertTrue(App.getDatabase(app).addFavorite(stop));

        MainActivity home = openTab(toHome, R.id.navigation_tab_stop);
        RecyclerView saved = list(home);
        idleUntil(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() > 1);
        // Keeps the index of the last item of type 0, taken as the favourite's row; if none is
        // found row stays -1 and the position > 0 check fails.
        int row = -1;
        for (int i = 0; i < items(saved).size(); i++)
            if (items(saved).get(i).getType() == 0) row = i;
        // Copied into an effectively final local so the lambda below can use it.
        int position = row;
        assertTrue(position > 0);
        TextView[] minutes = new TextView[1];
        // Polls until the row is bound and its prediction text has changed from -, the text it
        // holds before an arrival is shown.
        idleUntil(() -> {
            RecyclerView.ViewHolder holder = saved.findViewHolderForAdapterPosition(position);
            minutes[0] = holder == null ? null : holder.itemView.findViewById(R.id.predictionText);
            return minutes[0] != null && !"-".equals(minutes[0].getText().toString());
        });
        View rowView = saved.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Harbour St at Elm Ave", ((TextView) rowView.findViewById(R.id.stopName)).getText().toString());
        // Passes for a whole number or Now; the actual text is the failure message.
        assertTrue(minutes[0].getText().toString(), minutes[0].getText().toString().matches("\\d+|Now"));
        // With a saved stop the header stays INVISIBLE, unlike the empty stops tab in
        // harmlessMistakesShowTheirMessages, where it turns VISIBLE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.header).getVisibility());
        // The weather row on top shows the city's weather from the stand-in.
        idleUntil(() -> home.findViewById(R.id.weatherContainer).getVisibility() == View.VISIBLE);
        assertEquals("New York", ((TextView) home.findViewById(R.id.weatherCity)).getText().toString());
    }

    @Test
    public void routesTabFiltersAndRemembersTheOpenedRoute() throws Exception {
        MainActivity home = openTab(firstRun(true), R.id.navigation_tab_trip);
        RecyclerView routes = list(home);
        idleUntil(() -> routes.getAdapter() != null && routes.getAdapter().getItemCount() > 2);
        assertEquals(5, routes.getAdapter().getItemCount()); // two agency headers; 501, 510 and M5

        ((EditText) home.findViewById(R.id.searchInput)).setText("maple");
        // Filtering for maple keeps only route M5 and its agency header; one looper idle is enough
        // for the list to update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, routes.getAdapter().getItemCount()); // its agency's header, M5
        assertEquals("M5", items(routes).get(1).getRoute().getRoute_short_name());

        // Clicking the M5 row opens StopsActivity, checked by class name string, with M5 as the
        // routeShortName extra.
        routes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mellavio.myttc.old.Activity.StopsActivity", opened.getComponent().getClassName());
        assertEquals("M5", opened.getStringExtra(MyIntent.routeShortName));

        // Back on the tab the opened route is listed first, under its own header.
        ((app.fragments.RouteListFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer)).loadRoutes();
        // Seven rows: a recent-routes header and M5 placed ahead of the five rows listed before.
        idleUntil(() -> items(routes).size() == 7);
        assertEquals(home.getString(R.string.recent_routes), items(routes).get(0).getHeader());
        assertEquals("M5", items(routes).get(1).getRoute().getRoute_short_name());
    }

    @Test
    public void homeAsksForARatingWhenDue() throws Exception {
        Intent toHome = firstRun(true);
        // A SHOW_APP_RATING time one second in the past makes the rating prompt due when home
        // opens.
        PrefsHelper.setLongForKey(app, PrefsHelper.PrefKey.SHOW_APP_RATING, System.currentTimeMillis() - 1000);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        assertTrue(home.findViewById(R.id.mainSecondTab).isShown());
        // The first button must open a VIEW intent, hide the prompt and store APP_RATED as true.
        home.findViewById(R.id.mainFirstButton).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(home.findViewById(R.id.mainSecondTab).isShown());
        assertTrue(PrefsHelper.getBooleanPrefByKey(app, PrefsHelper.PrefKey.APP_RATED.toString()));
    }

    @Test
    public void menuChoiceOfAnotherCityRunsSetupAgain() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, firstRun(true)).setup().get();
        // The result is delivered directly, so no menu screen has to be launched; home is expected
        // to answer with a dialog listing cities.
        home.onActivityResult(1055, 1007, null); // the menu's "change city"
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking list position 0 with a null view and id 0 runs the dialog list's item listener
        // for the first city.
        cities.getListView().performItemClick(null, 0, 0);
        Intent toSetup = shadowOf(app).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), toSetup.getComponent().getClassName());
        // Here the default is false, so a missing extra fails; a change of city must mark setup as
        // an update, the opposite of the first run.
        assertTrue(toSetup.getBooleanExtra(MyIntent.isThisUpdate, false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void harmlessMistakesShowTheirMessages() throws Exception {
        // Location denied: setup still finishes; the map asks for the permission, with no locate button.
        Intent toHome = firstRun(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // mapTitleText is where the map asks for the permission; isShown also needs every parent
        // to be visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mapTitleText).getVisibility());
        assertTrue(home.findViewById(R.id.mapTitleText).isShown());

        // No saved stops: the stops tab says so.
        MainActivity stops = openTab(toHome, R.id.navigation_tab_stop);
        RecyclerView saved = list(stops);
        // The header turns VISIBLE only once the empty saved list is known; its state title then
        // reads no_saved_stops.
        idleUntil(() -> stops.findViewById(R.id.header).getVisibility() == View.VISIBLE);
        assertEquals(stops.getString(R.string.no_saved_stops), ((TextView) stops.findViewById(R.id.stateTitle)).getText().toString());

        // No network: the map shows the no-network panel instead of asking for stops (and no
        // server answers the map's stop requests).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A null active network makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApiConfig.setBaseUrl("http://127.0.0.1:9/");
        // The finally block puts the base URL back even if an assertion fails, so later tests
        // still reach the server.
        try {
            MainActivity offline = openTab(toHome, R.id.navigation_tab_map);
            TextView panelTitle = offline.findViewById(R.id.statePanel).findViewById(R.id.stateTitle);
            assertEquals(offline.getString(R.string.error_network), panelTitle.getText().toString());
            assertTrue(panelTitle.isShown());
        } finally {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        }
    }
}
