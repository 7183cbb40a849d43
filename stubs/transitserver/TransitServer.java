/*
 * Stand-in for the transit API server that app.transit.api.TransitApi calls (the real one can't be
 * had here): city catalogue, nearby stops, predictions in JSON and in the NextBus-style XML feed,
 * vehicle positions, directions, stops with path, shapes, stop by code, scheduled arrivals,
 * alerts, weather, address search, reverse geocode, trip plans, route paths, crowding,
 * registration, latest version and transit-map PDFs. Every answer is computed from its own data
 * file (city.json beside this file, a fictional city), the request and the clock.
 * Start: mvn -q compile exec:java -Dexec.mainClass=transitserver.TransitServer -Dexec.arguments=8080
 * Tests start it in-process with TransitServer.start(0) on a free loopback port.
 */
package transitserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on the loopback address only and keeps no state between requests besides the served log
 * and the clock; registrations are not stored. Nothing is timetabled: trips() derives every run
 * from a direction's first and last departure, day-type headway and per-stop minute offsets, and
 * predictions, vehicle positions, scheduled arrivals and trip plans all come from those runs.
 * Unknown paths, missing or unreadable parameters and any other runtime error get a plain-text
 * 400, 404 or 405 reply instead of JSON.
 */
public class TransitServer {
    public static final String DATA = "stubs/transitserver/city.json";
    static final double WALK_SPEED = 1.3; // metres per second

    private final HttpServer http;
    private final JsonObject data, city;
    private final Map<String, JsonObject> agencies = new LinkedHashMap<>();
    private final Map<String, JsonArray> stops = new LinkedHashMap<>();
    private final List<Dir> dirs = new ArrayList<>();
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Paths served, in order, so a test can see which endpoint answered. */
    public final List<String> served = new CopyOnWriteArrayList<>();
    private final ZoneId zone = ZoneId.systemDefault();
    /** The clock the answers are computed from; a test may fix it to an hour of its choice. */
    public volatile Clock clock = Clock.systemUTC();

    /** One direction of a route with its stops, stop-time offsets and schedule. */
    static class Dir {
        JsonObject route, json;
        int id, routeIndex, first, last;
        String agency, shortName, branch, headsign;
        List<String> stops = new ArrayList<>();
        int[] offsets, headway;
        List<double[]> shape = new ArrayList<>();
    }

    /** One run of a direction starting at startMs; times holds the ms it reaches each stop. */
    static class Trip {
        Dir dir;
        String id, vehicle;
        long[] times;
    }

    static class Bad extends RuntimeException {
        final int status;

