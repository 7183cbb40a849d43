/*
 * Drives CommonActivity and MainActivity under Robolectric against one local TransitServer,
 * started once for the class. Each test resets the database, the agency filter and the server's
 * log of served paths. Screens are opened the way the app opens them: a UiHelper call starts an
 * intent from a plain activity, and that started intent is handed to buildActivity. Results are
 * read from the items of the RecyclerView's TransitListAdapter, waiting with idleUntil, which runs
 * the main looper until a condition holds. The server's clock and ApiConfig's base URL are shared
 * static state; tests that change them restore them in finally.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.Alert;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Stop;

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

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.RequestQueueSingleton;
import app.ui.util.PrefsHelper;
import app.ui.util.PrefsHelper.PrefKey;
import app.ui.util.UiHelper;
import transitserver.TransitServer;
import util.ApiConfig;

/** The screens CommonActivity hosts (timetable, alerts, the menu) and what the home screen does with the menu's choice. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {
    /**
     * Shared by all tests. Its served list records request paths and is cleared before each test.
     */
    static TransitServer server;
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, and the base URL is pointed at it.
        server = TransitServer.start(0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting the database stops a favourite saved by one test from showing up in the next.
        App.getDatabase(app).reset();
        App.setAgencyFilter("ttc,mta");
        server.served.clear();
    }

    /**
     * Idles every 20 ms for up to 10 s until done holds, then idles once more so work posted by
     * the last answer also runs. It returns quietly on timeout, so each caller asserts afterwards.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<CommonModel> items(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Returns an empty list before an adapter is set, so wait conditions can call isEmpty
        // safely while the screen is still loading.
        return list.getAdapter() == null ? new ArrayList<>() : ((TransitListAdapter) list.getAdapter()).getItems();
    }

    /** A home screen past its first run (no setup due), on the Stops tab. */
    MainActivity home() {
        PrefsHelper.setIntForKey(app, PrefKey.APP_VERSION, 85);
        PrefsHelper.setBooleanPref(app, PrefKey.FIRST_TIME_LAUNCH, false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static CommonActivity open(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each open uses up one started
        // activity.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The timetable of the M5 at Maple Ave, as a stop's screen opens it. */
    static ActivityController<CommonActivity> timetable() {
        Stop stop = new Stop();
        stop.setStop_id("2002");
        stop.setStop_code("2002");
        stop.setStop_name("Maple Ave at Harbour St");
        stop.setRoute("M5");
        stop.setRouteBranch("M5");
        stop.setRouteType(3);
        stop.setAgency("mta");
        stop.setTowards("North - M5 Maple Avenue towards Northpoint");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openScheduledArrival(from, stop);
        // Returns the controller rather than the activity, so callers can recreate the screen.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void timetableShowsEachDayAndItsFavouriteButtonPutsTheStopOnTheStopsTab() throws Exception {
        CommonActivity screen = timetable().get();
        TextView first = screen.findViewById(R.id.titleText);
        idleUntil(() -> !items(screen).isEmpty() && first.getText().length() > 0);
        List<CommonModel> today = items(screen);
        // The first row is expected to have type 28, for the other day too.
        assertEquals(28, today.get(0).getType());
        // The title must show the first row's arrival time, formatted by UiHelper.
        assertEquals(screen.getString(R.string.first_arrival, UiHelper.formatTimeFromCode(today.get(0).getArrival().getArrival_time())), first.getText().toString());
        assertTrue(server.served.contains("/transitData/getScheduledArrival"));

        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        // Compares by identity, so it waits for a new item list rather than a change inside the
        // old one.
        idleUntil(() -> items(screen) != today && !items(screen).isEmpty());
        assertEquals(28, items(screen).get(0).getType());
        assertTrue(server.served.size() >= 2);

        // The button toggles the favourite, and isSelected shows that it is on.
        screen.findViewById(R.id.button).performClick();
        assertTrue(screen.findViewById(R.id.button).isSelected());
        // Home is built only after the click, so the stop is already saved when it loads its Stops
        // tab.
        MainActivity home = home();
        idleUntil(() -> !items(home).isEmpty());
        boolean listed = false;
        for (CommonModel item : items(home))
            listed |= item.getType() == 0 && "2002".equals(item.getStop().getStop_id());
        assertTrue(listed);
    }

    /** A day with no run (the southbound 510A on a Sunday): the timetable says so instead of spinning on. */
    @Test
    public void timetableOfADayWithNoArrivalsSaysSo() throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        // The server's clock is fixed to a Sunday noon in the system zone, when this branch has no
        // runs.
        server.clock = Clock.fixed(LocalDate.of(2026, 12, 13).atTime(12, 0).atZone(zone).toInstant(), zone);
        try {
            Stop stop = new Stop();
            stop.setStop_id("1015");
            stop.setStop_code("1015");
            stop.setStop_name("Central Ave at Oak St");
            stop.setRoute("510");
            stop.setRouteBranch("510A");
            stop.setAgency("ttc");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            UiHelper.openScheduledArrival(from, stop);
            CommonActivity screen = open(from);
            // The wait ends once the spinner is no longer visible, and it must then be GONE rather
            // than INVISIBLE.
            idleUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
            assertEquals(screen.getString(R.string.no_schedule), ((TextView) screen.findViewById(R.id.stateTitle)).getText().toString());
        } finally {
            server.clock = Clock.systemUTC();
        }
    }

    /** Days picked in quick turn: the answer for the day picked before, coming last, leaves the picked day shown. */
    @Test
    public void lateAnswerForTheDayPickedBeforeIsNotShown() throws Exception {
        CommonActivity screen = timetable().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        // a second stand-in that holds its answers until let go
        CountDownLatch letGo = new CountDownLatch(1);
        // instant() blocks on the latch, so the server cannot answer any request that reads its
        // clock until letGo is counted down. withZone hands back an ordinary system clock.
        TransitServer slow = TransitServer.start(0);
        slow.clock = new Clock() {
            public ZoneId getZone() { return ZoneOffset.UTC; }
            public Clock withZone(ZoneId zone) { return Clock.system(zone); }
            public Instant instant() {
                try { letGo.await(); } catch (InterruptedException ignored) { }
                return Instant.now();
            }
        };
        RequestQueue queue = RequestQueueSingleton.getInstance(app).getRequestQueue();
        // A copy-on-write list, since the listener adds to it while the test thread reads it.
        List<String> answered = new CopyOnWriteArrayList<>();
        RequestQueue.RequestFinishedListener<Object> done = r -> answered.add(r.getUrl());
        queue.addRequestFinishedListener(done);
        Spinner days = screen.findViewById(R.id.spinner);
        try {
            // Only the day-1 request goes to the slow server. The base URL is switched back once
            // it has arrived, so day 2 goes to the normal server.
            ApiConfig.setBaseUrl("http://127.0.0.1:" + slow.port() + "/");
            days.setSelection(1);
            idleUntil(() -> !slow.served.isEmpty());
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            days.setSelection(2);
            // Requests are told apart by the day parameter at the end of their URL.
            idleUntil(() -> answered.stream().anyMatch(u -> u.endsWith("day=2")));
            // The adapter showing day 2, kept to check that the late answer does not replace it.
            RecyclerView.Adapter<?> picked = list.getAdapter();
            // Releasing the slow server makes the day-1 answer finish last.
            letGo.countDown();
            idleUntil(() -> answered.stream().anyMatch(u -> u.endsWith("day=1")));
            assertTrue(answered.stream().anyMatch(u -> u.endsWith("day=1")));
            // The same adapter instance means the late day-1 answer was dropped.
            assertSame(picked, list.getAdapter());
        } finally {
            // Counted down again so the slow server is not left blocked if an assertion failed
            // first; a second countDown has no further effect.
            letGo.countDown();
            queue.removeRequestFinishedListener(done);
            ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
            slow.stop();
        }
    }

    /** The web page, the timetable and the alerts, recreated by the system (as on a rotation), show the same again. */
    @Test
    public void recreatedScreensShowTheSameAgain() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openHelpPage(from);
        ActivityController<CommonActivity> web = Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity, as after a rotation.
        web.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.get().getString(R.string.help_url), shadowOf((WebView) web.get().findViewById(R.id.webView)).getLastLoadedUrl());

        ActivityController<CommonActivity> stop = timetable();
        idleUntil(() -> !items(stop.get()).isEmpty());
        stop.recreate();
        // Waits again, because the rebuilt activity loads its list anew.
        idleUntil(() -> !items(stop.get()).isEmpty());
        assertFalse(items(stop.get()).isEmpty());
        assertTrue(((TextView) stop.get().findViewById(R.id.titleText)).getText().length() > 0);

        // With no alert list passed in, the screen fetches alerts for the agency from the server.
        UiHelper.openServiceAlerts(from, -1, "mta", null);
        ActivityController<CommonActivity> alerts = Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        alerts.recreate();
        idleUntil(() -> !items(alerts.get()).isEmpty());
        assertEquals("Metro Transit Authority", items(alerts.get()).get(0).getHeader());
    }

    @Test
    public void alertsAreGroupedUnderHeadersFromTheServerOrTheIntent() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openServiceAlerts(from, -1, "mta", null);
        CommonActivity screen = open(from);
        idleUntil(() -> !items(screen).isEmpty());
        List<CommonModel> alerts = items(screen);
        // The first row, of type 4, carries the agency header; rows of type 14 carry the alerts.
        assertEquals(4, alerts.get(0).getType());
        assertEquals("Metro Transit Authority", alerts.get(0).getHeader());
        assertEquals(14, alerts.get(1).getType());
        assertEquals("M5 Maple Avenue: detour", alerts.get(1).getAlert().getTitle());
        // The empty-view text is set to the alerts title.
        assertEquals(screen.getString(R.string.service_alerts_title), ((TextView) screen.findViewById(R.id.tv_empty_view)).getText().toString());

        // Clearing the log lets the final assertion prove that a passed-in list is shown without
        // any request.
        server.served.clear();
        Alert given = new Alert();
        given.setTitle("Given alert");
        List<Alert> list = new ArrayList<>();
        list.add(given);
        UiHelper.openServiceAlerts(from, -1, "mta", list);
        CommonActivity withAlerts = open(from);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Given alert", items(withAlerts).get(0).getAlert().getTitle());
        assertTrue(server.served.isEmpty());
    }

    @Test
    public void menuShortcutReachesTheHomeScreenWhichOpensItsScreen() throws Exception {
        MainActivity home = home();
        UiHelper.openNavigationDrawer(home, 1055);
        // The menu is started for a result, so its choice comes back to the home screen.
        Intent toMenu = shadowOf(home).getNextStartedActivityForResult().intent;
        CommonActivity menu = Robolectric.buildActivity(CommonActivity.class, toMenu).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = menu.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it bind view holders; without this,
        // findViewHolderForAdapterPosition finds none.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        int alertsRow = -1;
        // Finds the last row whose header matches the nearby_stops string.
        for (int i = 0; i < items(menu).size(); i++)
            if (menu.getString(R.string.nearby_stops).equals(items(menu).get(i).getHeader())) alertsRow = i;
        rows.findViewHolderForAdapterPosition(alertsRow).itemView.performClick();
        // Clicking the row is expected to finish the menu.
        assertTrue(menu.isFinishing());

        // Robolectric does not pass results between activities, so the menu's result code is fed
        // to home by hand, with no data.
        shadowOf(home).receiveResult(toMenu, shadowOf(menu).getResultCode(), null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("serviceAlert", opened.getStringExtra(MyIntent.which));
        assertEquals("mta", opened.getStringExtra(MyIntent.agency));
    }

    @Test
    public void changeCityStoresThePickedCity() throws Exception {
        MainActivity home = home();
        UiHelper.openNavigationDrawer(home, 1055);
        Intent toMenu = shadowOf(home).getNextStartedActivityForResult().intent;
        // Feeds result code 1007 straight to home without building the menu, which is expected to
        // open a city picker dialog.
        shadowOf(home).receiveResult(toMenu, 1007, null);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first city's label is kept to compare with the saved pref.
        String city = picker.getListView().getAdapter().getItem(0).toString();
        picker.getListView().performItemClick(null, 0, 0);
        assertEquals(city, PrefsHelper.getStringPref(app, PrefKey.AGENCY_CITY));
        // Picking a city also starts SetupActivity.
        assertEquals(SetupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageOpensInsideTheApp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openHelpPage(from);
        CommonActivity screen = open(from);
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView page = screen.findViewById(R.id.webView);
        assertEquals(screen.getString(R.string.help_url), shadowOf(page).getLastLoadedUrl());
        // The in-app page is expected to run with JavaScript enabled.
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void menuStopCodeSearchOpensTheStopsPredictions() throws Exception {
        // Turns on OLD_FUNCTIONALITY_ENABLE before the menu is built.
        PrefsHelper.setIntForKey(app, PrefKey.OLD_FUNCTIONALITY_ENABLE, 1);
        List<List<CommonModel>> cities = new ArrayList<>();
        // The fetch fills cities through its success callback and ignores errors, so a failure
        // shows up only as the wait timing out.
        new app.transit.api.TransitApi(app).fetchCities(70, cities::add, error -> { });
        idleUntil(() -> !cities.isEmpty());
        // Stores the first city's routes so the stop-code search can find stop 2002.
        App.getAppStore(app).insertRoutes(cities.get(0).get(0).getCity());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.openNavigationDrawer(from, 1055);
        CommonActivity menu = Robolectric.buildActivity(CommonActivity.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = menu.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Clicks each row whose header matches the settings string.
        for (int i = 0; i < items(menu).size(); i++)
            if (menu.getString(R.string.settings).equals(items(menu).get(i).getHeader()))
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        ((Spinner) menu.findViewById(R.id.spinner)).setSelection(1);
        ((TextView) menu.findViewById(R.id.editText)).setText("2002");
        // The spinner choice and the stop code are set before the search button is clicked.
        menu.findViewById(R.id.button).performClick();
        // The search answers asynchronously and then finishes the menu.
        idleUntil(menu::isFinishing);
        Intent predictions = shadowOf(menu).getNextStartedActivity();
        assertEquals(PredictionActivity.class.getName(), predictions.getComponent().getClassName());
        assertEquals("Maple Ave at Harbour St", predictions.getStringExtra(MyIntent.stopName));
        // The menu returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
    }
}
