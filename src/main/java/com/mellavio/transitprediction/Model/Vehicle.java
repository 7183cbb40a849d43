/*
 * Describes one tracked vehicle: its id, latitude and longitude as doubles, and seconds since
 * report, heading, an isPredictable value and a trip id kept as strings. It also has an int layout
 * code from ARROW, BUS and SUBWAY. The layout starts at ARROW and changes only through setLayout,
 * because neither constructor sets it.
 */
package com.mellavio.transitprediction.Model;

public class Vehicle {
    public static final int ARROW = 0;
    public static final int BUS = 1;
    public static final int SUBWAY = 2;
    String id;
    double lat;
    double lon;
    /**
     * secSinceReport, heading and isPredictable are strings, so callers must parse them before any
     * arithmetic or comparison, and nothing here checks their content.
     */
    String secSinceReport;
    String heading;
    private int layout = ARROW;
    String isPredictable;
    String tripId;

    public Vehicle() {
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getIsPredictable() {
        return isPredictable;
    }

    public double getLat() {
        return lat;
    }

    public int getLayout() {
        return layout;
    }

    public double getLon() {
        return lon;
    }

    public String getSecSinceReport() {
        return secSinceReport;
    }

    public String getTripId() {
        return tripId;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPredictable(String isPredictable) {
        this.isPredictable = isPredictable;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setSecSinceReport(String secSinceReport) {
        this.secSinceReport = secSinceReport;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Sets six fields. tripId stays null and layout stays ARROW.
     */
    public Vehicle(String id, double lat, double lon, String secSinceReport, String heading, String isPredictable) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.secSinceReport = secSinceReport;
        this.heading = heading;
        this.isPredictable = isPredictable;
    }
}
