package com.mellavio.transitprediction.TripPlanner.Model;

import java.util.List;

/**
 * The answer of planTrip_v1: a plan, or an error when no trip was found.
 */
public class TripResponse {
    /**
     * Kept as Object, so any JSON shape for the error parses.
     */
    private Object error;
    private Plan plan;

    public Object getError() {
        return error;
    }

    public Plan getPlan() {
        return plan;
    }

    public static class Plan {
        private List<Itinerary> itineraries;

        /**
         * Null when no list came with the plan.
         */
        public List<Itinerary> getItineraries() {
            return itineraries;
        }
    }
}
