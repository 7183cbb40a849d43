/*
 * Reads the database bundled with the app through StopDatabase under Robolectric and checks one
 * route's direction list, the stops for one direction, and its drawn paths, plus an empty answer
 * for an unknown route.
 */
package stopdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StopDatabaseTest {
    private static final String WEST = "West - 501 Harbourfront towards Westgate Loop";

    @Test
    public void bundledDatabaseGivesDirectionsStopsAndPathsOfARoute() {
        StopDatabase db = new StopDatabase(RuntimeEnvironment.getApplication());
        // List equality compares order, so the eastbound direction must come before the westbound
        // one.
        assertEquals(List.of("East - 501 Harbourfront towards Eastgate Loop", WEST), db.getTowardsList("501"));

        List stops = db.getStopsForTowards("501", WEST);
        assertEquals(5, stops.size());
        // getStopsForTowards returns a raw List, so its first element is cast to CommonModel to
        // read its type and stop.
        CommonModel first = (CommonModel) stops.get(0);
        assertEquals(6, first.getType());
        Stop stop = first.getStop();
        assertEquals("1006", stop.getStop_code());
        assertEquals("Eastgate Loop", stop.getStop_name());
        assertEquals("ttc", stop.getAgency());
        assertEquals(WEST, stop.getTowards());
        assertEquals(43.6498, stop.getStop_lat(), 1e-9);
        assertEquals(-79.364, stop.getStop_lon(), 1e-9);

        List<List<LatLng>> paths = db.getRouteShapes("501");
        assertEquals(2, paths.size());
        // The second path has six points, the last at longitude -79.396.
        assertEquals(6, paths.get(1).size());
        assertEquals(-79.396, paths.get(1).get(5).longitude, 1e-9);
        // An unknown route must give an empty list, not null, or isEmpty() would throw
        // NullPointerException.
        assertTrue(db.getTowardsList("999").isEmpty());
    }
}
