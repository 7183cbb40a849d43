// Stand-in for the Google Mobile Ads SDK's
// com.google.android.gms.ads.initialization.InitializationStatus (an ad service; not served on
// Maven Central).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
