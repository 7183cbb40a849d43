/*
 * Holds one direction of travel on a route. The id, direction id, route id and head sign come from
 * the constructor or the setters, while the branch, the route short name and the display label can
 * only be set through setters. getFancyTowards uses the display label first and falls back to the
 * head sign, and getTrip_head_sign returns an empty string when no head sign is stored.
 */
package com.mellavio.transitprediction.Database.Model;

public class Direction {

    int id;
    int direction_id;
    int route_id;
    String trip_head_sign;

    String routeBranch;
    String fancyTowards;
    String route_short_name;


    public Direction() {
    }

    /**
     * Leaves routeBranch, fancyTowards and route_short_name null. route_id is the last argument,
     * even though its field is declared before trip_head_sign.
     */
    public Direction(int id, int direction_id, String trip_head_sign, int route_id) {
        this.id = id;
        this.direction_id = direction_id;
        this.trip_head_sign = trip_head_sign;
        this.route_id = route_id;
    }

    public String getBranch() {
        return routeBranch;
    }

    public int getDirection_id() {
        return direction_id;
    }

    /**
     * Unlike getTrip_head_sign, this can still return null when both fancyTowards and
     * trip_head_sign are unset.
     */
    public String getFancyTowards() {
        if (fancyTowards != null)
            return fancyTowards;
        return trip_head_sign;
    }

    public int getId() {
        return id;
    }

    public String getRoute() {
        return route_short_name;
    }

    public int getRoute_id() {
        return route_id;
    }

    public String getTrip_head_sign() {
        return trip_head_sign != null ? trip_head_sign : "";
    }

    public void setDirection_id(int direction_id) {
        this.direction_id = direction_id;
    }

    public void setFancyTowards(String fancyTowards) {
        this.fancyTowards = fancyTowards;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRouteBranch(String routeBranch) {
        this.routeBranch = routeBranch;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public void setRoute_short_name(String route_short_name) {
        this.route_short_name = route_short_name;
    }

    public void setTrip_head_sign(String trip_head_sign) {
        this.trip_head_sign = trip_head_sign;
    }
}
