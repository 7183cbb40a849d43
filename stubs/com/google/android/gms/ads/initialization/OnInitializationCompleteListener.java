// Stand-in for the Google Mobile Ads SDK's
// com.google.android.gms.ads.initialization.OnInitializationCompleteListener (an ad service; not
// served on Maven Central).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
