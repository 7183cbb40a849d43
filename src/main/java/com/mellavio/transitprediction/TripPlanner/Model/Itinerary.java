package com.mellavio.transitprediction.TripPlanner.Model;

import java.util.List;

/**
 * One way through a trip plan. Times are epoch milliseconds, durations seconds.
 */
public class Itinerary {
    /**
     * duration is in seconds but the times are in milliseconds. A 30-minute trip has duration 1800
     * and endTime − startTime 1,800,000.
     */
    private long duration;
    private long startTime;
    private long endTime;
    private long walkTime;
    private List<Leg> legs;

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getWalkTime() {
        return walkTime;
    }

    public List<Leg> getLegs() {
        return legs;
    }
}
