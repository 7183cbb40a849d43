// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError (an ad service;
// not served on Maven Central): why no ad came.
package com.google.android.gms.ads;

/**
 * Has no getters here, unlike the real getCode and getMessage.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
