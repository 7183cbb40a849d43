// Stand-in for the Google Mobile Ads SDK's com.google.ads.mediation.admob.AdMobAdapter (an ad
// service; not served on Maven Central): only names whose network extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
