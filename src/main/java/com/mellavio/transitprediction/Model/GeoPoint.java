package com.mellavio.transitprediction.Model;

/**
 * One point of a RoutePath, in degrees.
 */
public class GeoPoint {
    /**
     * Degrees. This class has no setters.
     */
    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
