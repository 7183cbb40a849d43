package com.mellavio.myttc.old.Activity;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.view.View;

import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;

import app.transit.adapter.TripPlanAdapter;
import org.greenrobot.eventbus.EventBus;

/**
 * Opens the trip details when an itinerary is tapped.
 */
class ItineraryClickListener implements TripPlanAdapter.TripPlanClickListener {

    /**
     * The activity is held strongly for as long as the adapter keeps this listener.
     */
    final NewTripPlannerActivity activity;

    ItineraryClickListener(NewTripPlannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLegClick(Leg leg, View v, int pos) {
        // intentionally empty — included so the interface is satisfied
    }

    @Override
    public void onItineraryClick(Itinerary itinerary, View v, int pos) {
        try {
            // The itinerary is published before the details screen opens, so that screen can pick
            // it up as the sticky event.
            EventBus.getDefault().postSticky(itinerary);
            // The addresses are read when the tap happens, so a swap after planning hands over the
            // swapped pair.
            UiHelper.openTripDetails(activity, activity.fromAddress, activity.toAddress);
        } catch (Exception e) {
            ErrorHandler.reportException(activity.tag, e);
        }
    }
}
