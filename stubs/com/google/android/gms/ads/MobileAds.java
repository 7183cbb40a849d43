// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds (an ad service; not
// served on Maven Central): there is nothing to start, so it reports itself started.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsinit.InitializationListener;
import adsinit.InitializationStatus;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