        Bad(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        TransitServer s = new TransitServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
        System.out.println("Transit API stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static TransitServer start(int port) throws IOException {
        return new TransitServer(port, DATA);
    }

    public TransitServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        city = data.getAsJsonObject("city");
        for (JsonElement a : data.getAsJsonArray("agencies")) agencies.put(str(a, "name"), a.getAsJsonObject());
        for (JsonElement s : data.getAsJsonArray("stops")) stops.put(s.getAsJsonArray().get(0).getAsString(), s.getAsJsonArray());
        JsonArray routes = data.getAsJsonArray("routes");
        for (int i = 0; i < routes.size(); i++) {
            JsonObject r = routes.get(i).getAsJsonObject();
            for (JsonElement e : r.getAsJsonArray("directions")) {
                JsonObject j = e.getAsJsonObject();
                Dir d = new Dir();
                d.route = r; d.json = j; d.routeIndex = i;
                d.id = j.get("direction_id").getAsInt();
                d.agency = str(r, "agency"); d.shortName = str(r, "route_short_name");
                d.branch = str(j, "branch"); d.headsign = str(j, "headsign");
                d.first = j.get("first").getAsInt(); d.last = j.get("last").getAsInt();
                for (JsonElement s : j.getAsJsonArray("stops")) d.stops.add(s.getAsString());
                d.offsets = gson.fromJson(j.get("offsets"), int[].class);
                d.headway = gson.fromJson(j.get("headway"), int[].class);
                for (JsonElement p : j.getAsJsonArray("shape")) d.shape.add(gson.fromJson(p, double[].class));
                dirs.add(d);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        served.add(path);
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object out = answer(path, q, ex);
            if (out instanceof byte[]) {
                type = "application/pdf";
                body = (byte[]) out;
            } else if (path.endsWith("/feed")) {
                type = "text/xml; charset=utf-8";
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
            } else {
                body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Bad b) {
            status = b.status;
            body = b.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object answer(String path, Map<String, String> q, HttpExchange ex) throws IOException {
        long now = clock.millis();
        int cut = path.lastIndexOf('/', path.lastIndexOf('/') - 1);
        switch (cut < 0 ? path : path.substring(cut)) {
            case "/city/getAll":
                num(q, "version");
                return Collections.singletonList(cityJson(false));
            case "/city/getRoutesByCity":
                for (String k : new String[]{"city", "state", "country"})
                    if (!need(q, k).equalsIgnoreCase(str(city, k.equals("city") ? "name" : k))) throw new Bad(404, "no such city");
                return cityJson(true);
            case "/transitData/getNearby": {
                agency(q.get("agency"));
                double lat = dbl(q, "lat"), lon = dbl(q, "lon"), radius = q.containsKey("radius") ? dbl(q, "radius") : 1000;
                boolean group = Boolean.parseBoolean(q.get("groupByStop"));
                List<Map<String, Object>> rows = new ArrayList<>();
                Map<String, Map<String, Object>> byStop = new LinkedHashMap<>();
                for (Dir d : dirs) for (String s : d.stops) {
                    double dist = dist(lat, lon, stopLat(s), stopLon(s));
                    if (dist > radius) continue;
                    Map<String, Object> row = stopJson(d, s);
                    row.put("distance", Math.round(dist));
                    Map<String, Object> seen = byStop.get(s);
                    if (group && seen != null) seen.put("allRoutes", seen.get("allRoutes") + "," + d.shortName);
                    else { byStop.put(s, row); rows.add(row); }
                }
                rows.sort(Comparator.comparingDouble(r -> ((Number) r.get("distance")).doubleValue()));
                return rows;
            }
            case "/transitData/getPredictions": {
                String stop = stopOf(q.get("stopId"), q.get("stopCode"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Dir d : dirsAt(agency(q.get("agency")), stop, q.get("route"))) {
                    List<Trip> next = upcoming(d, stop, now, 3);
                    Map<String, Object> p = routeFields(d);
                    p.put("layout", next.isEmpty() ? 2 : 0);
                    p.put("displayName", d.branch + " " + str(d.route, "route_long_name"));
                    p.put("routeTitle", d.shortName + "-" + str(d.route, "route_long_name"));
                    p.put("direction", d.id);
                    List<Object> min = new ArrayList<>(), veh = new ArrayList<>(), trips = new ArrayList<>(), crowd = new ArrayList<>();
                    for (Trip t : next) {
                        min.add((t.times[d.stops.indexOf(stop)] - now) / 60000);
                        veh.add(t.vehicle);
                        trips.add(t.id);
                        crowd.add(crowdLevel(t.vehicle, now));
                    }
                    p.put("minutes", min); p.put("vehicles", veh); p.put("trips", trips); p.put("crowdLevels", crowd);
                    p.put("canTrackBuses", true);
                    p.put("serviceAlertExist", !alerts(d.agency, Collections.singletonList(d.shortName), stop, now).isEmpty());
                    out.add(p);
                }
                return out;
            }
            case "/transitData/getVehicleLocation": {
                List<Map<String, Object>> out = new ArrayList<>();
                String trips = q.get("trips") == null || q.get("trips").equals("null") ? "" : "," + q.get("trips");
                for (Dir d : routeDirs(agency(q.get("agency")), need(q, "route")))
                    if (!q.containsKey("directionId") || num(q, "directionId") == d.id)
                        for (Trip t : running(d, now)) {
                            if (!trips.isEmpty() && !trips.contains("," + t.id + ",")) continue;
                            Map<String, Object> v = vehicle(t, now);
                            int type = d.route.get("route_type").getAsInt();
                            v.put("layout", type == 3 ? 1 : type == 1 ? 2 : 0);
                            out.add(v);
                        }
                return out;
            }
            case "/nextbus/feed":
                return feed(q, now);
            case "/weather/get": {
                String c = q.get("city");
                if (c != null ? !c.equalsIgnoreCase(str(city, "weatherCity")) && !c.equalsIgnoreCase(str(city, "name"))
                        : dist(dbl(q, "lat"), dbl(q, "lon"), dbl(city, "lat"), dbl(city, "lon")) > 100000) throw new Bad(404, "no weather");
                JsonObject w = data.getAsJsonObject("weather").deepCopy();
                // warmest at 15:00, coldest at 03:00
                double h = LocalTime.now(clock.withZone(zone)).toSecondOfDay() / 3600.0;
                int min = w.get("tempMin").getAsInt(), max = w.get("tempMax").getAsInt();
                w.addProperty("temp", Math.round(min + (max - min) * (1 - Math.cos((h - 3) * Math.PI / 12)) / 2));
                w.addProperty("lat", dbl(city, "lat"));
                w.addProperty("lon", dbl(city, "lon"));
                return w;
            }
            case "/register/create": {
                if (!"POST".equals(ex.getRequestMethod())) throw new Bad(405, "POST only");
                JsonObject r = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (str(r, "appName") == null || str(r, "deviceId") == null) throw new Bad(400, "appName and deviceId needed");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("token", UUID.nameUUIDFromBytes((str(r, "deviceId") + now).getBytes(StandardCharsets.UTF_8)).toString());
                out.put("exipryDate", iso(now + 30L * 24 * 3600 * 1000));
                return out;
            }
            case "/transitData/ReverseGeocode": {
                double lat = dbl(q, "lat"), lon = dbl(q, "lon");
                return addresses("", lat, lon).get(0);
            }
            case "/transitData/searchAddress": {
                List<Map<String, Object>> found = addresses(need(q, "query").trim().toLowerCase(Locale.ROOT), dbl(q, "lat"), dbl(q, "lon"));
                return found.subList(0, Math.min(10, found.size()));
            }
            case "/transitData/getCrowdedVehicles": {
                agency(q.get("agency"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (String v : need(q, "vehicles").split(","))
                    if (!v.trim().isEmpty()) out.add(map("VehicleId", v.trim(), "Level", crowdLevel(v.trim(), now)));
                return out;
            }
            case "/transitData/getDirections": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Dir d : routeDirs(agency(q.get("agency")), need(q, "route")))
                    out.add(map("id", dirs.indexOf(d), "direction_id", d.id, "route_id", d.routeIndex, "trip_head_sign", d.headsign,
                            "routeBranch", d.branch, "fancyTowards", fancy(d.headsign), "route_short_name", d.shortName));
                return out;
            }
            case "/transitData/getPath": {
                String[] trip = need(q, "tripid").split("_");
                List<Dir> ds = routeDirs(agency(q.get("agency")), trip[0]);
                int dir = trip.length > 1 ? Integer.parseInt(trip[1]) : 0;
                for (Dir d : ds) if (d.id == dir) return shapes(d);
                throw new Bad(404, "no such trip");
            }
            case "/transitData/getStops": {
                int dirId = num(q, "directionId");
                for (Dir d : routeDirs(agency(q.get("agency")), need(q, "route")))
                    if (d.id == dirId) {
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (String s : d.stops) list.add(stopJson(d, s));
                        return map("stops", list, "path", shapes(d));
                    }
                throw new Bad(404, "no such direction");
            }
            case "/transitData/getStop": {
                String a = agency(q.get("agency")), code = need(q, "stopId").trim();
                for (Dir d : dirs)
                    for (String s : d.stops)
                        if (d.agency.equals(a) && (code.equals(stops.get(s).get(1).getAsString()) || code.equals(s))) return stopJson(d, s);
                return null;
            }
            case "/transitData/getScheduledArrival": {
                int day = num(q, "day");
                if (day < 0 || day > 6) throw new Bad(400, "day is 0 to 6");
                String stop = stopOf(q.get("stopId"), q.get("stopCode"));
                LocalDate date = LocalDate.now(clock.withZone(zone)).plusDays(day);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Dir d : dirsAt(agency(q.get("agency")), stop, need(q, "route")))
                    for (Trip t : trips(d, date)) {
                        int m = (int) ((t.times[d.stops.indexOf(stop)] - midnight(date)) / 60000);
                        out.add(map("route_short_name", d.shortName, "routebranch", d.branch, "trip_id", t.id,
                                "trip_headsign", d.headsign, "fancytowards", fancy(d.headsign), "arrival_time", m / 60 * 10000 + m % 60 * 100));
                    }
                out.sort(Comparator.comparingInt(r -> (Integer) r.get("arrival_time")));
                return out;
            }
            case "/transitData/getRoutePathByAgencies": {
                List<String> as = new ArrayList<>(), types = List.of(need(q, "routeTypes").split(","));
                for (String a : need(q, "agencies").split(",")) as.add(agency(a));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Dir d : dirs)
                    if (d.id == 0 && as.contains(d.agency) && types.contains(d.route.get("route_type").getAsString())) {
                        List<Object> pts = new ArrayList<>();
                        for (double[] p : d.shape) pts.add(map("lat", p[0], "lon", p[1]));
                        out.add(map("agency", d.agency, "color", str(d.route, "route_color"), "textColor", str(d.route, "route_text_color"),
                                "branch", d.branch, "shortName", d.shortName, "longName", str(d.route, "route_long_name"),
                                "routeType", d.route.get("route_type").getAsInt(), "path", pts));
                    }
                return out;
            }
            case "/transitData/planTrip_v1":
                return plan(q);
            case "/transitData/calculateTripRemainingTime": {
                // to the end of the current leg (walking from the user's position), then the later legs
                JsonObject r = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray legs = r.getAsJsonObject("itinerary").getAsJsonArray("legs");
                int pos = r.has("currentLegPosition") ? r.get("currentLegPosition").getAsInt() : 0;
                if (pos < 0 || pos >= legs.size()) throw new Bad(400, "no such leg");
                JsonObject leg = legs.get(pos).getAsJsonObject(), user = r.getAsJsonObject("userData"), to = leg.getAsJsonObject("to");
                double left = "WALK".equals(str(leg, "mode")) && user != null && user.has("lon")
                        ? dist(dbl(user, "lat"), dbl(user, "lon"), dbl(to, "lat"), dbl(to, "lon")) / WALK_SPEED
                        : Math.max(0, leg.get("endTime").getAsLong() - now) / 1000.0;
                for (int i = pos + 1; i < legs.size(); i++) left += legs.get(i).getAsJsonObject().get("duration").getAsLong();
                return map("tripRemainingTime", Math.round(left));
            }
            case "/transitAlert/getV1": {
                String a = agency(q.get("agency"));
                num(q, "version");
                List<Map<String, Object>> out = new ArrayList<>();
                out.add(map("layout", 2, "title", str(agencies.get(a), "title")));
                out.addAll(alerts(a, null, null, now));
                return out;
            }
            case "/transitAlert/getByRoutes":
                return alerts(agency(q.get("agency")), List.of(need(q, "routes").split(";")), q.get("stopId"), now);
            case "/appVersion/getLatest":
                need(q, "appName");
                return data.get("version");
            case "/download/pdf":
                return pdf(need(q, "name"));
            default:
                throw new Bad(404, "no such endpoint " + path);
        }
    }

    // ---------------------------------------------------------------- schedule

    private long midnight(LocalDate date) {
        return date.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** Every trip of d that starts on date; the headway depends on weekday, Saturday or Sunday (0: none). */
    private List<Trip> trips(Dir d, LocalDate date) {
        DayOfWeek w = date.getDayOfWeek();
        int headway = d.headway[w == DayOfWeek.SATURDAY ? 1 : w == DayOfWeek.SUNDAY ? 2 : 0];
        JsonObject agency = agencies.get(d.agency);
        List<Trip> out = new ArrayList<>();
        for (int m = d.first, i = 0; headway > 0 && m <= d.last; m += headway, i++) {
            Trip t = new Trip();
            t.dir = d;
            t.id = String.format(Locale.ENGLISH, "%s_%d_%s_%04d", d.shortName, d.id, date.format(DateTimeFormatter.BASIC_ISO_DATE), m / 60 * 100 + m % 60);
            t.vehicle = String.valueOf(agency.get("vehicleBase").getAsInt() + d.routeIndex * 60 + d.id * 30 + i % 30);
            t.times = new long[d.offsets.length];
            for (int k = 0; k < d.offsets.length; k++) t.times[k] = midnight(date) + (m + d.offsets[k]) * 60000L;
            out.add(t);
        }
        return out;
    }

    /** Trips around now: yesterday's late runs, today's and tomorrow's. */
    private List<Trip> tripsAround(Dir d, long now) {
        LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
        List<Trip> out = new ArrayList<>();
        for (int i = -1; i <= 1; i++) out.addAll(trips(d, today.plusDays(i)));
        return out;
    }

    private List<Trip> upcoming(Dir d, String stop, long now, int count) {
        int k = d.stops.indexOf(stop);
        List<Trip> out = new ArrayList<>();
        for (Trip t : tripsAround(d, now))
            if (t.times[k] >= now && t.times[k] < now + 3 * 3600 * 1000L && out.size() < count) out.add(t);
        return out;
    }

    private List<Trip> running(Dir d, long now) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : tripsAround(d, now)) if (t.times[0] <= now && now <= t.times[t.times.length - 1]) out.add(t);
        return out;
    }

    /** Position reported at the last 15-second report: between the two stops the trip is at. */
    private Map<String, Object> vehicle(Trip t, long now) {
        long secs = (now / 1000) % 15, at = Math.max(t.times[0], now - secs * 1000);
        int k = 0;
        while (k < t.times.length - 2 && at >= t.times[k + 1]) k++;
        double f = Math.min(1, (at - t.times[k]) / (double) (t.times[k + 1] - t.times[k]));
        String a = t.dir.stops.get(k), b = t.dir.stops.get(k + 1);
        double lat = stopLat(a) + (stopLat(b) - stopLat(a)) * f, lon = stopLon(a) + (stopLon(b) - stopLon(a)) * f;
        double y = Math.sin(Math.toRadians(stopLon(b) - stopLon(a))) * Math.cos(Math.toRadians(stopLat(b)));
        double x = Math.cos(Math.toRadians(stopLat(a))) * Math.sin(Math.toRadians(stopLat(b)))
                - Math.sin(Math.toRadians(stopLat(a))) * Math.cos(Math.toRadians(stopLat(b))) * Math.cos(Math.toRadians(stopLon(b) - stopLon(a)));
        long heading = Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        return map("id", t.vehicle, "lat", round(lat), "lon", round(lon), "heading", String.valueOf(heading),
                "secSinceReport", String.valueOf(secs), "isPredictable", "true", "tripId", t.id,
                "dirTag", t.dir.shortName + "_" + t.dir.id + "_" + t.dir.branch);
    }

    private int crowdLevel(String vehicle, long now) {
        int hour = Instant.ofEpochMilli(now).atZone(zone).getHour();
        boolean peak = data.getAsJsonObject("crowding").getAsJsonArray("peakHours").contains(new com.google.gson.JsonPrimitive(hour));
        return (peak ? 2 : 1) + (vehicle.hashCode() % 3 == 0 ? 1 : 0);
    }

    // ---------------------------------------------------------------- XML feed

    private String feed(Map<String, String> q, long now) {
        String a = agency(q.get("a"));
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<body copyright=\"stand-in data\">\n");
        switch (need(q, "command")) {
            case "predictions": {
                String stop = q.containsKey("stopId") ? stopOf(null, q.get("stopId")) : stopOf(need(q, "s"), null);
                Map<String, List<Dir>> byRoute = new LinkedHashMap<>();
                for (Dir d : dirsAt(a, stop, q.get("r"))) byRoute.computeIfAbsent(d.shortName, k -> new ArrayList<>()).add(d);
                for (List<Dir> ds : byRoute.values()) {
                    Dir r = ds.get(0);
                    x.append(String.format("<predictions agencyTitle=\"%s\" routeTitle=\"%s-%s\" routeTag=\"%s\" stopTitle=\"%s\" stopTag=\"%s\">\n",
                            esc(str(agencies.get(a), "title")), r.shortName, esc(str(r.route, "route_long_name")), r.shortName,
                            esc(stops.get(stop).get(2).getAsString()), stop));
                    for (Dir d : ds) {
                        List<Trip> next = upcoming(d, stop, now, 3);
                        if (next.isEmpty()) continue;
                        x.append("<direction title=\"").append(esc(d.headsign)).append("\">\n");
                        for (Trip t : next) {
                            long at = t.times[d.stops.indexOf(stop)];
                            x.append(String.format(Locale.ENGLISH, "<prediction epochTime=\"%d\" seconds=\"%d\" minutes=\"%d\" isDeparture=\"false\" "
                                            + "branch=\"%s\" dirTag=\"%s_%d_%s\" vehicle=\"%s\" tripTag=\"%s\"/>\n",
                                    at, (at - now) / 1000, (at - now) / 60000, d.branch, d.shortName, d.id, d.branch, t.vehicle, t.id));
                        }
                        x.append("</direction>\n");
                    }
                    x.append("</predictions>\n");
                }
                break;
            }
            case "vehicleLocations":
                for (Dir d : routeDirs(a, need(q, "r")))
                    for (Trip t : running(d, now)) {
                        Map<String, Object> v = vehicle(t, now);
                        x.append(String.format("<vehicle id=\"%s\" routeTag=\"%s\" dirTag=\"%s\" lat=\"%s\" lon=\"%s\" secsSinceReport=\"%s\" "
                                        + "predictable=\"true\" heading=\"%s\" speedKmHr=\"20\"/>\n", v.get("id"), d.shortName, v.get("dirTag"),
                                v.get("lat"), v.get("lon"), v.get("secSinceReport"), v.get("heading")));
                    }
                x.append("<lastTime time=\"").append(now).append("\"/>\n");
                break;
            default:
                throw new Bad(400, "unknown command");
        }
        return x.append("</body>\n").toString();
    }

    // ---------------------------------------------------------------- trip plan

    /** The best ride on each direction (walk, ride, walk) and the walk alone, fastest first. */
    private Object plan(Map<String, String> q) {
        String[] f = need(q, "fromPlace").split(","), t = need(q, "toPlace").split(",");
        double fl = Double.parseDouble(f[0]), fo = Double.parseDouble(f[1]), tl = Double.parseDouble(t[0]), to = Double.parseDouble(t[1]);
        boolean arriveBy = Boolean.parseBoolean(q.get("arriveBy"));
        long when = when(need(q, "date"), need(q, "time"));
        Map<String, Object> from = place("Origin", fl, fo, null), dest = place("Destination", tl, to, null);
        List<Map<String, Object>> its = new ArrayList<>();
        double direct = dist(fl, fo, tl, to);
        if (direct < 3000) {
            long dur = Math.round(direct / WALK_SPEED);
            long start = arriveBy ? when - dur * 1000 : when;
            its.add(itinerary(Collections.singletonList(walk(from, dest, start, dur))));
        }
        for (Dir d : dirs) {
            int bi = -1, ai = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < d.stops.size(); i++)
                for (int j = i + 1; j < d.stops.size(); j++) {
                    double cost = (dist(fl, fo, stopLat(d.stops.get(i)), stopLon(d.stops.get(i))) + dist(stopLat(d.stops.get(j)),
                            stopLon(d.stops.get(j)), tl, to)) / WALK_SPEED + (d.offsets[j] - d.offsets[i]) * 60;
                    if (cost < best) { best = cost; bi = i; ai = j; }
                }
            String b = d.stops.get(bi), e = d.stops.get(ai);
            long w1 = Math.round(dist(fl, fo, stopLat(b), stopLon(b)) / WALK_SPEED), w2 = Math.round(dist(stopLat(e), stopLon(e), tl, to) / WALK_SPEED);
            if (best >= direct / WALK_SPEED || w1 > 1500 || w2 > 1500) continue;
            Trip pick = null;
            for (Trip tr : tripsAround(d, when)) {
                if (!arriveBy && tr.times[bi] >= when + w1 * 1000) { pick = tr; break; }
                if (arriveBy && tr.times[ai] <= when - w2 * 1000) pick = tr;
            }
            if (pick == null) continue;
            Map<String, Object> bp = place(stops.get(b).get(2).getAsString(), stopLat(b), stopLon(b), b),
                    ep = place(stops.get(e).get(2).getAsString(), stopLat(e), stopLon(e), e);
            List<Map<String, Object>> legs = new ArrayList<>();
            legs.add(walk(from, bp, pick.times[bi] - w1 * 1000, w1));
            List<Object> mid = new ArrayList<>();
            List<double[]> geo = new ArrayList<>();
            for (int k = bi; k <= ai; k++) {
                String s = d.stops.get(k);
                geo.add(new double[]{stopLat(s), stopLon(s)});
                if (k > bi && k < ai) mid.add(place(stops.get(s).get(2).getAsString(), stopLat(s), stopLon(s), s));
            }
            int type = d.route.get("route_type").getAsInt();
            Map<String, Object> ride = leg(type == 0 ? "TRAM" : type == 1 ? "SUBWAY" : "BUS", bp, ep, pick.times[bi], pick.times[ai], geo);
            ride.putAll(map("routeType", type, "routeId", d.shortName, "routeShortName", d.shortName, "routeLongName", str(d.route, "route_long_name"),
                    "routeBranch", d.branch, "routeColor", str(d.route, "route_color"), "routeTextColor", str(d.route, "route_text_color"),
                    "agencyId", d.agency, "agencyName", str(agencies.get(d.agency), "friendlyName"), "headsign", d.headsign,
                    "fancyHeadsign", fancy(d.headsign), "tripId", pick.id, "intermediateStops", mid, "transitLeg", true));
            legs.add(ride);
            legs.add(walk(ep, dest, pick.times[ai], w2));
            its.add(itinerary(legs));
        }
        if (its.isEmpty()) throw new Bad(404, "no trip found");
        its.sort(Comparator.comparingLong(i -> (Long) i.get("duration")));
        return map("plan", map("date", when, "from", from, "to", dest, "itineraries", its.subList(0, Math.min(3, its.size()))));
    }

