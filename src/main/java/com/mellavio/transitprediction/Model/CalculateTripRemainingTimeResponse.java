/*
 * Carries a single int remaining-time result for a trip, read and written through a plain getter
 * and setter.
 */
package com.mellavio.transitprediction.Model;

public class CalculateTripRemainingTimeResponse {
    int tripRemainingTime;

    public int getTripRemainingTime() {
        return tripRemainingTime;
    }

    public void setTripRemainingTime(int tripRemainingTime) {
        this.tripRemainingTime = tripRemainingTime;
    }
}
