/*
 * Runs TransitApi against a TransitServer started on a free port, pointing ApiConfig at it and
 * clearing the server's served list before each test, so path assertions see only that test's
 * requests. Each API call takes a success and an error listener; run turns that into a wait that
 * idles the Robolectric main looper until one of them fires, and ok or status then pull out the
 * value or the HTTP status code. The tests cover the city catalogue, stops and paths, the XML
 * prediction feed and its JSON fallback, branch sorting, scheduled arrivals, alerts, and the
 * address, weather, trip and account endpoints.
 */
package app.transit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Xml;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellavio.transitprediction.Database.Model.Alert;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Direction;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Database.Model.StopAndPath;
import com.mellavio.transitprediction.Model.CalculateTripRemainingTimeResponse;
import com.mellavio.transitprediction.Model.CrowdSource;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.Model.Register;
import com.mellavio.transitprediction.Model.RegisterResponse;
import com.mellavio.transitprediction.Model.RoutePath;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.Model.Vehicle;
import com.mellavio.transitprediction.Model.Request.CalculateTripRemainingTimeRequest;
import com.mellavio.transitprediction.Model.Request.GetRoutePathByAgenciesRequest;
import com.mellavio.transitprediction.Model.Request.UserData;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BiConsumer;

import transitserver.TransitServer;
import util.ApiConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitApiTest {
    static TransitServer server;
    TransitApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port; port() reports it for the base URL.
        server = TransitServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // ApiConfig's base URLs are static fields, so they are set again before every test and
        // before the TransitApi is built.
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        api = new TransitApi(RuntimeEnvironment.getApplication());
        server.served.clear();
    }

    /** Runs one call, idling the main looper until its listener or error listener is called. */
    static <T> Object[] run(BiConsumer<Response.Listener<T>, Response.ErrorListener> call) throws InterruptedException {
        // out holds the value, the error and a done flag; the flag stays null until a callback
        // runs, so a success with a null value still counts as an answer.
        Object[] out = new Object[3];
        call.accept(v -> { out[0] = v; out[2] = true; }, e -> { out[1] = e; out[2] = true; });
        // Volley delivers responses on the main looper, which Robolectric runs only when idled, so
        // the loop idles it every 10 ms until a callback fires or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10000; out[2] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", out[2]);
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T ok(BiConsumer<Response.Listener<T>, Response.ErrorListener> call) throws InterruptedException {
        Object[] out = run(call);
        // Fails with the error's text in the message whenever the error listener fired.
        assertNull("error " + out[1], out[1]);
        return (T) out[0];
    }

    /**
     * For calls expected to fail: reads the HTTP status from the VolleyError's network response,
     * so an error that arrives without a response makes this throw.
     */
    static int status(BiConsumer<Response.Listener<Object>, Response.ErrorListener> call) throws InterruptedException {
        VolleyError e = (VolleyError) run(call)[1];
        return e.networkResponse.statusCode;
    }

    /**
     * Route type is fixed at 0; in these tests dataSource 0 sends predictions and vehicles to the
     * XML feed and 1 sends them to the JSON endpoints.
     */
    static Stop stop(String agency, String id, String code, String route, int direction, int dataSource) {
        Stop s = new Stop();
        s.setAgency(agency);
        s.setStop_id(id);
        s.setStop_code(code);
        s.setRoute(route);
        s.setDirection_id(direction);
        s.setDataSource(dataSource);
        s.setRouteType(0);
        return s;
    }

    @Test
    public void cityCatalogueAndErrorStatus() throws Exception {
        // The first catalogue row has type 19 and searchable text holding the lower-cased city,
        // state and agency words.
        List<CommonModel> cities = ok((l, e) -> api.fetchCities(70, l, e));
        assertEquals(19, cities.get(0).getType());
        assertTrue(cities.get(0).getCity().getSearchableData().contains("new york new york ttc harbour transit commission"));

        City city = ok((l, e) -> api.fetchCityRoutes("New York", "New York", "US", l, e));
        assertEquals("ttc", city.getAgencies().get(0).getName());
        assertEquals("510", city.getAgencies().get(0).getRoutes().get(1).getRoute_short_name());

        // Raw listener casts let status accept calls whose listeners expect other value types; an
        // unknown city gives 404 and an unknown agency 400.
        assertEquals(404, status((l, e) -> api.fetchCityRoutes("Springfield", "IL", "US", (Response.Listener) l, e)));
        assertEquals(400, status((l, e) -> api.fetchStop("1004", "nowhere", (Response.Listener) l, e)));
    }

    @Test
    public void stopsRoutesAndPaths() throws Exception {
        // The nearest stop, 1003, comes first; the results include an mta stop and none with a
        // distance above 5000.
        List<Stop> near = ok((l, e) -> api.fetchNearbyStops(43.6502, -79.3800, "mta", false, l, e));
        assertEquals("1003", near.get(0).getStop_id());
        assertTrue(near.stream().anyMatch(s -> "mta".equals(s.getAgency())));
        assertTrue(near.stream().allMatch(s -> s.getDistance() <= 5000));

        Stop byCode = ok((l, e) -> api.fetchStop("1004", "ttc", l, e));
        assertEquals("Harbour St at Birch Ave", byCode.getStop_name());
        // An unknown stop code succeeds with a null stop rather than the error listener; the
        // explicit lambda parameter types let ok infer Stop.
        assertNull(ok((Response.Listener<Stop> l, Response.ErrorListener e) -> api.fetchStop("99", "ttc", l, e)));

        Route route = new Route();
        route.setRoute_short_name("510");
        route.setAgency("ttc");
        List<Direction> directions = ok((l, e) -> api.fetchDirections(route, l, e));
        // The second direction of route 510 is its 510A branch.
        assertEquals("510A", directions.get(1).getBranch());

        // the headsign goes in the query with its spaces
        StopAndPath sp = ok((l, e) -> api.fetchStopsAndPath("501", "ttc", "East - 501 Harbourfront towards Eastgate Loop", 0, 0, l, e));
        // The headsign query returns five stops, each carrying the headsign as its towards text,
        // and six shape points.
        assertEquals(5, sp.getStopsCommon().size());
        assertEquals("East - 501 Harbourfront towards Eastgate Loop", sp.getStops().get(4).getTowards());
        assertEquals(6, sp.getShapes().size());

        // Shape is written out in full because it is not imported.
        List<com.mellavio.transitprediction.Database.Model.Shape> shape = ok((l, e) -> api.fetchShapePath("501_1_20300101_0805", "501", "ttc", l, e));
        assertEquals(1, shape.get(0).getDirection_id());

        GetRoutePathByAgenciesRequest req = new GetRoutePathByAgenciesRequest();
        req.setAgencies(new String[]{"ttc", "mta"});
        req.setRouteTypes(new int[]{0, 1, 2});
        // Two agencies with three route types give two paths, the first starting at latitude
        // 43.6502.
        List<RoutePath> paths = ok((l, e) -> api.fetchRoutePaths(req, l, e));
        assertEquals(2, paths.size());
        assertEquals(43.6502, paths.get(0).getPath().get(0).getLat(), 1e-9);
    }

    @Test
    public void xmlFeedGivesPredictionsAndVehicles() throws Exception {
        // With dataSource 0 the predictions come from the XML feed alone, and the JSON predictions
        // endpoint is never asked.
        List<Prediction> ps = ok((l, e) -> api.fetchStopPredictions(stop("ttc", "1003", "1003", "501", 0, 0), false, l, e));
        assertFalse(server.served.contains("/transitData/getPredictions"));
        Prediction p = ps.get(0);
        assertEquals("501", p.getBranch());
        assertEquals("501 Harbourfront", p.getDisplayName());
        // The feed's direction and destination are joined into the towards text, and the colour
        // and route type are filled for the prediction.
        assertEquals("East to Eastgate Loop", p.getFancyTowards());
        assertEquals("FF0000", p.getRoute_color());
        assertEquals(0, p.getRoute_type());
        assertEquals(0, p.getDirection());
        assertEquals(3, p.getMinutes().size());

        // only the stop's direction; both with the optional route
        List<Vehicle> vs = ok((l, e) -> api.fetchVehicles(stop("ttc", "1003", "1003", "501", 0, 0), null, false, l, e));
        // Without the flag every vehicle sits at 43.6502 heading 90; with the flag set, a vehicle
        // at 43.6498 appears as well.
        assertTrue(!vs.isEmpty() && vs.stream().allMatch(v -> v.getLat() == 43.6502 && v.getHeading().equals("90")));
        vs = ok((l, e) -> api.fetchVehicles(stop("ttc", "1003", "1003", "501", 0, 0), null, true, l, e));
        assertTrue(vs.stream().anyMatch(v -> v.getLat() == 43.6498));
        // All three requests, the predictions and both vehicle calls, went to the feed path.
        assertEquals(Arrays.asList("/nextbus/feed", "/nextbus/feed", "/nextbus/feed"), server.served);
    }

    @Test
    public void eachFeedDirectionKeepsItsOwnDirection() throws Exception {
        XmlPullParser feed = Xml.newPullParser();
        feed.setInput(new StringReader("<body><predictions routeTag=\"501\" routeTitle=\"501-Harbourfront\"><direction title=\"West\">"
                + "<prediction minutes=\"2\" branch=\"501\" dirTag=\"501_1_501\"/></direction></predictions>"
                + "<predictions routeTag=\"510\" routeTitle=\"510-Central\"><direction title=\"North\">"
                + "<prediction minutes=\"4\" branch=\"510\" dirTag=\"510_0_510\"/></direction></predictions></body>"));
        // parsePredictions is private, so it is called by reflection on a hand-made feed holding
        // two routes in different directions.
        Method parse = TransitApi.class.getDeclaredMethod("parsePredictions", XmlPullParser.class, String.class);
        parse.setAccessible(true);
        StringBuilder directions = new StringBuilder();
        for (Object p : (List<?>) parse.invoke(api, feed, "ttc")) {
            directions.append(((Prediction) p).getBranch()).append(':').append(((Prediction) p).getDirection()).append(' ');
        }
        // Each prediction takes its direction from the middle part of its own dirTag, 1 for 501
        // and 0 for 510, so a later route does not inherit an earlier one's direction.
        assertEquals("501:1 510:0 ", directions.toString());
    }

    @Test
    public void jsonWhenTheFeedFailsOrIsNotUsed() throws Exception {
        // the feed knows no stop code 9999, so the JSON endpoint answers by stop id
        List<Prediction> ps = ok((l, e) -> api.fetchStopPredictions(stop("ttc", "1002", "9999", "501", 0, 0), false, l, e));
        // The served list shows the order: the feed first, then the JSON predictions endpoint,
        // whose prediction comes back with layout 0 and minutes.
        assertEquals(Arrays.asList("/nextbus/feed", "/transitData/getPredictions"), server.served);
        assertEquals(0, ps.get(0).getLayout());
        assertFalse(ps.get(0).getMinutes().isEmpty());

        // With dataSource 1 and agency mta, the returned prediction carries agency mta.
        ps = ok((l, e) -> api.fetchStopPredictions(stop("mta", "2001", "2001", "M5", 0, 1), true, l, e));
        assertEquals("mta", ps.get(0).getAgency());
        List<Vehicle> vs = ok((l, e) -> api.fetchVehicles(stop("ttc", "1003", "1003", "501", 1, 1), null, false, l, e));
        // For a direction 1 stop with dataSource 1, every vehicle is at 43.6498 on a trip id
        // starting 501_1_, and the last request went to the JSON vehicle endpoint.
        assertTrue(vs.stream().allMatch(v -> v.getLat() == 43.6498 && v.getTripId().startsWith("501_1_")));
        assertEquals("/transitData/getVehicleLocation", server.served.get(server.served.size() - 1));
    }

    @Test
    public void branchesSortByNumberThenSuffix() {
        List<Prediction> ps = new ArrayList<>();
        for (String b : new String[]{"X", "510A", "501", "510", "5"}) ps.add(new Prediction(b, "", "", "", null, null, (List<String>) null));
        // Expected order: by numeric prefix (5, 501, 510), a plain number before the same number
        // with a letter suffix (510 before 510A), and a branch without a number (X) last.
        TransitApi.sortPredictions(ps);
        StringBuilder order = new StringBuilder();
        for (Prediction p : ps) order.append(p.getBranch()).append(' ');
        assertEquals("5 501 510 510A X ", order.toString());
    }

    @Test
    public void scheduledArrivalsComeInTimeOrder() throws Exception {
        List<CommonModel> rows = ok((l, e) -> api.fetchScheduledArrivals("501", "1003", "1003", "ttc", 1, l, e));
        // The first row has type 28 and arrival time 800, and each later arrival time is strictly
        // greater than the one before.
        assertEquals(28, rows.get(0).getType());
        assertEquals(800, rows.get(0).getArrival().getArrival_time());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getArrival().getArrival_time() < rows.get(i).getArrival().getArrival_time());
        }
    }

    @Test
    public void alertsCarryTheirDates() throws Exception {
        List<Alert> all = ok((l, e) -> api.fetchAlertsV1("ttc", 85, "en", l, e));
        assertEquals(2, all.get(0).getLayout());
        // The second alert's creation date is about 95 minutes before now, allowing two minutes
        // either way, so the server's date is read as the right instant.
        long ago = System.currentTimeMillis() - all.get(1).getDateCreated().getTime();
        assertTrue(Math.abs(ago - 95 * 60000) < 120000);

        List<Prediction> ps = ok((l, e) -> api.fetchStopPredictions(stop("ttc", "1007", "1007", "501", 1, 0), false, l, e));
        // fetchAlerts is given the predictions just fetched for stop 1007 and returns that route's
        // alert, titled with the route's display name.
        List<Alert> onRoute = ok((l, e) -> api.fetchAlerts("ttc", "1007", "1007", ps, null, null, l, e));
        assertEquals("501 Harbourfront: stop moved", onRoute.get(0).getTitle());
        // The alert is about an hour old, so its relative time reads "1 hour ago".
        assertEquals("1 hour ago", onRoute.get(0).getTimeAgo());

        // no arrival coming: the stop's own route asks
        Prediction ended = new Prediction("501", "", "", "501", null, null, (List<String>) null);
        // A prediction with layout Disabled has no arrival coming; the route and direction passed,
        // 501 and 0, then select the same alert.
        ended.setLayout(Prediction.Disabled);
        onRoute = ok((l, e) -> api.fetchAlerts("ttc", "1007", "1007", List.of(ended), "501", "0", l, e));
        assertEquals("501 Harbourfront: stop moved", onRoute.get(0).getTitle());
    }

    @Test
    public void addressesWeatherTripAndAccount() throws Exception {
        List<CommonModel> found = ok((l, e) -> api.searchAddresses("maple", 43.65, -79.38, l, e));
        // A free-text search for "maple" gives two addresses, the best match first.
        assertEquals("96 Maple Ave", found.get(0).getAddress().getTitle());
        assertEquals(2, found.size());
        // An intersection query matches exactly one address.
        found = ok((l, e) -> api.searchAddresses("central ave & oak", 43.65, -79.38, l, e));
        assertEquals("Central Ave & Oak St", found.get(0).getAddress().getTitle());
        assertEquals(1, found.size());
        // Reverse geocoding a point returns the full address text.
        SavedAddress here = ok((l, e) -> api.reverseGeocode(43.642, -79.38, l, e));
        assertEquals("25 Central Ave, New York, NY", here.getFullAddress());

        com.mellavio.transitprediction.Model.Weather w = ok((l, e) -> api.fetchWeather("New York", null, null, l, e));
        assertEquals("New York", w.getCityName());
        List<CrowdSource> crowd = ok((l, e) -> api.fetchCrowdedVehicles("4416,4417", "ttc", l, e));
        assertEquals("4417", crowd.get(1).getVehicleId());

        // Tomorrow at 8:30 local time, so the requested departure always lies in the future.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 30);
        TripResponse trip = ok((l, e) -> api.planTrip("mta", new SavedAddress(0, 0, "12 Harbour St", 43.6500, -79.3955),
                new SavedAddress(0, 0, "300 Harbour St", 43.6504, -79.3645), new TimeOption(at.getTime()), l, e));
        Itinerary best = trip.getPlan().getItineraries().get(0);
        // The best itinerary's second leg is a TRAM on route 501, starting no more than a minute
        // before the requested time.
        assertEquals("TRAM", best.getLegs().get(1).getMode());
        assertEquals("501", best.getLegs().get(1).getRouteId());
        assertTrue(best.getStartTime() >= at.getTimeInMillis() - 60000);
        CalculateTripRemainingTimeRequest left = new CalculateTripRemainingTimeRequest();
        left.setItinerary(best);
        left.setUserData(new UserData(43.6500, -79.3955));
        CalculateTripRemainingTimeResponse remaining = ok((l, e) -> api.calculateTripRemainingTime(left, l, e));
        // Asked from the trip's start point, the remaining time equals the itinerary's duration,
        // within 2.
        assertEquals(best.getDuration(), remaining.getTripRemainingTime(), 2);

        Register r = new Register();
        r.setAppName("transit-android");
        r.setDeviceId("device");
        RegisterResponse reg = ok((l, e) -> api.registerUser(r, l, e));
        // Registration returns a non-empty token whose expiry date lies after now.
        assertFalse(reg.getToken().isEmpty());
        assertTrue(reg.getExipryDate().getTime() > System.currentTimeMillis());
        com.mellavio.transitprediction.Model.Version v = ok((l, e) -> api.getLatestVersion("transit-android", l, e));
        // The latest version reported for the app name has version code 85.
        assertEquals(85, v.getVersionCode());
    }
}