    /** Date and time as the app's TimeOption sends them; an unreadable one is a bad request. */
    private long when(String date, String time) {
        LocalDate d = null;
        for (String p : new String[]{"yyyy-MM-dd", "MM-dd-yyyy", "MM/dd/yyyy", "yyyyMMdd"})
            try { d = LocalDate.parse(date, DateTimeFormatter.ofPattern(p, Locale.ENGLISH)); break; } catch (RuntimeException ignored) { }
        LocalTime t = null;
        for (String p : new String[]{"H:mm", "HH:mm:ss", "h:mma", "h:mm a", "hh:mma", "hh:mm a"})
            try { t = LocalTime.parse(time.toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern(p, Locale.ENGLISH)); break; } catch (RuntimeException ignored) { }
        if (d == null || t == null) throw new Bad(400, "bad date or time");
        return LocalDateTime.of(d, t).atZone(zone).toInstant().toEpochMilli();
    }

    private Map<String, Object> place(String name, double lat, double lon, String stopId) {
        return map("name", name, "lat", lat, "lon", lon, "stopId", stopId);
    }

    private Map<String, Object> walk(Map<String, Object> from, Map<String, Object> to, long start, long seconds) {
        List<double[]> geo = List.of(new double[]{(Double) from.get("lat"), (Double) from.get("lon")}, new double[]{(Double) to.get("lat"), (Double) to.get("lon")});
        Map<String, Object> l = leg("WALK", from, to, start, start + seconds * 1000, geo);
        l.put("intermediateStops", new ArrayList<>());
        l.put("transitLeg", false);
        return l;
    }

