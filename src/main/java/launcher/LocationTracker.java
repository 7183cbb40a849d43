/*
 * Requests a single high-accuracy location fix when constructed and hands the result to the
 * supplied callback. If the request throws a SecurityException, the callback receives null
 * instead. The callback is stored before the request is made so that the failure path can reach
 * it.
 */
package launcher;

import static com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public class LocationTracker {
    private final String tag = this.getClass().getSimpleName();

    private LocationCallback listener;
    private FusedLocationProviderClient client;

    public LocationTracker(final Activity activity, final LocationCallback callback) {
        try {
            listener = callback;
            client = LocationServices.getFusedLocationProviderClient(activity);
            // The token never reports that cancellation was requested, so the request runs until
            // it completes.
            client.getCurrentLocation(PRIORITY_HIGH_ACCURACY, new CancellationToken() {
                @Override
                public boolean isCancellationRequested() {
                    return false;
                }

                @Override
                public CancellationToken onCanceledRequested(OnTokenCanceledListener tokenListener) {
                    return null;
                }
            }).addOnSuccessListener(location -> dispatchLocation(location));
        }
        catch (SecurityException se) {
            // The callback receives null in place of a location when the request is refused.
            listener.onLocationReceived(null);
        }
    }

    public void stopUpdates() {
        client = null;
    }

    /**
     * Runs from the success listener with whatever location the request produced, which may itself
     * be null when no fix is available.
     */
    private void dispatchLocation(final Location location) {
        listener.onLocationReceived(location);
    }

    public interface LocationCallback {
        void onLocationReceived(final Location location);
    }
}
