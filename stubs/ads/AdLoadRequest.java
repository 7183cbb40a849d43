// Stand-in for the Google Mobile Ads SDK's AdRequest, which the code calls ads.AdLoadRequest (an ad
// service; not served on Maven Central).
package ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdLoadRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    private AdLoadRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtras(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdLoadRequest build() {
            return new AdLoadRequest(new HashMap<>(networkExtras));
        }
    }
}
