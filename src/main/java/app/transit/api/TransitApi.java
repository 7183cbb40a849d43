/*
 * Builds HTTP requests for a transit JSON backend and a separate XML prediction feed, puts them on
 * a shared Volley queue, and delivers the parsed results to listeners the caller supplies. Each
 * public method formats a URL with Locale.ENGLISH, picks a Gson target type, gets headers from
 * buildHeaders and sets a retry policy before queueing through RequestQueueSingleton. Results
 * arrive later through Response.Listener, and failures through Response.ErrorListener after
 * logError. Stop predictions for agency "ttc", and vehicles for stops with data source 0, try the
 * XML feed first and fall back to the JSON endpoints when it returns nothing or fails. The only
 * instance state is the Context used to reach the queue.
 */
package app.transit.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mellavio.transitprediction.Database.Model.Agency;
import com.mellavio.transitprediction.Database.Model.Alert;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Direction;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Shape;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Database.Model.StopAndPath;
import com.mellavio.transitprediction.Model.CalculateTripRemainingTimeResponse;
import com.mellavio.transitprediction.Model.CrowdSource;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.Model.Register;
import com.mellavio.transitprediction.Model.Request.CalculateTripRemainingTimeRequest;
import com.mellavio.transitprediction.Model.RegisterResponse;
import com.mellavio.transitprediction.Model.Request.GetRoutePathByAgenciesRequest;
import com.mellavio.transitprediction.Model.RoutePath;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.Model.ScheduledArrival;
import com.mellavio.transitprediction.Model.Vehicle;
import com.mellavio.transitprediction.Model.Version;
import com.mellavio.transitprediction.Model.Weather;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import util.ApiConfig;
import util.ApiCredentials;
import util.TimeUtils;

public class TransitApi {
    /**
     * Used only to obtain the RequestQueueSingleton instance when each request is queued; no other
     * state is kept between calls.
     */
    private final Context context;

    /**
     * Keeps the given Context for every later fetch, so one instance can serve any number of
     * requests.
     */
    public TransitApi(Context context) {
        this.context = context;
    }

