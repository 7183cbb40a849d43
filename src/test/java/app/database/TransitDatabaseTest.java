/*
 * Exercises TransitDatabase through the TransitDataSource interface on a Robolectric application
 * context, resetting it before each test so no saved rows carry over. Stops and routes are built
 * with Gson from JSON, added through the data source, then read back with getSavedItems,
 * getSavedRoutes or getSavedAddresses. titles flattens the mixed rows into strings, so section
 * headers, footers, stops, routes and scheduled stops compare as one list and the section layout
 * is checked together with the contents.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import transitdata.TransitDataSource;

@RunWith(RobolectricTestRunner.class)
public class TransitDatabaseTest {
    private Context context;
    private TransitDataSource db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The database is opened by the name appDB, and reset runs before every test, so rows
        // written by an earlier test never reach a later assertion.
        db = new TransitDatabase(context, "appDB");
        db.reset();
    }

    /**
     * Stop JSON whose stop_id and stop_code share one value, on route 501 of agency ttc;
     * isFavorite and removeFavorite are later given freshly built stops with the same fields, so
     * matching goes by content rather than by a stored id.
     */
    private static Stop stop(String code, String name) {
        return new Gson().fromJson("{\"stop_id\":\"" + code + "\",\"stop_code\":\"" + code + "\",\"stop_name\":\"" + name
                + "\",\"stop_lat\":43.65,\"stop_lon\":-79.38,\"towards\":\"East\",\"route_short_name\":\"501\",\"routeBranch\":\"501\","
                + "\"agency\":\"ttc\",\"route_color\":\"DA291C\",\"route_text_color\":\"FFFFFF\",\"route_type\":0}", Stop.class);
    }

    private static Route route(String tag) {
        return new Gson().fromJson("{\"route_short_name\":\"" + tag + "\",\"route_long_name\":\"Route " + tag
                + "\",\"routeBranch\":\"" + tag + "\",\"agency\":\"ttc\",\"route_color\":\"DA291C\",\"route_text_color\":\"FFFFFF\"}", Route.class);
    }

    /**
     * Maps rows by type: 0 gives the stop name, 3 the route tag, 29 "S:" plus the stop name, and
     * any other type its header, so section headers and the Footer row appear by their text.
     */
    private List<String> titles(List items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            CommonModel m = (CommonModel) o;
            out.add(m.getType() == 0 ? m.getStop().getStop_name() : m.getType() == 3 ? m.getRoute().getTag() : m.getType() == 29
                    ? "S:" + m.getStop().getStop_name() : m.getHeader());
        }
        return out;
    }

    @Test
    public void favouriteStopsKeepTheUsersOrderAndCanBeRenamedAndRemoved() {
        assertTrue(db.addFavorite(stop("1001", "Westgate Loop")));
        assertTrue(db.addFavorite(stop("1002", "Elm Ave")));
        assertTrue(db.isFavorite(stop("1002", "Elm Ave")));
        List items = db.getSavedItems("ttc", context);
        // Favourite stops sit under a header and end in a Footer row, in the order they were
        // added.
        assertEquals(List.of("Favourite stops", "Westgate Loop", "Elm Ave", "Footer"), titles(items));

        // The stop taken from the saved row carries the stored id that renameStop and removeStop
        // need; row 0 is the header, so index 2 is Elm Ave.
        Stop elm = ((CommonModel) items.get(2)).getStop().getNewStop();
        assertTrue(db.renameStop(elm, "Home stop"));
        List<CommonModel> reordered = new ArrayList<>(db.getSavedItems("ttc", context));
        // Moves the renamed stop from index 2 to index 1, ahead of Westgate Loop; saveStopOrder is
        // handed the whole list, header and Footer rows included.
        reordered.add(1, reordered.remove(2));
        db.saveStopOrder(reordered);
        assertEquals(List.of("Favourite stops", "Home stop", "Westgate Loop", "Footer"), titles(db.getSavedItems("ttc", context)));

        // One stop goes by its stored id, the other by its contents; afterwards isFavorite no
        // longer finds it.
        assertTrue(db.removeStop(elm.getId()));
        assertTrue(db.removeFavorite(stop("1001", "Westgate Loop")));
        assertFalse(db.isFavorite(stop("1001", "Westgate Loop")));
        // a stop without a code is stored and removed by its other keys
        Stop noCode = stop("1003", "Central Ave");
        // Both the add and the remove see a null stop code, so the row has to be matched on the
        // stop's other fields.
        noCode.setStop_code(null);
        assertTrue(db.addFavorite(noCode));
        noCode.setStop_code(null);
        assertTrue(db.removeFavorite(noCode));
        // With nothing saved, getSavedItems returns an empty list rather than a lone header and
        // footer.
        assertTrue(db.getSavedItems("ttc", context).isEmpty());
    }

    @Test
    public void savedRoutesAndScheduledStopsFollowTheFavouritesInTheirOwnSections() {
        // Routes and stops are saved interleaved, so the expected sections show grouping by kind,
        // not by the order of saving.
        db.saveRoute(route("501"), false);
        db.addFavorite(stop("1001", "Westgate Loop"));
        db.addFavorite(stop("1002", "Elm Ave"));
        db.saveRoute(route("510"), false);
        // A second save of route 510 returns false and adds no row.
        assertFalse("a route is saved once", db.saveRoute(route("510"), false));
        db.addScheduledArrival(stop("1003", "Central Ave"));
        // A route saved with recent set to false counts as a favourite, and a stop added with
        // addScheduledArrival is reported as scheduled.
        assertTrue(db.isFavorite(route("510")));
        assertTrue(db.isScheduledArrival(stop("1003", "Central Ave")));

        List items = db.getSavedItems("ttc", context);
        // Sections come as favourite stops with their Footer, then Routes, then Scheduled
        // arrivals; only the stop section ends in a footer row.
        assertEquals(List.of("Favourite stops", "Westgate Loop", "Elm Ave", "Footer", "Routes", "501", "510",
                "Scheduled arrivals", "S:Central Ave"), titles(items));
        // a route's place in the order counts among the routes, not the favourite stops
        assertEquals(2, ((CommonModel) items.get(6)).getRoute().getSort_order());

        // removeFavorite takes route 501 off, and removeScheduledStop is given the stored id read
        // from the scheduled row at index 8; once a section is empty, its header disappears as
        // well.
        db.removeFavorite(route("501"));
        db.removeScheduledStop(((CommonModel) items.get(8)).getStop().getId());
        assertEquals(List.of("Favourite stops", "Westgate Loop", "Elm Ave", "Footer", "Routes", "510"),
                titles(db.getSavedItems("ttc", context)));
    }

    @Test
    public void recentRoutesKeepTheFourNewestNewestFirst() {
        // Five recent saves; only the four newest remain, so 501, saved first, is dropped.
        for (String tag : new String[]{"501", "504", "505", "506", "510"}) {
            assertTrue(db.saveRoute(route(tag), true));
        }
        List recent = db.getSavedRoutes("ttc");
        assertEquals(List.of("510", "506", "505", "504"), titles(recent));
        assertTrue(((CommonModel) recent.get(0)).getRoute().isRecent());
        // Recent routes stay out of the saved items, which is empty here although five routes were
        // saved.
        assertTrue("recent routes are not favourites", db.getSavedItems("ttc", context).isEmpty());
    }

    @Test
    public void addressesAreListedByTypeNewestFirstAndRecentSearchesStopAtTwenty() {
        // Addresses of types 23 and 21; the same text and coordinates a second time under the same
        // type is refused with false.
        assertTrue(db.addSavedAddress("12 Harbour St", 43.65, -79.3955, 23));
        assertTrue(db.addSavedAddress("140 Harbour St", 43.6504, -79.3805, 21));
        assertTrue(db.addSavedAddress("300 Harbour St", 43.6504, -79.3645, 21));
        assertFalse("the same address once per type", db.addSavedAddress("300 Harbour St", 43.6504, -79.3645, 21));
        // Both arguments are 23 here, and the returned row carries type 23 while holding the
        // address with its text and coordinates.
        List home = db.getSavedAddresses(23, 23);
        assertEquals(1, home.size());
        CommonModel first = (CommonModel) home.get(0);
        assertEquals(23, first.getType());
        assertEquals("12 Harbour St", first.getAddress().getFullAddress());
        // The longitude is read back to within 1e-9 of what was saved.
        assertEquals(-79.3955, first.getAddress().getLon(), 1e-9);
        List favourites = db.getSavedAddresses(21, 21);
        // Newest first: 300 Harbour St, the last one saved under type 21, heads the list.
        assertEquals("300 Harbour St", ((CommonModel) favourites.get(0)).getAddress().getTitle());
        assertEquals(2, favourites.size());

        // Twenty-one saves of type 22; only the 20 newest are kept, so 1 Maple Ave is dropped, 21
        // Maple Ave comes first and 2 Maple Ave last.
        for (int i = 1; i <= 21; i++) {
            db.addSavedAddress(i + " Maple Ave", 43.6452, -79.3848, 22);
        }
        List searches = db.getSavedAddresses(22, 22);
        assertEquals(20, searches.size());
        assertEquals("21 Maple Ave", ((CommonModel) searches.get(0)).getAddress().getTitle());
        assertEquals("2 Maple Ave", ((CommonModel) searches.get(19)).getAddress().getTitle());
    }

    @Test
    public void resetEmptiesTheUsersData() {
        db.addFavorite(stop("1001", "Westgate Loop"));
        db.saveRoute(route("501"), true);
        db.addSavedAddress("12 Harbour St", 43.65, -79.3955, 24);
        // One reset clears favourite stops, recent routes and saved addresses alike.
        db.reset();
        assertTrue(db.getSavedItems("ttc", context).isEmpty());
        assertTrue(db.getSavedRoutes("ttc").isEmpty());
        assertTrue(db.getSavedAddresses(24, 24).isEmpty());
    }
}
