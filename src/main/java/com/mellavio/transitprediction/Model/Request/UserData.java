package com.mellavio.transitprediction.Model.Request;

/**
 * The user's position sent with a trip remaining-time request.
 */
public class UserData {
    private double lat;
    private double lon;

    /**
     * Degrees, stored with no range check.
     */
    public UserData(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
