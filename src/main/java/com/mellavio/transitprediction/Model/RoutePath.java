/*
 * Describes one route and its path for an agency: branch, short and long names, colour and text
 * colour strings, an int route type and an ordered list of GeoPoint values. Gson fills each field
 * from the camelCase key given in its @SerializedName.
 */
package com.mellavio.transitprediction.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RoutePath {
    @SerializedName("agency")
    String agency;
    /**
     * Colours are kept as raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("color")
    String color;
    @SerializedName("branch")
    String branch;
    @SerializedName("textColor")
    String textColor;
    @SerializedName("shortName")
    String shortName;
    @SerializedName("longName")
    String longName;
    /**
     * An int, so a missing "routeType" key leaves 0 rather than null.
     */
    @SerializedName("routeType")
    int routeType;
    /**
     * Stored and returned by reference. A missing "path" key leaves it null, so callers must check
     * before they iterate.
     */
    @SerializedName("path")
    List<GeoPoint> path;

    public String getAgency() {
        return agency;
    }

    public String getBranch() {
        return branch;
    }

    public String getColor() {
        return color;
    }

    public String getLongName() {
        return longName;
    }

    public List<GeoPoint> getPath() {
        return path;
    }

    public int getRouteType() {
        return routeType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setPath(List<GeoPoint> path) {
        this.path = path;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
