package com.mellavio.transitprediction.Model;

import android.location.Location;

/**
 * An address: a search or reverse-geocode result from the server, a row of the saved_address
 * table, or a fixed entry of the address picker (current location, choose on map).
 */
public class SavedAddress {
    private int id;
    private String title;
    private String subTitle;
    private String fullAddress;
    private double lat;
    private double lon;
    private int addressType;
    private int icon;

    public SavedAddress() {
    }

    /**
     * A saved row: its address text is both the title and the full address.
     */
    public SavedAddress(int id, int type, String address, double lat, double lon) {
        this.id = id;
        this.addressType = type;
        this.title = address;
        this.subTitle = "";
        this.fullAddress = address;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * A fixed picker entry: it has no coordinates (0, 0) and no full address, so getFullAddress
     * gives the title.
     */
    public SavedAddress(String title, int iconRes) {
        this.title = title;
        this.subTitle = "";
        this.icon = iconRes;
    }

    /**
     * Copies field by field. The String fields are shared, and strings can't change.
     */
    public SavedAddress(SavedAddress other) {
        this.id = other.id;
        this.title = other.title;
        this.subTitle = other.subTitle;
        this.fullAddress = other.fullAddress;
        this.lat = other.lat;
        this.lon = other.lon;
        this.addressType = other.addressType;
        this.icon = other.icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * The full address when the server or the table gave one, else the title and the subtitle.
     */
    public String getFullAddress() {
        // An empty full address counts as none, just like null.
        if (fullAddress != null && !fullAddress.isEmpty()) {
            return fullAddress;
        }
        // With no subtitle the title alone is returned, which may itself be null.
        if (subTitle == null || subTitle.isEmpty()) {
            return title;
        }
        // Example: "Union Station" and "Front St" give "Union Station, Front St".
        return title + ", " + subTitle;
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

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public Location getLocationObject() {
        // The provider name is empty. Only the coordinates are set, with no time or accuracy.
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }
}
