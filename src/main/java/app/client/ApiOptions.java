/*
 * Immutable options holding one optional api string, built through the nested Builder and shared
 * as DEFAULT; equality and hashing depend on that string alone.
 */
package app.client;

import android.os.Bundle;

public class ApiOptions implements com.google.android.gms.common.api.a_2.d_2 {

    public static class Builder {

        private String api;

        public ApiOptions build() {
            return new ApiOptions(this.api);
        }

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
        }

    }

    public static final ApiOptions DEFAULT = builder().build();

    private final String api;

    private ApiOptions(String api) {
        this.api = api;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null api leaves the bundle empty rather than storing a null entry.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiOptions)) {
            return false;
        }
        ApiOptions other = (ApiOptions) obj;
        return ObjectsUtil.equal(this.api, other.api);
    }

    @Override
    public final int hashCode() {
        return ObjectsUtil.hash(api);
    }
}
