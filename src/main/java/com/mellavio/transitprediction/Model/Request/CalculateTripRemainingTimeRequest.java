/*
 * Bundles the inputs for a remaining-time calculation: the itinerary, user data and the index of
 * the current leg. The fields are package-private, so code in this package can reach them without
 * the accessors.
 */
package com.mellavio.transitprediction.Model.Request;

import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;

public class CalculateTripRemainingTimeRequest {

    Itinerary itinerary;
    UserData userData;
    /**
     * Index of the current leg within the itinerary; no bounds check is made here, and it defaults
     * to 0.
     */
    int currentLegPosition;

    public int getCurrentLegPosition() {
        return currentLegPosition;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setCurrentLegPosition(int currentLegPosition) {
        this.currentLegPosition = currentLegPosition;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
