/*
 * Models a stop as seen on one route and direction. It combines stop identity and position, route
 * and agency names and colors, and per-lookup state such as predictions, distance, heading and a
 * cached minute string. The color getters turn stored hex strings into Android color ints, falling
 * back from route color to agency color to black or white. getNewStop builds a fresh Stop with the
 * identity, route and color fields but none of the per-lookup state. Several text getters trim or
 * default their values on the way out. The setters store input unchanged, except setRouteType.
 */
package com.mellavio.transitprediction.Database.Model;

import android.graphics.Color;

import com.mellavio.transitprediction.Model.Prediction;

import java.util.List;

public class Stop {
    private int id;
    private String stop_id;
    private String stop_code;
    private String stop_name;
    private double stop_lat;
    private double stop_lon;
    private String towards;
    private String fancyTowards;
    private int direction_id;
    private String route_short_name;
    private String route_long_name;
    private String routeBranch;
    private int sort_order;
    private String stop_direction;
    private String agency;
    private String agency_friendly_name;
    private String agency_color;
    private String agency_text_color;
    private String route_text_color;
    private String route_color;
    /**
     * route_type and dataSource start at -1 and cachedMinute at the string "-1", which marks them
     * as not yet filled in. setRouteType itself never stores -1; it replaces -1 with 3.
     */
    private int route_type =-1;
    private int dataSource=-1;
    private List<Prediction> predictions;
    private double distance;
    private double heading;
    private boolean isRouteSpecificPrediction;
    private String cachedMinute="-1";
    private String allRoutes;
    public String getAgency() {
        return agency;
    }

    public int getAgencyColor() {

        // Prefixes "#" to the stored hex, so "1A2B3C" parses as #1A2B3C. A null or empty value
        // gives Color.BLACK; the text variant below gives Color.WHITE instead.
        return agency_color != null && agency_color.length() > 0 ? Color.parseColor("#" + agency_color) : Color.BLACK;
    }

    public int getAgencyTextColor() {
        return agency_text_color != null && agency_text_color.length() > 0 ? Color.parseColor("#" + agency_text_color) : Color.WHITE;
    }

    public int getAgencyTransparentColor() {
        // Puts alpha BF (191 of 255) in front of the stored hex, so "1A2B3C" becomes #BF1A2B3C,
        // about three quarters opaque. Without an agency color it uses the same alpha over black.
        return agency_color != null && agency_color.length() > 0 ? Color.parseColor("#BF" + agency_color) : Color.parseColor("#BF000000");
    }

    public String getAgency_color() {
        return agency_color;
    }

    public String getAgency_friendly_name() {
        return agency_friendly_name;
    }

    public String getAgency_text_color() {
        return agency_text_color;
    }

    public String getAllRoutes() {
        return allRoutes;
    }

    public int getAnyColor()
    {
        // Uses the route color when present, otherwise falls back through getAgencyColor to the
        // agency color and then black.
        return route_color!= null && route_color.length()>0? Color.parseColor("#" + route_color) :
                getAgencyColor();
    }

    public int getAnyTextColor()
    {
        // Mirrors getAnyColor for text: route text color first, then agency text color, then
        // white.
        if(route_text_color != null && route_text_color.length() >0)
        return Color.parseColor("#" + route_text_color) ;
        return getAgencyTextColor();
    }
    public String getCachedMinute() {
        return cachedMinute;
    }

    public int getDataSource() {
        return dataSource;
    }

    public int getDirection_id() {
        return direction_id;
    }

    public double getDistance() {
        return distance;
    }

    public String  getFancyTowards() {
       return fancyTowards;
    }

    public float getHeading() {
        // Converts the double heading to a float by formatting it as text and parsing that text
        // back as a float.
        return Float.valueOf(String.valueOf(heading));
    }

    public int getId() {
        return id;
    }

