// Stand-in for the Google Mobile Ads SDK's AdSize, which the code calls ads.BannerSize (an ad
// service; not served on Maven Central).
package ads;

import android.content.Context;

public class BannerSize {
    private final int width, height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner for the given width in dp: 50 dp high, as the plain banner. */
    public static BannerSize getAdaptiveSize(Context context, int width) {
        return new BannerSize(width, 50);
    }
}