    private Map<String, Object> leg(String mode, Map<String, Object> from, Map<String, Object> to, long start, long end, List<double[]> geo) {
        double d = 0;
        for (int i = 1; i < geo.size(); i++) d += dist(geo.get(i - 1)[0], geo.get(i - 1)[1], geo.get(i)[0], geo.get(i)[1]);
        return map("mode", mode, "from", from, "to", to, "startTime", start, "endTime", end, "duration", (end - start) / 1000,
                "distance", Math.round(d), "legGeometry", map("points", polyline(geo), "length", geo.size()));
    }

    private Map<String, Object> itinerary(List<Map<String, Object>> legs) {
        long start = (Long) legs.get(0).get("startTime"), end = (Long) legs.get(legs.size() - 1).get("endTime"), walk = 0;
        for (Map<String, Object> l : legs) if (l.get("mode").equals("WALK")) walk += (Long) l.get("duration");
        return map("duration", (end - start) / 1000, "startTime", start, "endTime", end, "walkTime", walk,
                "transitTime", (end - start) / 1000 - walk, "transfers", 0, "legs", legs);
    }

    /** Google's encoded polyline of the points (1e5 precision). */
    static String polyline(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pl = 0, pn = 0;
        for (double[] p : pts) {
            long la = Math.round(p[0] * 1e5), lo = Math.round(p[1] * 1e5);
            for (long v : new long[]{la - pl, lo - pn}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                sb.append((char) (v + 63));
            }
            pl = la;
            pn = lo;
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- JSON pieces

    private Map<String, Object> cityJson(boolean withRoutes) {
        Map<String, Object> c = gson.fromJson(city, LinkedHashMap.class);
        List<Object> list = new ArrayList<>();
        for (JsonObject a : agencies.values()) {
            Map<String, Object> m = gson.fromJson(a, LinkedHashMap.class);
            m.remove("vehicleBase");
            if (withRoutes) {
                List<Object> routes = new ArrayList<>();
                for (Dir d : dirs)
                    if (d.id == 0 && d.agency.equals(str(a, "name"))) {
                        Map<String, Object> r = routeFields(d);
                        r.put("route_short_name", d.shortName);
                        r.put("route_long_name", str(d.route, "route_long_name"));
                        routes.add(r);
                    }
                m.put("routes", routes);
            }
            list.add(m);
        }
        c.put("agencies", list);
        return c;
    }

    /** The route, branch, colour and agency keys that stops and predictions share. */
    private Map<String, Object> routeFields(Dir d) {
        JsonObject a = agencies.get(d.agency);
        return map("route", d.shortName, "routeBranch", d.branch, "towards", d.headsign, "fancyTowards", fancy(d.headsign),
                "route_type", d.route.get("route_type").getAsInt(), "route_color", str(d.route, "route_color"),
                "route_text_color", str(d.route, "route_text_color"), "agency", d.agency, "agency_friendly_name", str(a, "friendlyName"),
                "agency_color", str(a, "color"), "agency_text_color", str(a, "textColor"));
    }

    private Map<String, Object> stopJson(Dir d, String s) {
        JsonArray st = stops.get(s);
        Map<String, Object> m = routeFields(d);
        m.remove("route");
        m.putAll(map("stop_id", s, "stop_code", st.get(1).getAsString(), "stop_name", st.get(2).getAsString(), "stop_lat", stopLat(s),
                "stop_lon", stopLon(s), "direction_id", d.id, "route_short_name", d.shortName, "route_long_name", str(d.route, "route_long_name"),
                "dataSource", agencies.get(d.agency).get("dataSource").getAsInt(), "allRoutes", d.shortName, "sort_order", d.stops.indexOf(s)));
        return m;
    }

    private List<Map<String, Object>> shapes(Dir d) {
        List<Map<String, Object>> out = new ArrayList<>();
        double travelled = 0;
        for (int i = 0; i < d.shape.size(); i++) {
            double[] p = d.shape.get(i);
            if (i > 0) travelled += dist(d.shape.get(i - 1)[0], d.shape.get(i - 1)[1], p[0], p[1]);
            out.add(map("id", i + 1, "shape_pt_lat", p[0], "shape_pt_lon", p[1], "shape_dist_traveled", Math.round(travelled),
                    "shape_pt_sequence", i + 1, "direction_id", d.id));
        }
        return out;
    }

    /** Alerts of the agency, for any of the routes or the stop when given, newest first. */
    private List<Map<String, Object>> alerts(String agency, List<String> routes, String stop, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 0;
        for (JsonElement e : data.getAsJsonArray("alerts")) {
            JsonObject a = e.getAsJsonObject();
            id++;
            if (!agency.equals(str(a, "agency"))) continue;
            boolean hit = routes == null;
            for (JsonElement r : a.getAsJsonArray("affectedRoutes")) hit |= routes != null && routes.contains(r.getAsString());
            for (JsonElement s : a.getAsJsonArray("affectedStops")) hit |= s.getAsString().equals(stop);
            if (!hit) continue;
            String created = iso(now - a.get("minutesAgo").getAsLong() * 60000);
            out.add(map("id", id, "layout", 0, "title", str(a, "title"), "description", str(a, "description"),
                    "affectedRoutes", a.get("affectedRoutes"), "affectedStops", a.get("affectedStops"), "dateCreated", created, "dateUpdated", created));
        }
        out.sort(Comparator.comparing(m -> (String) m.get("dateCreated"), Comparator.reverseOrder()));
        return out;
    }

    /** Addresses whose text holds the query, nearest to (lat, lon) first. */
    private List<Map<String, Object>> addresses(String query, double lat, double lon) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("addresses")) {
            JsonArray a = e.getAsJsonArray();
            String title = a.get(0).getAsString(), sub = a.get(1).getAsString(), full = title + ", " + sub;
            if (!full.toLowerCase(Locale.ROOT).contains(query)) continue;
            double la = a.get(2).getAsDouble(), lo = a.get(3).getAsDouble();
            out.add(map("title", title, "subTitle", sub, "fullAddress", full, "lat", la, "lon", lo,
                    "distance", Math.round(dist(lat, lon, la, lo))));
        }
        out.sort(Comparator.comparingLong(m -> (Long) m.get("distance")));
        return out;
    }

