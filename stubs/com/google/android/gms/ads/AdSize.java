// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize (an ad service; not
// served on Maven Central).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner for the given width in dp: 50 dp high, as the plain banner. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50 here; the real height depends on the device's screen.
        return new AdSize(width, 50);
    }
}
