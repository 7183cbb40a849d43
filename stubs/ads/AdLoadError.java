// Stand-in for the Google Mobile Ads SDK's LoadAdError, which the code calls ads.AdLoadError (an ad
// service; not served on Maven Central): why no ad came.
package ads;

public class AdLoadError {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
