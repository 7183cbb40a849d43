// Stand-in for Play services' com.google.android.gms.location.SettingsApi (not served on Maven
// Central): checks Android's LocationManager for an enabled provider that meets the request.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    SettingsApi() {
    }

    /** Success when a provider that meets every request is on, else a resolution is needed. */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean met = true;
        // This check never answers SETTINGS_CHANGE_UNAVAILABLE, which the real one can, and
        // alwaysShow is ignored.
        for (LocationRequest each : request.requests) {
            if (each.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? !gps
                    : each.getPriority() != LocationRequest.PRIORITY_NO_POWER && !gps && !network) met = false;
        }
        int code = met ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        return new PendingResult<>(new LocationSettingsResult(new Status(code)));
    }
}
