/*
 * Pairs an int crowd level with a vehicle id. Each @SerializedName accepts the capitalized key
 * ("Level", "VehicleId") or its lowercase-first form, so JSON in either spelling fills the same
 * field.
 */
package com.mellavio.transitprediction.Model;

import com.google.gson.annotations.SerializedName;

public class CrowdSource {
    @SerializedName(alternate = "level", value = "Level")
    int Level;
    @SerializedName(alternate = "vehicleId", value = "VehicleId")
    String VehicleId;

    public int getLevel() {
        return Level;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }
}