    /**
     * Requests every city sorted by popularity for the given data version. Each City becomes a
     * CommonModel of kind City that carries a lowercase search string. The listener gets an empty
     * list, never null, when the reply is null or empty.
     */
    public void fetchCities(int version, final Response.Listener<List<CommonModel>> handleResponse, final Response.ErrorListener handleError) {
        // Locale.ENGLISH keeps %d in ASCII digits no matter the device locale, so version 12
        // always appears as "version=12".
        String url = ApiConfig.CITY_BASE_URL +
                String.format(Locale.ENGLISH, "city/getAll?sortByPopular=true&version=%d", version);

        Type tokenCity = new TypeToken<List<City>>() {}.getType();
        // Sent without the Authorization header because buildHeaders(false) adds the client
        // identification header instead.
        GsonRequest<List<City>> requestJson =
                new GsonRequest<>(Request.Method.GET, url, tokenCity, buildHeaders(false), response -> {
            final List<CommonModel> cities = new ArrayList<>();
            if (response != null && response.size() > 0) {
                for (City city : response) {
                    // The search text is the city name, then the state, then each agency's
                    // friendly name and title, all lowercase and separated by spaces, with a
                    // trailing space. For example "Springfield", "IL" and an agency "SMT"/"Metro"
                    // give "springfield il smt metro ". A null name or state throws inside the
                    // handler.
                    StringBuilder data = new StringBuilder(city.getName().toLowerCase() + " " + city.getState().toLowerCase() + " ");
                    // Cities without an agency list keep only the name and state in their search
                    // text.
                    if (city.getAgencies() != null) {
                        for (Agency a : city.getAgencies()) {
                            data.append(a.getFriendlyName().toLowerCase()).append(" ");
                            data.append(a.getTitle().toLowerCase()).append(" ");
                        }
                    }
                    city.setSearchableData(data.toString());

                    cities.add(new CommonModel(city, CommonModel.City));
                }
            }
            // The callback always fires on success, even with nothing to show.
            handleResponse.onResponse(cities);
        }, error -> {
            logError(error);
            handleError.onErrorResponse(error);
        });
            // A Volley tag groups requests so that they can be cancelled together through the
            // queue by tag. The predictions calls share 16 and the vehicle calls share 1, so
            // cancelling one of those tags stops both paths.
            requestJson.setTag(3);

            // A 15000 ms first timeout and up to 3 retries. Volley adds timeout × multiplier on
            // each retry, so 1.0 doubles the wait: 15 s, 30 s, 60 s, then 120 s before the error
            // listener runs.
            requestJson.setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F));

            RequestQueueSingleton.getInstance(context).addToRequestQueue(requestJson);
    }

    /**
     * Asks for stops within a fixed radius of 5000 around the point and passes the decoded list,
     * which may be null, straight to the caller.
     */
    public void fetchNearbyStops(double lat, double lon, String agencyTitle, boolean groupByStop, final Response.Listener<List<Stop>> handleResponse, final Response.ErrorListener handleError) {
        // %f prints six decimals and %b prints true or false. For example lat 43.65 gives
        // "lat=43.650000". agencyTitle is inserted as given, without URL encoding.
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getNearby?groupByStop=%b&lat=%f&lon=%f&agency=%s&radius=5000", groupByStop, lat, lon, agencyTitle);
        Type tokenStop = new TypeToken<List<Stop>>() {}.getType();
        GsonRequest<List<Stop>> requestJson =
            new GsonRequest<>(Request.Method.GET, url, tokenStop, buildHeaders(true), handleResponse::onResponse, error -> {
                logError(error);
                handleError.onErrorResponse(error);
            });
        requestJson.setTag(6);

        // Zero retries means a single attempt with a 15 s timeout; with no retry the backoff
        // multiplier has no effect.
        requestJson.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));

        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestJson);
    }

    /**
     * Loads one City with its routes. The directions=false and mapType=2 query values are fixed,
     * and the reply goes to the caller unchanged.
     */
    public void fetchCityRoutes(String city, String state, String country, final Response.Listener<City> handleResponse, final Response.ErrorListener handleError) {
        // city, state and country go into the query as given, so spaces or '&' in them are not
        // escaped here.
        String url = ApiConfig.CITY_BASE_URL +
                String.format(Locale.ENGLISH, "city/getRoutesByCity?city=%s&state=%s&country=%s&directions=false&mapType=2", city, state, country);

        Type tokenCity = new TypeToken<City>() {}.getType();
        GsonRequest<City> requestJson =
                new GsonRequest<>(Request.Method.GET, url, tokenCity, buildHeaders(false), response -> handleResponse.onResponse(response), error -> {
                    logError(error);
                    handleError.onErrorResponse(error);
                });
        // Uses tag 4, a tag no other call in this class uses.
        requestJson.setTag(4);

        requestJson.setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F));

        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestJson);
    }

    /* ====================== PREDICTIONS ====================== */
    private void fetchPredictions(Stop stop, boolean isOptionalRoute,
                                  final Response.Listener<List<Prediction>> handleResponse, final Response.ErrorListener handleError) {
        // The optionalRoute parameter always carries the stop's route value. The separate route
        // parameter is added below only when isOptionalRoute is true, so the server receives the
        // route twice in that case.
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getPredictions?agency=%s&stopId=%s&stopCode=%s&routeType=%d&optionalRoute=%s",
                        stop.getAgency(), stop.getStop_id(), stop.getStop_code(), stop.getRouteType(), stop.getRoute()
                );

        // Narrows the request to the stop's single route only when the caller asks for the
        // optional-route view.
        if (isOptionalRoute) {
            url += "&route=" + stop.getRoute();
        }

        Type token = new TypeToken<List<Prediction>>() {}.getType();
        GsonRequest<List<Prediction>> request =
                new GsonRequest<>(Request.Method.GET, url, token, buildHeaders(true), handleResponse::onResponse, error -> {
            logError(error);
            handleError.onErrorResponse(error);
        });
        // Shares tag 16 with the XML prediction request, so one cancel by tag stops both the first
        // attempt and its fallback.
        request.setTag(16);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /* ====================== XML PREDICTIONS (TTC) ====================== */
    private void fetchXml(String url, String agency, Response.Listener<List<Prediction>> handleResponse, Response.ErrorListener errorListener) {
        // Fetches the XML feed and turns the parser into Prediction objects on success. This
        // request has no retry policy of its own, so Volley's default applies, and failures are
        // forwarded after logging.
        XmlRequest<XmlPullParser> request = new XmlRequest<>(Request.Method.GET, url,
                parser -> {
                    // Delivers the raw List that parsePredictions returns; it is never null,
                    // though it may be empty when the document had no usable direction elements.
                    List list = parsePredictions(parser, agency);
                    handleResponse.onResponse(list);
                }, error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
        });
        request.setTag(16);

        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Walks the pull parser once, collecting prediction elements into lists scoped to the
     * enclosing direction element and route data from the enclosing predictions element. One
     * Prediction is emitted at each closing direction tag. Any exception ends the walk early, and
     * predictions built so far are still sorted and returned.
     */
    private List parsePredictions(XmlPullParser parser, String agency) {
        List<Prediction> items = new ArrayList<>();

        // These locals hold the state carried across events: route fields last until the closing
        // predictions tag, and the direction title, branch and lists last until the closing
        // direction tag.
        int direction = 0;
        int routeType;
        String title = "";
        String routeTag = "";
        String routeTitle = "";
        String branch = "";

        // Null until the first direction start tag; each direction gets fresh lists, so every
        // emitted Prediction keeps its own lists.
        ArrayList<Integer> minutesList = null;
        ArrayList<String> vehicleIdList = null;
        ArrayList<String> tripTagList = null;
        try {
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Element names are lowercased so the cases match whatever capitalisation
                        // the feed uses; attribute names below are still looked up exactly.
                        final String name = parser.getName().toLowerCase();
                        switch (name) {
                            case "direction":
                                title = parser.getAttributeValue("", "title");
                                direction = 0;
                                minutesList = new ArrayList<>();
                                vehicleIdList = new ArrayList<>();
                                tripTagList = new ArrayList<>();
                                break;
                            case "predictions":
                                // Route tag and title apply to every direction nested in this
                                // predictions element and are cleared at its end tag.
                                routeTag = parser.getAttributeValue("", "routeTag");
                                routeTitle = parser.getAttributeValue("", "routeTitle");
                                break;
                            case "prediction":
                                // A missing or non-numeric minutes attribute throws here, which
                                // the outer catch turns into an early return.
                                minutesList.add(Integer.parseInt(parser.getAttributeValue("", "minutes")));
                                vehicleIdList.add(parser.getAttributeValue("", "vehicle"));
                                tripTagList.add(parser.getAttributeValue("", "tripTag"));
                                // The branch is overwritten by each prediction, so the direction's
                                // Prediction carries the branch of its last prediction element.
                                String tempBranch = parser.getAttributeValue("", "branch");
                                if (tempBranch != null && !tempBranch.equalsIgnoreCase("")) {
                                    branch = tempBranch;
                                } else {
                                    // Without a branch attribute the route tag is used as the branch
                                    branch = routeTag;
                                }

                                String tempDirection = parser.getAttributeValue("", "dirTag");
                                // A dirTag containing "_1_" sets direction to 1; each direction
                                // element starts again at 0.
                                if (tempDirection != null && tempDirection.contains("_1_")) {
                                    direction = 1;
                                }
                                break;
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        final String endName = parser.getName().toLowerCase();
                        // Clearing the route fields keeps a following predictions block from
                        // inheriting the previous route.
                        if (endName.equals("predictions")) {
                            routeTag = "";
                            routeTitle = "";
                        } else if (endName.equals("direction")) {
                            // Built from the state accumulated since the matching direction start
                            // tag.
                            Prediction p = new Prediction(branch, title, routeTitle, routeTag, minutesList, vehicleIdList, tripTagList);

                            try {
                                // Chooses the display name. Route title "504-King" with branch
                                // "504" and tag "504" takes the second case: substring(3) is
                                // "-King", "504 -King" loses its dash and becomes "504 King". If
                                // title and branch are equal ignoring case, the branch alone is
                                // used.
                                if (routeTitle.equalsIgnoreCase(branch)) {
                                    p.setDisplayName(branch);
                                } else if (routeTitle.startsWith(routeTag)) {
                                    // Cutting at branch.length() assumes the branch is no longer
                                    // than the route title; if it is longer, substring throws and
                                    // the catch falls back to the branch.
                                    p.setDisplayName((branch + " " + routeTitle.substring(branch.length())).replace("-", "").trim());
                                } else {
                                    p.setDisplayName(routeTitle);
                                }
                            } catch (Exception e1) {
                                // Covers the substring failure above and any null route title.
                                p.setDisplayName(branch);
                            }

                            // Adds the shortened direction text made by formatTowards, or the
                            // unchanged text if no rule applies.
                            p.setFancyTowards(formatTowards(p));

                            // Default route colour, kept when the route value is not numeric or
                            // falls outside the ranges below.
                            String color = "FF0000";
                            try {
                                // The route value is read as an integer. For example 905 gives
                                // "008000", 320 gives "0000FF", and 504 keeps "FF0000". A
                                // non-numeric route throws and skips straight past this block.
                                routeType = Integer.parseInt(p.getRoute());
                                if (routeType >= 900) {
                                    color = "008000";
                                } else if (routeType >= 300 && routeType < 400) {
                                    color = "0000FF";
                                }

                                // Routes 500 to 599 also get route type 0; every other route keeps
                                // the type Prediction already has.
                                if (routeType >= 500 && routeType < 600) {
                                    try {
                                        p.setRoute_type(0);
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // Direction is 1 only if some prediction in this element matched the
                            // dirTag rule; otherwise it stays 0.
                            p.setDirection(direction);
                            p.setRoute_color(color);
                            p.setRoute_text_color("FFFFFF");
                            // Agency code comes from the caller, while the friendly name, agency
                            // colours and route text colour are fixed for every item from this
                            // feed.
                            p.setAgency(agency);
                            p.setAgency_friendly_name("TTC");
                            p.setAgency_color("FF0000");
                            p.setAgency_text_color("FFFFFF");
                            items.add(p);

                            // Reset so that a direction with no prediction elements does not reuse
                            // the previous branch or title.
                            branch = "";
                            title = "";
                        }
                        break;
                }

                // Advancing at the bottom of the loop runs for every event type, including ones
                // the switch ignores.
                eventType = parser.next();
            }
        } catch (Exception e) {
        }

        // A single item needs no ordering, so sorting runs only for two or more.
        if (items.size() > 1) sortPredictions(items);

        return items;
    }

    /**
     * Collects each vehicle element from the feed, skipping every other element. It does not catch
     * parse errors: XML and IO failures are thrown to the caller, and a missing or non-numeric lat
     * or lon throws NumberFormatException or NullPointerException.
     */
    private List parseVehicles(Stop stop, boolean isOptionalRoute, XmlPullParser parser) throws IOException, XmlPullParserException {
        List<Vehicle> items = new ArrayList<>();

        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String dirTag = parser.getName();
                // Any non-vehicle start tag is skipped by advancing right away; continue skips the
                // shared advance at the loop's end.
                if (!dirTag.equalsIgnoreCase("vehicle")) {
                    eventType = parser.next();
                    continue;
                }

                dirTag = parser.getAttributeValue("", "dirTag");
                // A vehicle is kept when the optional-route view is on, when it has no dirTag, or
                // when its dirTag holds the stop's direction id between underscores. Direction id
                // 0 matches "X_0_Y" but not "X_10_Y".
                if (isOptionalRoute || dirTag == null || dirTag.contains("_" + stop.getDirection_id() + "_")) {
                    Vehicle v = new Vehicle(
                            parser.getAttributeValue("", "id"),
                            Double.parseDouble(parser.getAttributeValue("", "lat")),
                            Double.parseDouble(parser.getAttributeValue("", "lon")),
                            parser.getAttributeValue("", "secsSinceReport"),
                            parser.getAttributeValue("", "heading"),
                            parser.getAttributeValue("", "predictable")
                    );

                    items.add(v);
                }
            }
            eventType = parser.next();
        }

        return items;
    }

    /**
     * Sorts in place by branch name, using the numeric prefix first, then a bare number before a
     * suffixed one, then the suffix as text. For example "504A", "Night", "504" and "501" become
     * 501, 504, 504A, Night.
     */
    public static void sortPredictions(List<Prediction> list) {
        Collections.sort(list, new Comparator<Prediction>() {
            @Override
            public int compare(Prediction a, Prediction b) {
                String branchA = a.getBranch();
                String branchB = b.getBranch();

                // Keys are rebuilt on every comparison; a branch whose leading digits exceed the
                // int range makes parseInt throw out of the sort.
                BranchSortKey keyA = branchSortKey(branchA);
                BranchSortKey keyB = branchSortKey(branchB);

                // Sort by the leading number of the branch first
                int cmp = Integer.compare(keyA.order, keyB.order);
                if (cmp != 0) return cmp;

                // If same number, names without a suffix come first
                if (keyA.hasSuffix && !keyB.hasSuffix) return 1;
                if (!keyA.hasSuffix && keyB.hasSuffix) return -1;

                // Otherwise, compare by suffix
                return keyA.suffix.compareTo(keyB.suffix);
            }
        });
    }

    /**
     * Holds the sort key for a branch name: its numeric prefix, whether text follows the prefix,
     * and that text.
     */
    static class BranchSortKey {
        public final int order;
        public final boolean hasSuffix;
        public final String suffix;

        public BranchSortKey(int order, boolean hasSuffix, String suffix) {
            this.order = order;
            this.hasSuffix = hasSuffix;
            this.suffix = suffix;
        }
    }

    /**
     * Splits a branch into its leading digits and the rest. "504A" gives order 504 and suffix "A",
     * and "504" gives order 504 with no suffix. A branch with no leading digits gets
     * Integer.MAX_VALUE and the whole name as suffix, so it sorts after every numbered branch,
     * alphabetically among its kind.
     */
    private static BranchSortKey branchSortKey(String branch) {
        Pattern p = Pattern.compile("^\\d+");
        Matcher m = p.matcher(branch);
        int order;
        boolean hasSuffix;
        String suffix;

        if (m.find()) {
            order = Integer.parseInt(m.group());
            suffix = branch.substring(m.end());
            hasSuffix = !suffix.isEmpty();
        } else {
            order = Integer.MAX_VALUE;
            suffix = branch;
            // Non-numeric branches are always marked as suffixed, so among them the plain text
            // comparison decides the order.
            hasSuffix = true;
        }

        return new BranchSortKey(order, hasSuffix, suffix);
    }

    /**
     * Shortens direction text that starts with a compass word and contains "towards". Any other
     * text is returned unchanged, and a null value is caught and returned as null.
     */
    private String formatTowards(Prediction prediction) {
        String t = prediction.getTowards();
        try {
            if (t.toLowerCase().indexOf("towards") > -1) {
                if (t.toLowerCase().startsWith("north - ") || t.toLowerCase().startsWith("south - ") || t.toLowerCase().startsWith("east - ") || t.toLowerCase().startsWith("west - ")) {
                    // Keeps the part before " - " and the text after "towards " (7 letters plus
                    // the space, hence + 8). For example "North - 5 Main towards Central" becomes
                    // "North to Central".
                    t = t.substring(0, t.indexOf(" - ")) + " to " + t.substring(t.toLowerCase().indexOf("towards") + 8);
                }
            }
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Only agency "ttc", matched exactly and case-sensitively, tries the XML feed first. Every
     * other agency goes straight to the JSON endpoint. The caller's error listener is reached only
     * through the JSON request, because XML failures are turned into the fallback.
     */
    public void fetchStopPredictions(Stop stop, boolean optionalRoute,
                                     final Response.Listener<List<Prediction>> handleResponse, final Response.ErrorListener handleError) {
        if (stop.getAgency().equals("ttc")) {
            String agency = stop.getAgency();
            String url;

            // With a stop code the feed is queried by stopId and narrowed to a route only for the
            // optional-route view; without one it is queried by stop id plus route, using the s
            // and r parameters.
            if (stop.getStop_code() != null) {
                url = ApiConfig.XML_FEED_BASE_URL + String.format(Locale.ENGLISH, "?command=predictions&useShortTitles=true&a=%s&stopId=%s", agency, stop.getStop_code());
                if (optionalRoute) {
                    url += "&r=" + stop.getRoute();
                }
            } else {
                url = ApiConfig.XML_FEED_BASE_URL + String.format(Locale.ENGLISH, "?command=predictions&useShortTitles=true&a=%s&s=%s&r=%s", agency, stop.getStop_id(), stop.getRoute());
            }

            // An empty XML result is treated like a failure, so the caller gets at most one
            // delivery: XML data, or whatever the JSON request returns.
            fetchXml(url, agency, response -> {
                    if (response != null && response.size() > 0) {
                        handleResponse.onResponse(response);
                    } else {
                        fetchPredictions(stop, optionalRoute, handleResponse, handleError);
                    }
            }, error -> fetchPredictions(stop, optionalRoute, handleResponse, handleError));
        } else {
            fetchPredictions(stop, optionalRoute, handleResponse, handleError);
        }
    }

    /**
     * Fetches vehicle positions from the XML feed. Only XmlPullParserException and IOException are
     * mapped to a null list; the null then triggers the JSON fallback in fetchVehiclesOrFallback.
     * This request has no retry policy of its own.
     */
    private void fetchXmlVehicles(Stop stop, String url, boolean isOptionalRoute, Response.Listener<List<Vehicle>> handleResponse,
                                  Response.ErrorListener errorListener) {

        XmlRequest<XmlPullParser> request = new XmlRequest<>(Request.Method.GET, url,
                parser -> {
                    try {
                        List list = parseVehicles(stop, isOptionalRoute, parser);
                        handleResponse.onResponse(list);
                    } catch (XmlPullParserException e1) {
                        e1.printStackTrace();
                        handleResponse.onResponse(null);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        handleResponse.onResponse(null);
                    }
                }, error -> {
            logError(error);
            errorListener.onErrorResponse(error);
        });
        // Tag 1 is shared with the JSON vehicle request, so cancelling it covers both the feed
        // attempt and the fallback.
        request.setTag(1);

        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Asks the JSON backend for vehicles on the stop's route and the given trips, and forwards the
     * decoded list, possibly null, through deliverList.
     */
    private void fetchVehicleLocations(Stop stop, String tripsStr, boolean isOptionalRoute,
                                       Response.Listener<List<Vehicle>> handleResponse, Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getVehicleLocation?agency=%s&route=%s&trips=%s&stopId=%s&stopCode=%s&routeType=%d",
                        stop.getAgency(), stop.getRoute(), tripsStr, stop.getStop_id(), stop.getStop_code(), stop.getRouteType());

        // Adds the direction filter only outside the optional-route view, the same rule
        // parseVehicles applies to XML dirTags.
        if (!isOptionalRoute) {
            url += "&directionId=" + stop.getDirection_id();
        }

        Type token = new TypeToken<List<Vehicle>>() {}.getType();
        GsonRequest<List<Vehicle>> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                v -> deliverList(handleResponse, v),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(1);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Only forwards the list to the listener; it adds no checks of its own.
     */
    private static void deliverList(Response.Listener<List<Vehicle>> handleResponse, List<Vehicle> v) {
        handleResponse.onResponse(v);
    }

    /**
     * Stops with data source 0 try the XML feed and fall back to JSON on an error, an empty list
     * or a null list. Every other data source uses JSON alone. Whichever path runs, the caller
     * gets a single result or a single error.
     */
    public void fetchVehicles(Stop stop, String tripsStr, boolean isOptionalRoute,
                              Response.Listener<List<Vehicle>> handleResponse, Response.ErrorListener errorListener) {

        if (stop.getDataSource() == 0) {
            // The feed is queried by agency and route only; direction filtering happens afterwards
            // in parseVehicles.
            String url = ApiConfig.XML_FEED_BASE_URL + String.format(Locale.ENGLISH, "?command=vehicleLocations&a=%s&r=%s",
                    stop.getAgency(),
                    stop.getRoute());
            fetchXmlVehicles(
                    stop,
                    url,
                    isOptionalRoute,
                    list -> fetchVehiclesOrFallback(handleResponse, stop, tripsStr, isOptionalRoute, errorListener, list),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            fetchVehicleLocations(stop, tripsStr, isOptionalRoute, handleResponse, errorListener);
                        }
                    });
        } else {
            fetchVehicleLocations(stop, tripsStr, isOptionalRoute, handleResponse, errorListener);
        }
    }

    /**
     * Delivers the XML vehicles when at least one was found; otherwise it starts the JSON request,
     * which then makes the only delivery.
     */
    private void fetchVehiclesOrFallback(Response.Listener<List<Vehicle>> handleResponse, Stop stop,
                                         String tripsStr, boolean isOptionalRoute, Response.ErrorListener errorListener, List<Vehicle> list) {
        if (list != null && list.size() > 0) {
            handleResponse.onResponse(list);
        } else {
            fetchVehicleLocations(stop, tripsStr, isOptionalRoute, handleResponse, errorListener);
        }
    }

    /**
     * A non-null city name takes priority; lat and lon are used only when city is null and are
     * inserted as given, since they arrive as strings.
     */
    public void fetchWeather(String city, String lat, String lon,
                             final Response.Listener<Weather> handleResponse, final Response.ErrorListener errorListener) {
        String url;
        if (city != null) {
            url = ApiConfig.TRANSIT_BASE_URL +
                    String.format(Locale.ENGLISH, "weather/get?city=%s", city);
        } else {
            url = ApiConfig.TRANSIT_BASE_URL +
                    String.format(Locale.ENGLISH, "weather/get?lat=%s&lon=%s", lat, lon);
        }

        // Gson here reads only fields marked @Expose on Weather, so unmarked fields stay at their
        // defaults.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Type token = new TypeToken<Weather>() {}.getType();
        GsonRequest<Weather> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                w -> handleResponse.onResponse(w),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                },
                gson);
        request.setTag(15);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                3, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Posts the registration without the Authorization header, using the client identification
     * header from buildHeaders(false).
     */
    public void registerUser(Register register, final Response.Listener<RegisterResponse> handleResponse,
                             final Response.ErrorListener errorListener) {
        String url = ApiConfig.REGISTER_BASE_URL +
                "register/create";


        Type token = new TypeToken<RegisterResponse>() {}.getType();
        GsonRequest<RegisterResponse> reg = new GsonRequest<>(
                Request.Method.POST,
                url,
                token,
                buildHeaders(false),
                r -> handleResponse.onResponse(r),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        // Attaches the Register object as the request body.
        reg.setBody(register);
        reg.setTag(24);
        // Up to 3 retries with doubling timeouts, so one call may send the POST to the server more
        // than once.
        reg.setRetryPolicy(new DefaultRetryPolicy(15000,
                3,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(reg);
    }

    /**
     * Asks for the latest version record of the named app and passes the listener directly to the
     * request.
     */
    public void getLatestVersion(String appName, final Response.Listener<Version> handleResponse,
                                 final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "appVersion/getLatest?appName=%s", appName);

        Type token = new TypeToken<Version>() {}.getType();
        GsonRequest<Version> request = new GsonRequest<>(Request.Method.GET, url, token, buildHeaders(true),
                handleResponse, error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(25);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Posts the trip request and passes the listener straight through; a single attempt, with no
     * retries.
     */
    public void calculateTripRemainingTime(CalculateTripRemainingTimeRequest tripRequest,
                                           final Response.Listener<CalculateTripRemainingTimeResponse> handleResponse,
                                           final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL + "transitData/calculateTripRemainingTime";

        Type token = new TypeToken<CalculateTripRemainingTimeResponse>() {}.getType();
        GsonRequest<CalculateTripRemainingTimeResponse> request = new GsonRequest<>(Request.Method.POST, url, token,
                buildHeaders(true), handleResponse, error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setBody(tripRequest);
        request.setTag(21);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Looks up one address for a point; the coordinates go into the URL with six decimals, for
     * example 43.65 as "43.650000".
     */
    public void reverseGeocode(double lat, double lon,
                               final Response.Listener<SavedAddress> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/ReverseGeocode?lat=%f&lon=%f", lat, lon);


        Type token = new TypeToken<SavedAddress>() {
        }.getType();
        GsonRequest<SavedAddress> reg = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                r -> handleResponse.onResponse(r),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        reg.setTag(20);
        reg.setRetryPolicy(new DefaultRetryPolicy(15000,
                3,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(reg);
    }

    /**
     * Searches addresses near a point and wraps each result as a CommonModel of kind
     * Searched_Address. A null or empty reply yields an empty list.
     */
    public void searchAddresses(String query, double lat, double lon,
                                final Response.Listener<List<CommonModel>> handleResponse, final Response.ErrorListener errorListener) {
        // Only the query is percent-encoded with Uri.encode, so spaces and '&' in user text cannot
        // break the URL.
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/searchAddress?lat=%f&lon=%f&query=%s", lat, lon, Uri.encode(query));


        Type token = new TypeToken<List<SavedAddress>>() {}.getType();
        GsonRequest<List<SavedAddress>> reg = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                r -> {
                    List<CommonModel> addresses = new ArrayList<>();
                    if (r != null && r.size() > 0) {
                        for (SavedAddress address : r) {
                            addresses.add(new CommonModel(address, CommonModel.Searched_Address));
                        }
                    }
                    handleResponse.onResponse(addresses);
                },
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        reg.setTag(19);
        reg.setRetryPolicy(new DefaultRetryPolicy(15000,
                3,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(reg);
    }

    /**
     * Crowding data is requested only for agency "ttc" (any case) and a non-empty vehicle string.
     * Otherwise the error listener is called at once with a null error and nothing is queued, so
     * listeners must accept null. A null agency or vehiclesStr throws before that check.
     */
    public void fetchCrowdedVehicles(String vehiclesStr, String agency,
                                     final Response.Listener<List<CrowdSource>> handleResponse, final Response.ErrorListener errorListener) {
        if (!agency.equalsIgnoreCase("ttc") || vehiclesStr.length() == 0) {
            errorListener.onErrorResponse(null);
            return;
        }

        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getCrowdedVehicles?vehicles=%s&agency=%s", vehiclesStr, agency);


        Type token = new TypeToken<List<CrowdSource>>() {}.getType();
        GsonRequest<List<CrowdSource>> reg = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                r -> handleResponse.onResponse(r),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        reg.setTag(23);
        reg.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(reg);
    }

    /**
     * Loads today's directions for a route, identified by its short name, agency and route type.
     */
    public void fetchDirections(Route route, final Response.Listener<List<Direction>> handleResponse,
                                final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL + String
                .format(Locale.ENGLISH, "transitData/getDirections?today=true&route=%s&agency=%s&routeType=%d",
                        route.getRoute_short_name(), route.getAgency(), route.getRoute_type());

        Type tokenDirection = new TypeToken<List<Direction>>() {}.getType();
        GsonRequest<List<Direction>> requestDirection =
                new GsonRequest<>(Request.Method.GET, url, tokenDirection, buildHeaders(true), result -> handleResponse.onResponse(result), error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        requestDirection.setTag(5);
        requestDirection.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));

        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestDirection);
    }

    /**
     * Loads the path shapes for one trip on a route and agency, and forwards the decoded list as
     * is.
     */
    public void fetchShapePath(String tripId, String route, String agency, final Response.Listener<List<Shape>> handleResponse,
                               final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL + String
                .format(Locale.ENGLISH, "transitData/getPath?tripid=%s&agency=%s&route=%s",
                        tripId, agency, route);

        Type tokenDirection = new TypeToken<List<Shape>>() {}.getType();
        GsonRequest<List<Shape>> requestDirection =
                new GsonRequest<>(Request.Method.GET, url, tokenDirection, buildHeaders(true), handleResponse::onResponse, error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        requestDirection.setTag(7);
        requestDirection.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));

        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestDirection);
    }

    /* ====================== ALERTS ====================== */

    private String[] collectRouteParams(List<Prediction> predictions, String defaultRoutes, String defaultRouteTypes) {
        // Builds the route and route-type parameters from predictions that have data, one entry
        // per distinct route in first-seen order. For routes 7 (type 3), 504 (type 0) and 7 again,
        // routes grows to ";7;;504;" and types to ";3;0", and the result is "7;504" and "3;0".
        StringBuilder routeTypes = new StringBuilder();
        StringBuilder routes = new StringBuilder("");

        for (Prediction p : predictions) {
            if (!p.isPredictionLayoutWithData()) {
                continue;
            }
            // Each route is wrapped in semicolons so the contains check matches whole values:
            // ";5;" does not match inside ";504;". A repeated route keeps the type of its first
            // occurrence.
            if (!routes.toString().contains(";" + p.getRoute() + ";")) {
                routes.append(";");
                routes.append(p.getRoute());
                routes.append(";");
                routeTypes.append(";");
                routeTypes.append(p.getRoute_type());
            }
        }

        // Without a prediction that has data the given route and route type strings are kept.
        if (routes.length() == 0) {
            // With no prediction that has data, the given route and route-type strings are
            // returned unchanged.
            return new String[]{defaultRoutes, defaultRouteTypes};
        }
        defaultRoutes = routes.toString();
        defaultRouteTypes = routeTypes.toString();


        // Collapsing ";;" joins neighbouring entries, and substring(1) drops the leading
        // semicolon: ";7;;504;" becomes "7;504;".
        defaultRoutes = defaultRoutes.replace(";;", ";").substring(1);
        defaultRouteTypes = defaultRouteTypes.substring(1);

        // Drops the trailing semicolon that remains after the collapse, giving "7;504".
        defaultRoutes = defaultRoutes.substring(0, defaultRoutes.length() - 1);

        return new String[]{defaultRoutes, defaultRouteTypes};
    }

    /**
     * Requests alerts for a stop and its routes and sets a relative time on each alert that has a
     * creation date. A null prediction list sends defaultRoutes and defaultRouteTypes unchanged;
     * otherwise collectRouteParams may replace them.
     */
    public void fetchAlerts(String agencyStr, String stopId, String stopCode, List<Prediction> predictions,
                            String defaultRoutes, String defaultRouteTypes,
                            final Response.Listener<List<Alert>> handleResponse, final Response.ErrorListener errorListener) {

        if (predictions != null) {
            String[] routeParams = collectRouteParams(predictions, defaultRoutes, defaultRouteTypes);
            defaultRoutes = routeParams[0];
            defaultRouteTypes = routeParams[1];
        }

        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitAlert/getByRoutes?agency=%s&stopId=%s&stopCode=%s&routes=%s&routeTypes=%s",
                        agencyStr, stopId, stopCode, defaultRoutes, defaultRouteTypes);

        Type tokenAlert = new TypeToken<List<Alert>>() {}.getType();

        // Dates are decoded by ApiConfig registered as the Date adapter. Lenient parsing accepts
        // loosely formed JSON, and serializeNulls changes only how nulls are written.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new ApiConfig()).setLenient().serializeNulls().create();
        GsonRequest<List<Alert>> requestJson =
                new GsonRequest<>(Request.Method.GET, url, tokenAlert, buildHeaders(true), alerts -> {
                    // A null alert list is passed to the caller as null; alerts without a creation
                    // date keep whatever time-ago value they had.
                    if (alerts != null) {
                        for (Alert a : alerts) {
                            if (a.getDateCreated() != null) {
                                a.setTimeAgo(TimeUtils.getTimeAgo(null, null, a.getDateCreated()));
                            }
                        }
                    }
                    handleResponse.onResponse(alerts);

                }, error -> {
            logError(error);
            errorListener.onErrorResponse(error);
        }, gson);

        requestJson.setTag(17);
        requestJson.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestJson);
    }

    /**
     * Requests every alert for an agency at a given data version and language, without the
     * time-ago step fetchAlerts performs.
     */
    public void fetchAlertsV1(String agencyStr,
                              int version,
                              String language,
                              final Response.Listener<List<Alert>> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitAlert/getV1?agency=%s&version=%d&lang=%s",
                        agencyStr, version, language);

        Type tokenAlert = new TypeToken<List<Alert>>() {}.getType();

        // Uses the same Date adapter and lenient settings as fetchAlerts, so both calls read alert
        // dates the same way.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new ApiConfig()).setLenient().serializeNulls().create();
        GsonRequest<List<Alert>> requestJson =
                new GsonRequest<>(Request.Method.GET, url, tokenAlert, buildHeaders(true), alerts -> handleResponse.onResponse(alerts), error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                }, gson);

        requestJson.setTag(2);
        requestJson.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(requestJson);
    }

    /**
     * serviceID is sent as the day parameter. Each ScheduledArrival is wrapped through the
     * single-argument CommonModel constructor, and a null or empty reply yields an empty list.
     */
    public void fetchScheduledArrivals(String route, String stopId, String stopCode, String agency, int serviceID,
                                       final Response.Listener<List<CommonModel>> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getScheduledArrival?route=%s&agency=%s&stopId=%s&stopCode=%s&day=%d",
                        route, agency, stopId, stopCode, serviceID);

        Type token = new TypeToken<List<ScheduledArrival>>() {
        }.getType();
        GsonRequest<List<ScheduledArrival>> request =
                new GsonRequest<>(Request.Method.GET, url, token, buildHeaders(true), result -> {
            List<CommonModel> commonModels = new ArrayList<>();
            if (result != null && result.size() > 0) {
                for (ScheduledArrival arrival : result) {
                    commonModels.add(new CommonModel(arrival));
                }
            }
            handleResponse.onResponse(commonModels);
        }, error -> {
            logError(error);
            errorListener.onErrorResponse(error);
        });
        request.setTag(8);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));

        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Loads today's stops and path for one route direction. Each stop is then stamped with the
     * caller's agency, route, direction text (as towards) and route type; routeType is never sent
     * to the server and is applied only on the client.
     */
    public void fetchStopsAndPath(String route, String agencyStr, String direction, int direction_id,
                                  int routeType,
                                  final Response.Listener<StopAndPath> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getStops?today=true&includePath=true&agency=%s&route=%s&directionId=%d&direction=%s",
                        agencyStr, route, direction_id, direction);

        Type token = new TypeToken<StopAndPath>() {
        }.getType();
        GsonRequest<StopAndPath> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                result -> {
                    // The stop list from a non-null reply is wrapped as CommonModel entries of
                    // kind Stop and stored back on the same object before delivery.
                    if (result != null) {
                        List<CommonModel> stopsCommon = new ArrayList<>();
                        for (Stop stop : result.getStops()) {
                            stop.setAgency(agencyStr);
                            stop.setRoute(route);
                            stop.setTowards(direction);
                            stop.setRouteType(routeType);
                            stopsCommon.add(new CommonModel(stop, CommonModel.Stop));
                        }
                        result.setStopsCommon(stopsCommon);
                        handleResponse.onResponse(result);
                    } else {
                        // A null reply becomes a StopAndPath with empty shapes, stops and wrapped
                        // stops, so the listener never receives null.
                        StopAndPath empty = new StopAndPath();
                        empty.setShapes(new ArrayList<>());
                        empty.setStops(new ArrayList<>());
                        empty.setStopsCommon(new ArrayList<>());
                        handleResponse.onResponse(empty);
                    }
                },
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(9);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Loads a single stop by id and agency and forwards the decoded Stop, which may be null.
     */
    public void fetchStop(String stopId, String agencyStr,
                          final Response.Listener<Stop> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getStop?stopId=%s&agency=%s",
                        stopId, agencyStr);

        Type token = new TypeToken<Stop>() {
        }.getType();
        GsonRequest<Stop> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                result -> handleResponse.onResponse(result),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(10);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                0,
                1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Requests route paths for several agencies and route types at once, each set joined with
     * commas; agencies ["a", "b"] become "a,b". A null list makes String.join throw before any
     * request is made.
     */
    public void fetchRoutePaths(GetRoutePathByAgenciesRequest req,
                                final Response.Listener<List<RoutePath>> handleResponse, final Response.ErrorListener errorListener) {
        String agencies = String.join(",", req.getAgencies());
        String routeTypes = String.join(",", req.getRouteTypesString());
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/getRoutePathByAgencies?agencies=%s&routeTypes=%s",
                        agencies, routeTypes);

        Type token = new TypeToken<List<RoutePath>>() {
        }.getType();
        GsonRequest<List<RoutePath>> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                result -> handleResponse.onResponse(result),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(26);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                3, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Plans a trip between two saved addresses for transit and walking. Each place is sent as
     * "lat,lon", the time and date come from timeOption as given, and the other trip options are
     * fixed values in the query.
     */
    public void planTrip(String agencyStr, SavedAddress from, SavedAddress to, TimeOption timeOption,
                         final Response.Listener<TripResponse> handleResponse, final Response.ErrorListener errorListener) {
        String url = ApiConfig.TRANSIT_BASE_URL +
                String.format(Locale.ENGLISH, "transitData/planTrip_v1?fromPlace=%s,%s&toPlace=%s,%s&time=%s&date=%s&mode=TRANSIT,WALK&wheelchair=false&locale=en&showIntermediateStops=true&agency=%s",
                        from.getLat(), from.getLon(), to.getLat(), to.getLon(), timeOption.getTime(), timeOption.getDate(), agencyStr);

        // The arriveBy flag is always sent, so the server never falls back to a default for it.
        if (timeOption.isArrivalTimeSet()) {
            url += "&arriveBy=true";
        } else {
            url += "&arriveBy=false";
        }

        Type token = new TypeToken<TripResponse>() {
        }.getType();
        GsonRequest<TripResponse> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                token,
                buildHeaders(true),
                result -> handleResponse.onResponse(result),
                error -> {
                    logError(error);
                    errorListener.onErrorResponse(error);
                });
        request.setTag(18);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                3, 1.0F));
        RequestQueueSingleton.getInstance(context).addToRequestQueue(request);
    }

    // Authorized requests send the token; the others send a client identification header
    private Map<String, String> buildHeaders(boolean useAuth) {
        // A new map is built for each call, so a request may change its headers without affecting
        // others; Content-Type is set for both kinds of request.
        Map<String, String> headers = new HashMap<>();
        if (useAuth) {
            headers.put("Authorization", ApiCredentials.AUTHORIZATION_TOKEN);
        } else {
            headers.put(ApiCredentials.CLIENT_HEADER, ApiCredentials.CLIENT_HEADER_PREFIX + "YOUR_CLIENT_KEY_version:2");
        }
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }

    /**
     * Called on every error path before the caller's error listener, and never in place of it.
     */
    private void logError(VolleyError error) {
    }
}
