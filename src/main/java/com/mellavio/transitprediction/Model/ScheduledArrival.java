/*
 * Holds one timetabled arrival parsed by Gson: route branch, trip id and headsign, a fancyTowards
 * text, an int arrival time and the route's short name. Each @SerializedName has a lowercase or
 * snake_case primary key plus camelCase alternates, so responses in either naming style fill the
 * same fields. Getter and setter names do not always match the field they use.
 */
package com.mellavio.transitprediction.Model;

import com.google.gson.annotations.SerializedName;

public class ScheduledArrival {
    @SerializedName(alternate = {"routeBranch"}, value = "routebranch")
    private String routeBranch;
    @SerializedName(alternate = {"tripId"}, value = "trip_id")
    private String trip_id;
    @SerializedName(alternate = {"tripHeadsign"}, value = "trip_headsign")
    private String trip_headsign;
    @SerializedName(alternate = {"fancyTowards"}, value = "fancytowards")
    private String fancyTowards;
    /**
     * An int, so an absent arrival-time key leaves 0.
     */
    @SerializedName(alternate = {"arrivalTime"}, value = "arrival_time")
    private int arrival_time;

    /**
     * Three keys fill this field: "route_short_name", "routeShortName" and "route".
     */
    @SerializedName(alternate = {"routeShortName","route"}, value = "route_short_name")
    private String route_short_name;

    public int getArrival_time() {
        return arrival_time;
    }

    /**
     * Reads routeBranch, the field that setRouteBranch writes.
     */
    public String getBranch() {
        return routeBranch;
    }

    public String getFancyTowards() {
        return fancyTowards;
    }

    /**
     * Reads route_short_name, the field that setRoute_short_name writes.
     */
    public String getRoute() {
        return route_short_name;
    }

    public String getTrip_headsign() {
        return trip_headsign;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setArrival_time(int arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setFancyTowards(String fancyTowards) {
        this.fancyTowards = fancyTowards;
    }

    public void setRouteBranch(String routeBranch) {
        this.routeBranch = routeBranch;
    }

    public void setRoute_short_name(String route_short_name) {
        this.route_short_name = route_short_name;
    }

    public void setTrip_headsign(String trip_headsign) {
        this.trip_headsign = trip_headsign;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }
}