    public Stop getNewStop(){
        // Copies the identity, position, route and color fields. Predictions, distance, heading,
        // fancyTowards, cachedMinute, allRoutes, stop_direction, agency_friendly_name and the
        // route-specific flag keep their defaults in the copy.
        Stop copy = new Stop();
        copy.setDataSource(dataSource);
        copy.setStop_id(stop_id);
        // Goes through setRouteType, so an unset -1 here becomes 3 in the copy.
        copy.setRouteType(route_type);
        copy.setAgency(agency);
        copy.setDirection_id(direction_id);
        copy.setId(id);
        copy.setRouteBranch(routeBranch);
        copy.setRouteTitle(route_long_name);
        copy.setSort_order(sort_order);
        copy.setStop_code(stop_code);
        copy.setStop_lat(stop_lat);
        copy.setStop_lon(stop_lon);
        copy.setTowards(towards);
        copy.setStop_name(stop_name);
        copy.setRoute(route_short_name);
        copy.setRoute_color(route_color);
        copy.setRoute_text_color(route_text_color);
        copy.setAgency_color(agency_color);
        copy.setAgency_text_color(agency_text_color);

        return copy;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public String getRoute()
    {
        return route_short_name;
    }

    public String getRouteBranch() {
        return routeBranch;
    }

    public String getRouteTitle()
    {
        return route_long_name;
    }

    public int getRouteType() {
        return route_type;
    }

    public String getRoute_color() {
        return route_color ;
    }

    public String getRoute_text_color() {
        return route_text_color ;
    }

    public int getSort_order() {
        return sort_order;
    }

    public String getStop_code() {
        // Trims surrounding whitespace when a code is present and passes null through, as
        // getStop_id does.
        return stop_code != null? stop_code.trim() : stop_code;
    }

    public String getStop_direction() {
        return stop_direction;
    }

    public String getStop_id() {
        return stop_id != null ? stop_id.trim() : stop_id;
    }

    public double getStop_lat() {
        return stop_lat;
    }

    public double getStop_lon() {
        return stop_lon;
    }

    public String getStop_name() {
        return stop_name.trim() ;
    }

    public String getTitle()
    {
        return stop_name.trim();
    }

    public String getTowards() {
        // Unlike getStop_code and getStop_id, this turns a missing value into an empty string
        // instead of null.
        return towards != null? towards.trim() : "";
    }

    public String getWalkingTime() {

        try{
            // Divides the distance by 100 and truncates, with a floor of 1. For example, 350 gives
            // "3", and 80 gives 0, which becomes "1".
            int value = (int) (distance/100);
            return String.valueOf(value<1? 1 :value);
        }
        catch (Exception e)
        {

        }
        return "1";
    }

    public boolean isRouteSpecificPrediction() {
        return isRouteSpecificPrediction;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgency_color(String agency_color) {
        this.agency_color = agency_color;
    }

    public void setAgency_friendly_name(String agency_friendly_name) {
        this.agency_friendly_name = agency_friendly_name;
    }

    public void setAgency_text_color(String agency_text_color) {
        this.agency_text_color = agency_text_color;
    }

    public void setAllRoutes(String allRoutes) {
        this.allRoutes = allRoutes;
    }

    public void setCachedMinute(String cachedMinute) {
        this.cachedMinute = cachedMinute;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setDirection_id(int direction_id) {
        this.direction_id = direction_id;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFancyTowards(String fancyTowards) {
        this.fancyTowards = fancyTowards;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPredictions(List<Prediction> predictions) {
        // Stores the caller's list itself, so later changes to that list show through
        // getPredictions.
        this.predictions = predictions;
    }

    public void setRoute(String route) {
        this.route_short_name = route;
    }

    public void setRouteBranch(String routeBranch) {
        this.routeBranch = routeBranch;
    }

    public void setRouteSpecificPrediction(boolean routeSpecificPrediction) {
        isRouteSpecificPrediction = routeSpecificPrediction;
    }

    public void setRouteTitle(String routeTitle) {
        this.route_long_name = routeTitle;
    }

    public void setRouteType(int routeType) {
        // Maps -1 to 3 and stores any other value as given; for example, 0 stays 0.
        this.route_type = routeType!=-1?  routeType : 3;
    }

    public void setRoute_color(String route_color) {
        this.route_color = route_color;
    }

    public void setRoute_text_color(String route_text_color) {
        this.route_text_color = route_text_color;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setStop_code(String stop_code) {
        this.stop_code = stop_code;
    }

    public void setStop_direction(String stop_direction) {
        this.stop_direction = stop_direction;
    }

    public void setStop_id(String stop_id) {
        this.stop_id = stop_id;
    }

    public void setStop_lat(double stop_lat) {
        this.stop_lat = stop_lat;
    }

    public void setStop_lon(double stop_lon) {
        this.stop_lon = stop_lon;
    }

    public void setStop_name(String stop_name) {
        this.stop_name = stop_name;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }
}
