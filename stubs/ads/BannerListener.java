// Stand-in for the Google Mobile Ads SDK's AdListener, which the code calls ads.BannerListener (an
// ad service; not served on Maven Central).
package ads;

public abstract class BannerListener {
    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded() {
    }
}
