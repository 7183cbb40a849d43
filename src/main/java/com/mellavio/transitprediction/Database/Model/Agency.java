/*
 * Holds one transit agency's identity, colors, data-source and alert settings, its maps and its
 * routes, as a plain mutable bean. Constructors fill different subsets of fields and leave the
 * rest at Java defaults.
 */
package com.mellavio.transitprediction.Database.Model;

import java.util.List;

public class Agency {
    private int id, dataSource, customTransitAlert;
    private String name, friendlyName, color, title, textColor;
    private String twitterId;
    private boolean routeServiceAlert;

    /**
     * Map entries use the nested AgencyMap type from the other Agency class, not this one.
     */
    private List<com.mellavio.transitprediction.Model.Agency.AgencyMap> maps;
    /**
     * Null until setRoutes is called; no constructor fills routes or maps.
     */
    private List<Route> routes;


    /**
     * Leaves strings and lists null, numbers 0 and routeServiceAlert false.
     */
    public Agency() {
    }

    public String getColor() {
        return color;
    }

    public int getCustomTransitAlert() {
        return customTransitAlert;
    }

    /**
     * The accessor pair is spelled "Datasource" while the field is dataSource.
     */
    public int getDatasource() {
        return dataSource;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public int getId() {
        return id;
    }

    public List<com.mellavio.transitprediction.Model.Agency.AgencyMap> getMaps() {
        return maps;
    }

    public String getName() {
        return name;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public boolean isRouteServiceAlert() {
        return routeServiceAlert;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomTransitAlert(int customTransitAlert) {
        this.customTransitAlert = customTransitAlert;
    }

    public void setDatasource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaps(List<com.mellavio.transitprediction.Model.Agency.AgencyMap> maps) {
        this.maps = maps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRouteServiceAlert(boolean routeServiceAlert) {
        this.routeServiceAlert = routeServiceAlert;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * Same as the next constructor with routeServiceAlert false; the explicit assignment matches
     * the field's default.
     */
    public Agency(int id, String name, String friendlyName, String color, String textColor, String title, int dataSource, int customTransitAlert, String twitterId) {
        this.id = id;
        this.name = name;
        this.friendlyName = friendlyName;
        this.color = color;
        this.textColor = textColor;
        this.title = title;
        this.dataSource = dataSource;
        this.customTransitAlert = customTransitAlert;
        this.twitterId = twitterId;
        routeServiceAlert=false;
    }
    public Agency(int id, String name, String friendlyName, String color, String textColor, String title, int dataSource, int customTransitAlert, String twitterId, boolean routeServiceAlert) {
        this.id = id;
        this.name = name;
        this.friendlyName = friendlyName;
        this.color = color;
        this.textColor = textColor;
        this.title = title;
        this.dataSource = dataSource;
        this.customTransitAlert = customTransitAlert;
        this.twitterId = twitterId;
        this.routeServiceAlert = routeServiceAlert;
    }

    /**
     * Sets only id, name, title and dataSource; friendly name, colors and twitterId stay null, and
     * customTransitAlert stays 0.
     */
    public Agency(int id, String name, String title, int dataSource) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.dataSource = dataSource;
    }

    /**
     * Sets only the two names; id and dataSource stay 0.
     */
    public Agency(String name, String friendlyName) {
        this.name = name;
        this.friendlyName = friendlyName;
    }
}
