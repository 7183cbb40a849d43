/*
 * Checks that LocationTracker, built on a running activity, reports exactly one value to its
 * callback: the simulated GPS position when fine location is granted and the GPS provider enabled,
 * and null when no permission is granted.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    /**
     * Collects every value the tracker reports; JUnit makes a new test instance per method, so
     * results never carry over between tests.
     */
    private final List<Location> received = new ArrayList<>();

    private void track() {
        // The tracker is not kept; the test observes it only through its callback.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LocationTracker(activity, received::add);
        // Runs whatever the tracker posted to the main looper, so a value delivered asynchronously
        // is counted before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliversTheDevicePositionWhenPermitted() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, provider and simulated position are all set before track(), so they are in
        // place when the tracker is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.6532);
        fix.setLongitude(-79.3832);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        track();

        assertEquals(1, received.size());
        assertEquals(43.6532, received.get(0).getLatitude(), 1e-9);
        assertEquals(-79.3832, received.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void reportsNullLocationWithoutPermission() {
        // Nothing is granted in this test, so the tracker's one report must be null.
        track();

        assertEquals(1, received.size());
        assertNull(received.get(0));
    }
}
