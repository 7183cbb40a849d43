package com.mellavio.transitprediction.Model;

import y3.c_2;

/**
 * Plain holder with no checks; every field starts null until a setter runs, so callers must handle
 * null name, friendly name and agency id.
 */
public class AgencyLite {

    @c_2("name")
    String name;
    @c_2("friendlyName")
    String friendlyName;
    @c_2("agencyId")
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
