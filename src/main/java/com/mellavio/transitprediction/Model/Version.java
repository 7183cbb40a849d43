/*
 * Read-only: the three fields have getters but no setters, and unset values read as 0 and false.
 */
package com.mellavio.transitprediction.Model;

/**
 * The latest app version the server announces.
 */
public class Version {
    private int versionCode;
    private boolean force;
    private int minVersionForce;

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForce() {
        return force;
    }

    public int getMinVersionForce() {
        return minVersionForce;
    }
}
