package com.mellavio.transitprediction.Model.Request;

import com.google.gson.annotations.SerializedName;

/**
 * A from or to place of a TripPlanRequest body.
 */
public class TripPlanRequestPlace {
    /**
     * The JSON keys are fixed here, so renaming a field leaves the body unchanged.
     */
    @SerializedName("name")
    String name;
    @SerializedName("lat")
    double lat;
    @SerializedName("lon")
    double lon;
}
