// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, which the code calls
// adsinit.InitializationListener (an ad service; not served on Maven Central).
package adsinit;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