    /** "East - 501 Harbourfront towards Eastgate Loop" reads "East to Eastgate Loop". */
    static String fancy(String headsign) {
        int i = headsign.indexOf(" towards ");
        return i < 0 ? headsign : headsign.substring(0, headsign.indexOf(" - ")) + " to " + headsign.substring(i + 9);
    }

    /** A one-page PDF that draws the agency's route paths. */
    private byte[] pdf(String name) {
        for (JsonObject a : agencies.values())
            for (JsonElement m : a.getAsJsonArray("maps"))
                if (name.equals(str(m, "name"))) {
                    StringBuilder draw = new StringBuilder("4 w\n");
                    for (Dir d : dirs)
                        if (d.id == 0 && d.agency.equals(str(a, "name"))) {
                            int c = Integer.parseInt(str(d.route, "route_color"), 16);
                            draw.append(String.format(Locale.ENGLISH, "%.2f %.2f %.2f RG\n", (c >> 16) / 255.0, (c >> 8 & 255) / 255.0, (c & 255) / 255.0));
                            for (int i = 0; i < d.shape.size(); i++)
                                draw.append(String.format(Locale.ENGLISH, "%.1f %.1f %s\n", 300 + (d.shape.get(i)[1] - dbl(city, "lon")) * 8000,
                                        400 + (d.shape.get(i)[0] - dbl(city, "lat")) * 11000, i == 0 ? "m" : "l"));
                            draw.append("S\n");
                        }
                    draw.append("BT /F1 18 Tf 40 760 Td (").append(str(m, "title")).append(") Tj ET\n");
                    String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                            "<< /Length " + draw.length() + " >>\nstream\n" + draw + "endstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
                    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                    List<Integer> at = new ArrayList<>();
                    for (int i = 0; i < objs.length; i++) {
                        at.add(pdf.length());
                        pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
                    }
                    int xref = pdf.length();
                    pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
                    for (int off : at) pdf.append(String.format("%010d 00000 n \n", off));
                    pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
                    return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
                }
        throw new Bad(404, "no such map");
    }

