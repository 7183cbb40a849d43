/*
 * Checks TransitDatabase2 under Robolectric. A City is parsed with Gson from JSON text, stored
 * with insertRoutes, and read back through getAgencies and getRoutes using comma-separated filters
 * of quoted agency names. The helpers build that JSON and flatten result rows to strings, so a
 * whole list compares in one assertion. The second test expects a failed insert to leave the
 * previously saved city's rows exactly as they were.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mellavio.transitprediction.Database.Model.Agency;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.CommonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransitDatabase2Test {
    /**
     * Template for one route object: the three %s fill the short name, the long name and the
     * branch, in that order; colours and route type are fixed.
     */
    private static final String ROUTE = "{\"route_short_name\":\"%s\",\"route_long_name\":\"%s\",\"routeBranch\":\"%s\","
            + "\"route_color\":\"DA291C\",\"route_text_color\":\"FFFFFF\",\"route_type\":0}";

    /**
     * Builds agency JSON in which friendlyName is the upper-cased name; routes is spliced in raw,
     * so it must already be route objects joined by commas.
     */
    private static String agency(String name, String title, String routes) {
        return "{\"name\":\"" + name + "\",\"friendlyName\":\"" + name.toUpperCase() + "\",\"title\":\"" + title
                + "\",\"color\":\"DA291C\",\"textColor\":\"FFFFFF\",\"dataSource\":1,\"routes\":[" + routes + "]}";
    }

    private static City city(String agencies) {
        return new Gson().fromJson("{\"name\":\"New York\",\"state\":\"New York\",\"country\":\"US\",\"agencies\":[" + agencies + "]}", City.class);
    }

    /**
     * Flattens result rows: a type 4 row gives its header (an agency title in these tests), and
     * any other row gives agency and route tag, e.g. "ttc:501".
     */
    private static List<String> rows(List items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            CommonModel m = (CommonModel) o;
            out.add(m.getType() == 4 ? m.getHeader() : m.getRoute().getAgency() + ":" + m.getRoute().getTag());
        }
        return out;
    }

    @Test
    public void savedCityGivesAgenciesAndRoutesForTheAgencyFilter() {
        TransitDatabase2 db = new TransitDatabase2(RuntimeEnvironment.getApplication());
        City city = city(agency("ttc", "Harbour Transit", String.format(ROUTE, "501", "Harbourfront", "501") + ","
                + String.format(ROUTE, "510", "Central", "510")) + "," + agency("mta", "Metro Transit", String.format(ROUTE, "M5", "Maple", "M5"))
                + "," + agency("o'hara", "O'Hara Lines", String.format(ROUTE, "1", "Shuttle", "1")));
        assertTrue(db.insertRoutes(city));
        // getAgencyNames quotes each name and doubles an embedded apostrophe, so o'hara becomes
        // 'o''hara'; the getters below take this string as their filter.
        assertEquals("'ttc','mta','o''hara'", city.getAgencyNames());

        // The filter may have spaces after commas; exactly the two named agencies come back, mta
        // first.
        List<Agency> agencies = db.getAgencies("'mta', 'o''hara'");
        assertEquals(2, agencies.size());
        assertEquals("mta", agencies.get(0).getName());
        assertEquals("O'Hara Lines", agencies.get(1).getTitle());
        // Each agency gives a header row followed by its routes, so three agencies with four
        // routes give seven rows.
        assertEquals(List.of("Harbour Transit", "ttc:501", "ttc:510", "Metro Transit", "mta:M5", "O'Hara Lines", "o'hara:1"),
                rows(db.getRoutes(city.getAgencyNames())));
        // A bare name without quotes still selects mta alone, and an empty filter gives no rows
        // rather than every row.
        assertEquals(List.of("Metro Transit", "mta:M5"), rows(db.getRoutes("mta")));
        assertTrue(db.getRoutes("").isEmpty());
    }

    @Test
    public void aCityThatFailsToSaveLeavesTheSavedOneInPlace() {
        TransitDatabase2 db = new TransitDatabase2(RuntimeEnvironment.getApplication());
        assertTrue(db.insertRoutes(city(agency("ttc", "Harbour Transit", String.format(ROUTE, "501", "Harbourfront", "501")))));
        // a route without a name can't be stored
        assertFalse(db.insertRoutes(city(agency("mta", "Metro Transit", "{\"route_long_name\":\"Maple\",\"routeBranch\":\"M5\"}"))));
        // After the failed insert, ttc's rows remain and no mta header appears, so a failed save
        // must neither clear nor partly write the stored city.
        assertEquals(List.of("Harbour Transit", "ttc:501"), rows(db.getRoutes("'ttc','mta'")));
        // one without a branch or colours is
        assertTrue(db.insertRoutes(city(agency("mta", "Metro Transit", "{\"route_short_name\":\"M4\",\"route_long_name\":\"Pier\"}"))));
        // A successful insert replaces the saved city as a whole: ttc's rows are gone and only
        // mta's M4 remains.
        assertEquals(List.of("Metro Transit", "mta:M4"), rows(db.getRoutes("'ttc','mta'")));
        assertTrue(db.insertRoutes(city(agency("mta", "Metro Transit", String.format(ROUTE, "M5", "Maple", "M5")))));
        // Saving mta again swaps M4 for M5 rather than adding a second route.
        assertEquals(List.of("Metro Transit", "mta:M5"), rows(db.getRoutes("'ttc','mta'")));
    }
}
