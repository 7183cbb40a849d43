package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import app.ui.util.ErrorHandler;

/**
 * Follows the device's position from a Context (a worker has no Activity): every fix of the GPS
 * and network providers goes to the callback, on the main thread, until stop() is called. Without
 * the location permission no fix comes.
 */
public class LocationTracker implements LocationListener {
    /**
     * At most one fix every 2 seconds per provider. The minimum distance of 0 means a still device
     * keeps getting fixes.
     */
    private static final long MIN_TIME_MS = 2000;
    private final LocationManager manager;
    private final LocationCallback callback;

    public LocationTracker(Context context, LocationCallback callback) {
        this.callback = callback;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // Each provider is registered on its own. A missing permission or absent provider
                // loses only that one, and both feed the same callback.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                ErrorHandler.reportException("LocationTracker", e);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(location);
    }

    public void stop() {
        // Removes both providers' updates at once. Until then the manager holds this listener.
        manager.removeUpdates(this);
    }

    public interface LocationCallback {
        void onLocationChanged(Location location);
    }
}
