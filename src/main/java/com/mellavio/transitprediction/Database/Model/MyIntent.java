/*
 * Gathers string keys as static fields, each holding a value identical to its own name, so callers
 * share one spelling per key instead of repeating literals. The class has no instances or methods.
 * The keys fall into groups for stops and routes, start and end points, display colors and bars,
 * service control, alerts and addresses.
 */
package com.mellavio.transitprediction.Database.Model;

public class MyIntent {


    /**
     * Keys in this first block are final constant expressions, so code can use them as case labels
     * in a switch on a string.
     */
    public final static String stopId = "stopId";
    public final static String startAddress = "startAddress";
    public final static String endAddress = "endAddress";
    public final static String minute = "minute";
    public final static String stopName = "stopName";
    public final static String routeShortName = "routeShortName";
    public final static String stopLat = "stopLat";
    public final static String stopLon = "stopLon";
    public final static String routeType = "routeType";
    public final static String noToolbar = "noToolbar";
    public final static String address = "address";
    public final static String agency = "agency";
    public final static String towards = "towards";
    public final static String stopCode = "stopCode";
    public final static String dataSource = "dataSource";
    public final static String remindBefore = "remindBefore";
    public final static String startLat = "startLat";
    public final static String startLon = "startLon";
    public final static String endLat = "endLat";
    public final static String endLon = "endLon";
    public final static String isStart = "isStart";

    public final static String lat = "lat";
    public final static String lon = "lon";
    public final static String scheduledArrival = "scheduledArrival";
    public final static String alarm = "alarm";
    public final static String serviceEnd = "serviceEnd";
    public final static String trip = "trip";
    public final static String alertHtml = "alertHtml";
    public final static String agencyColor = "agencyColor";
    public final static String routeColor = "routeColor";
    public final static String agencyTextColor = "agencyTextColor";
    public final static String routeTextColor = "routeTextColor";
    public final static String transculantStatusBar = "transculantStatusBar";
    public final static String transculantBottomBar = "transculantBottomBar";
    public final static String routeLongName = "routeLongName";
    public final static String routeBranch = "routeBranch";
    public final static String fancyTowards = "fancyTowards";
    public final static String routeId = "routeId";
    public final static String routeSpecificPrediction = "routeSpecificPrediction";
    public final static String which = "which";
    /**
     * Unlike its neighbours, isNewUser has no final modifier. The field can be reassigned, and it
     * is not a constant expression, so it cannot serve as a switch case label.
     */
    public static String isNewUser = "isNewUser";
    public final static String voice = "voice";
    public final static String directionId = "directionId";

    /**
     * These three service and notification keys, and the alert and address keys below them, are
     * also not final. They share the reassignment and switch-label limits of isNewUser.
     */
    public static String stopBusArrivalService = "stopBusArrivalService";
    public static String killBusArrivalService = "killBusArrivalService";
    public static String notificationId = "notificationId";

    public static String alerts = "alerts";
    public static String isThisUpdate = "isThisUpdate";
    public static String showPrediction = "showPrediction";


    //Address objects intents
    public static String addressTitle = "addressTitle";
    /**
     * Coordinates have several separate key pairs: addressLat/addressLon here, stopLat/stopLon,
     * startLat/startLon, endLat/endLon and plain lat/lon. Code that writes a value and code that
     * reads it must pick the same pair.
     */
    public static String addressSubTitle = "addressSubTitle";
    public static String addressLat = "addressLat";
    public static String addressLon = "addressLon";
    public static String addressType = "addressType";

}
