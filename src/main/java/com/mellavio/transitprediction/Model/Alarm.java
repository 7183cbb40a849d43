/*
 * Holds one reminder setting for a trip: the trip id, an int remindBefore, an int service end time
 * and a voice flag, all reached through plain getters and setters.
 */
package com.mellavio.transitprediction.Model;

import com.google.gson.annotations.SerializedName;

public class Alarm {
    /**
     * The @SerializedName annotation maps JSON key "trip_id" and also accepts "tripId", so either
     * spelling fills this field.
     */
    @SerializedName(alternate = {"tripId" }, value = "trip_id")
    String trip_id;
    int remindBefore;
    int serviceEndTime;
    boolean voice;
    /**
     * Leaves trip_id null, both ints 0 and voice false; Gson can create instances through this
     * constructor before it fills fields from JSON.
     */
    public Alarm() {
    }

    public int getRemindBefore() {
        return remindBefore;
    }

    public int getServiceEndTime() {
        return serviceEndTime;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setRemindBefore(int remindBefore) {
        this.remindBefore = remindBefore;
    }

    public void setServiceEndTime(int serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    /**
     * Sets all four fields at once and checks none of them, so a null trip id or negative times
     * are stored as given.
     */
    public Alarm(String trip_id, int remindBefore, int serviceEndTime, boolean voice) {
        this.trip_id = trip_id;
        this.remindBefore = remindBefore;
        this.serviceEndTime = serviceEndTime;
        this.voice = voice;
    }
}
