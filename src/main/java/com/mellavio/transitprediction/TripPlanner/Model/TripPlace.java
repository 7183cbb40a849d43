package com.mellavio.transitprediction.TripPlanner.Model;

/**
 * A place of a trip plan: a leg's from or to, an intermediate stop, or the trip's own start and
 * end address.
 */
public class TripPlace {
    private String name;
    private String address;
    private double lat;
    private double lon;
    private String stopId;

    public TripPlace() {
    }

    /**
     * An address-only place: name and stopId stay null, so getName gives the address.
     */
    public TripPlace(String address, double lat, double lon) {
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Copies every field. The String fields are shared.
     */
    public TripPlace(TripPlace other) {
        this.name = other.name;
        this.address = other.address;
        this.lat = other.lat;
        this.lon = other.lon;
        this.stopId = other.stopId;
    }

    /**
     * A plan's places carry a name; the trip's own addresses only an address.
     */
    public String getName() {
        // Only a null name falls back on the address. An empty name is returned as is.
        return name != null ? name : address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getStopId() {
        return stopId;
    }
}
