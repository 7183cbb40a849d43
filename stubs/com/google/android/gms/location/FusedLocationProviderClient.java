// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient (not
// served on Maven Central; a device service): hands on to Android's LocationManager, whose fixes a
// device, or Robolectric's ShadowLocationManager in a test or run, provides.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    /** How long a current-location request waits for a fix before answering null. */
    private static final long TIMEOUT_MS = 30000L;

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Answers the newest known fix of the enabled providers, else the first new fix, or null when
     * no provider is enabled or none comes in time. Without a location permission it throws
     * SecurityException, as the real client does.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        Location newest = null;
        for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(name)) continue;
            if (provider == null && (priority == LocationRequest.PRIORITY_HIGH_ACCURACY || name.equals(LocationManager.NETWORK_PROVIDER)
                    || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) provider = name;
            Location last = manager.getLastKnownLocation(name);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
        }
        // Any last fix counts, however old; the real client reuses only a recent one. A cancel is
        // read only here and gives null; the real client cancels the task, even later.
        if (newest != null || provider == null || (token != null && token.isCancellationRequested())) {
            source.setResult(newest);
            return source.getTask();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                manager.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                source.setResult(location);
            }
        };
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        handler.postDelayed(() -> {
            manager.removeUpdates(listener);
            source.setResult(null);
        }, TIMEOUT_MS);
        return source.getTask();
    }
}
