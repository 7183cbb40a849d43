package com.mellavio.transitprediction.TripPlanner.Model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * One leg of an itinerary: a walk, a ride, or the OVERVIEW leg the screens build from the transit
 * legs. Times are epoch milliseconds, durations seconds, colours hex without '#'.
 */
public class Leg {
    private String mode;
    private int routeType;
    private String routeId;
    private String routeBranch;
    private String routeColor;
    private String routeTextColor;
    private String agencyId;
    private String agencyName;
    private String headsign;
    private String fancyHeadsign;
    private long startTime;
    private long endTime;
    private long duration;
    private long walkTime;
    private double distance;
    private TripPlace from;
    private TripPlace to;
    private List<TripPlace> intermediateStops;
    private LegGeometry legGeometry;
    /**
     * Only setLegs fills this here. A leg built without it returns null.
     */
    private List<Leg> legs;

    public Leg() {
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Every leg but a walk and the overview is a ride.
     */
    public boolean isTransitLeg() {
        // Case is ignored, and a null mode is not a ride. Any other mode, e.g. BUS or SUBWAY,
        // counts as one.
        return mode != null && !mode.equalsIgnoreCase("WALK") && !mode.equalsIgnoreCase("OVERVIEW");
    }

    public int getRouteType() {
        return routeType;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteBranch() {
        return routeBranch;
    }

    public String getRouteColor() {
        return routeColor;
    }

    public String getRouteTextColor() {
        return routeTextColor;
    }

    /**
     * The route colour, grey when the leg has none or it does not parse.
     */
    public int getAnyColor() {
        return parse(routeColor, Color.GRAY);
    }

    /**
     * The route text colour, white when the leg has none or it does not parse.
     */
    public int getAnyTextColor() {
        return parse(routeTextColor, Color.WHITE);
    }

    private static int parse(String hex, int fallback) {
        try {
            // Six hex digits are RRGGBB and eight are AARRGGBB; "FF0000" gives red. A null colour
            // becomes "#null", and a value already starting with '#' becomes "##…". Both fail to
            // parse and return the fallback.
            return Color.parseColor("#" + hex);
        } catch (Exception e) {
            return fallback;
        }
    }

    public String getAgencyId() {
        return agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getFancyHeadsign() {
        // Falls back on headsign only when fancyHeadsign is null. An empty fancy headsign is
        // returned as is.
        return fancyHeadsign != null ? fancyHeadsign : headsign;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(long walkTime) {
        this.walkTime = walkTime;
    }

    public double getDistance() {
        return distance;
    }

    public TripPlace getFrom() {
        return from;
    }

    public TripPlace getTo() {
        return to;
    }

    /**
     * Never null; the screens add the from and to places to it in place.
     */
    public List<TripPlace> getIntermediateStops() {
        // Created once and stored, so items added to the returned list stay in the leg.
        if (intermediateStops == null) {
            intermediateStops = new ArrayList<>();
        }
        return intermediateStops;
    }

    public LegGeometry getLegGeometry() {
        return legGeometry;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    /**
     * The leg's path as a Google encoded polyline.
     */
    public static class LegGeometry {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
