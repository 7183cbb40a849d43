// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener (an ad service; not
// served on Maven Central).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