    // ---------------------------------------------------------------- lookups and checks

    private String agency(String name) {
        if (name == null || !agencies.containsKey(name.trim().toLowerCase(Locale.ROOT))) throw new Bad(400, "unknown agency " + name);
        return name.trim().toLowerCase(Locale.ROOT);
    }

    private List<Dir> routeDirs(String agency, String route) {
        List<Dir> out = new ArrayList<>();
        for (Dir d : dirs) if (d.agency.equals(agency) && d.shortName.equalsIgnoreCase(route)) out.add(d);
        if (out.isEmpty()) throw new Bad(404, "no such route " + route);
        return out;
    }

    /** Directions of the agency that call at the stop, of one route when route is given. */
    private List<Dir> dirsAt(String agency, String stop, String route) {
        List<Dir> out = new ArrayList<>();
        for (Dir d : dirs)
            if (d.agency.equals(agency) && d.stops.contains(stop) && (route == null || d.shortName.equalsIgnoreCase(route))) out.add(d);
        if (out.isEmpty()) throw new Bad(404, "no service at stop " + stop);
        return out;
    }

    /** The stop id for a stop id or, failing that, a stop code. */
    private String stopOf(String id, String code) {
        if (id != null && stops.containsKey(id.trim())) return id.trim();
        if (code != null) for (JsonArray s : stops.values()) if (s.get(1).getAsString().equals(code.trim())) return s.get(0).getAsString();
        throw new Bad(404, "no such stop");
    }

    private double stopLat(String s) {
        return stops.get(s).get(3).getAsDouble();
    }

    private double stopLon(String s) {
        return stops.get(s).get(4).getAsDouble();
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Bad(400, "missing " + key);
        return v;
    }

    private static double dbl(Map<String, String> q, String key) {
        return Double.parseDouble(need(q, key));
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(need(q, key));
    }

    private static double dbl(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    private static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(ms);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** Metres between two points (haversine). */
    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.toRadians(lat2 - lat1) / 2, l = Math.toRadians(lon2 - lon1) / 2;
        double h = Math.sin(p) * Math.sin(p) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(l) * Math.sin(l);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
