// Stand-in for the Google Mobile Ads SDK's InitializationStatus, which the code calls
// adsinit.InitializationStatus (an ad service; not served on Maven Central).
package adsinit;

public class InitializationStatus {
}
