package com.mellavio.transitprediction.Model;

import java.util.List;

import u3.c_2;

public class RoutePath {
    @c_2("agency")
    String agency;
    @c_2("color")
    String color;
    @c_2("branch")
    String branch;
    @c_2("textColor")
    String textColor;
    @c_2("shortName")
    String shortName;
    @c_2("longName")
    String longName;
    /**
     * Unlike Prediction.route_type, this has no default and is 0 when the key is missing.
     */
    @c_2("routeType")
    int routeType;
    /**
     * Each field is bound to the camelCase JSON key with the same name; path is stored by
     * reference.
     */
    @c_2("path")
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
