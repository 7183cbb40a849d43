/*
 * Holds one transit agency's name, friendly name and id, with Gson mapping each field to the JSON
 * key of the same name. Plain getters and setters read and replace the three strings.
 */
package com.mellavio.transitprediction.Model;

import com.google.gson.annotations.SerializedName;

public class AgencyLite {

    @SerializedName("name")
    String name;
    @SerializedName("friendlyName")
    String friendlyName;
    @SerializedName("agencyId")
    String agencyId;

    public String getAgencyId() {
        return agencyId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getName() {
        return name;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
