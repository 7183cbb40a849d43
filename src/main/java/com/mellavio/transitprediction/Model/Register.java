/*
 * Write-only: it has setters but no getters, so it is filled one field at a time and read only by
 * whatever serializes it.
 */
package com.mellavio.transitprediction.Model;

/**
 * The device registration sent as the JSON body of register/create.
 */
public class Register {
    private String appName;
    /**
     * Both version fields are ints, so a version must be given as a whole number, not a dotted
     * name such as 1.2.3.
     */
    private int appVersion;
    private String deviceId;
    private String os;
    private int osVersion;
    private String city;
    private String device;
    private String deviceModel;
    private String ipAddress;

    /**
     * Fields left unset stay null for strings and 0 for ints.
     */
    public Register() {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
