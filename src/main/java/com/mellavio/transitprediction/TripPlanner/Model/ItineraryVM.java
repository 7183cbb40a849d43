/*
 * Pairs an itinerary with its origin and destination places so they move together as one object.
 * It is filled either by the three-argument constructor or by the empty constructor plus setters.
 * Fields that are never set stay null, and the constructor stores the references as given.
 */
package com.mellavio.transitprediction.TripPlanner.Model;

public class ItineraryVM {

    private Itinerary itinerary;
    private TripPlace fromAddress;
    private TripPlace toAddress;

    public ItineraryVM(){}
    public ItineraryVM(Itinerary itinerary, TripPlace fromAddress, TripPlace toAddress){
        this.itinerary = itinerary;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
    }

    public TripPlace getFromAddress() {
        return fromAddress;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public TripPlace getToAddress() {
        return toAddress;
    }

    public void setFromAddress(TripPlace fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public void setToAddress(TripPlace toAddress) {
        this.toAddress = toAddress;
    }
}
