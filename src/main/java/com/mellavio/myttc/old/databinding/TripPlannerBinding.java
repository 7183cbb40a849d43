/*
 * Inflates layout/trip_planner.xml without a parent and resolves each view once by id in the
 * private constructor. The origin row is a nested PlaceRowBinding that searches only inside the
 * included originLayout view, so its addressText and clearButton ids are found within that row,
 * while the destination row's views are looked up directly on the root.
 */
package com.mellavio.myttc.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mellavio.myttc.R;

/**
 * View binding of layout/trip_planner.xml, the old single-screen trip planner: the origin row
 * (an included layout), the destination row, the suggestion list, the map's centre pin and its
 * set-location button, and the plan button.
 */
public final class TripPlannerBinding {
    /** The included origin row: its text and clear button. */
    public static final class PlaceRowBinding {
        public final EditText addressText;
        public final View clearButton;

        /**
         * root must not be null: if the layout has no originLayout id, the first findViewById call
         * here throws NullPointerException.
         */
        PlaceRowBinding(View root) {
            addressText = root.findViewById(R.id.addressText);
            clearButton = root.findViewById(R.id.clearButton);
        }
    }

    private final View rootView;
    public final PlaceRowBinding originLayout;
    public final EditText destinationText;
    public final View clearDestination;
    public final RecyclerView placesList;
    public final View progressBar;
    /**
     * Each field's type comes from findViewById's generic return, so a view of another class under
     * this id fails with ClassCastException at this assignment.
     */
    public final FloatingActionButton planButton;
    public final ImageView centerPin;
    public final View setLocationLayout;
    public final Button setLocationButton;

    private TripPlannerBinding(View rootView) {
        this.rootView = rootView;
        originLayout = new PlaceRowBinding(rootView.findViewById(R.id.originLayout));
        destinationText = rootView.findViewById(R.id.destinationText);
        clearDestination = rootView.findViewById(R.id.clearDestination);
        placesList = rootView.findViewById(R.id.placesList);
        progressBar = rootView.findViewById(R.id.progressBar);
        planButton = rootView.findViewById(R.id.planButton);
        centerPin = rootView.findViewById(R.id.centerPin);
        setLocationLayout = rootView.findViewById(R.id.setLocationLayout);
        setLocationButton = rootView.findViewById(R.id.setLocationButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static TripPlannerBinding inflate(LayoutInflater inflater) {
        return new TripPlannerBinding(inflater.inflate(R.layout.trip_planner, null, false));
    }
}
