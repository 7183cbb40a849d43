package com.mellavio.transitprediction.Model;

import u3.c_2;

public class CrowdSource {
    /**
     * Both capitalised and camel-case keys are accepted; the field names themselves are
     * capitalised.
     */
    @c_2(alternate = "level", value = "Level")
    int Level;
    @c_2(alternate = "vehicleId", value = "VehicleId")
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
