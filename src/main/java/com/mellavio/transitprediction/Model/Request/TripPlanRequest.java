/*
 * Describes a trip-planning query: the origin and destination places, agency, date and time
 * strings, and rider options. Gson maps each annotated field to the JSON key of the same name.
 * Callers fill the request through setters and read it back through getters. The two banned lists
 * start empty rather than null, so callers can add to them without first creating a list.
 */
package com.mellavio.transitprediction.Model.Request;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TripPlanRequest {
    @SerializedName("from")
    TripPlanRequestPlace from;
    @SerializedName("to")
    TripPlanRequestPlace to;

    @SerializedName("agency")
    String agency;
    /**
     * Date and time are stored as raw strings, and no format is checked here.
     */
    @SerializedName("date")
    String date;
    @SerializedName("time")
    String time;

    /**
     * These flags default to false when they are never set and the JSON leaves them out.
     */
    @SerializedName("accessible")
    boolean accessible;
    @SerializedName("arriveBy")
    boolean arriveBy;
    @SerializedName("slowWalker")
    boolean slowWalker;

    /**
     * Created empty so the getters return a list even when nothing was set. The setters replace
     * the list with the one passed in rather than copying it.
     */
    @SerializedName("bannedAgencies")
    List<String> bannedAgencies = new ArrayList<>();
    @SerializedName("bannedRouteTypes")
    List<Integer> bannedRouteTypes = new ArrayList<>();
    /**
     * Defaults to 0 when it is never set.
     */
    @SerializedName("routePreference")
    int routePreference;
    /**
     * Has no SerializedName, so Gson uses its plain field name. In this class it has no effect
     * beyond its getter and setter.
     */
    boolean modified;


    public String getAgency() {
        return agency;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this request.
     */
    public List<String> getBannedAgencies() {
        return bannedAgencies;
    }

    public List<Integer> getBannedRouteTypes() {
        return bannedRouteTypes;
    }

    public String getDate() {
        return date;
    }

    public TripPlanRequestPlace getFrom() {
        return from;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public String getTime() {
        return time;
    }

    public TripPlanRequestPlace getTo() {
        return to;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public boolean isArriveBy() {
        return arriveBy;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isSlowWalker() {
        return slowWalker;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setArriveBy(boolean arriveBy) {
        this.arriveBy = arriveBy;
    }

    public void setBannedAgencies(List<String> bannedAgencies) {
        this.bannedAgencies = bannedAgencies;
    }

    public void setBannedRouteTypes(List<Integer> bannedRouteTypes) {
        this.bannedRouteTypes = bannedRouteTypes;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrom(TripPlanRequestPlace from) {
        this.from = from;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public void setSlowWalker(boolean slowWalker) {
        this.slowWalker = slowWalker;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo(TripPlanRequestPlace to) {
        this.to = to;
    }
}
