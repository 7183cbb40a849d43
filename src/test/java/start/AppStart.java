/*
 * Runs with native graphics and a fixed 411×891 dp screen so drawn screens have real pixels and a
 * stable size. The TransitServer starts once, and ApiConfig points at it before any activity is
 * built. The one test grants location, seeds a simulated GPS position, then follows each
 * started-activity intent by hand, because Robolectric records activity starts instead of
 * launching them. idleUntil drains the main looper between steps, and shot renders the window's
 * decor view into a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Activity.MainActivity;
import com.mellavio.myttc.old.Activity.SetupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;
import util.ApiConfig;

/**
 * The README's start command: the app (App, then MainActivity) on a first run against the API
 * stand-in, as a user goes through it: MainActivity sends the first run to setup, Start (with
 * location allowed, at a position in the stand-in's city) stores the city and opens the home
 * screen. Each screen landed on is written as a PNG: target/start-setup.png, target/start-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    static TransitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TransitServer.start(0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds or 15 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        // One more drain after the loop, so work posted by the last step runs even when the
        // condition already held on entry; a timeout passes silently.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void shot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out size, which setup() produced; a zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions and the simulated position are set before MainActivity is created, so
        // setup sees them when Start is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.6532);
        here.setLongitude(-79.3832);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Read from the application's shadow, which records starts from any activity; on a first
        // run this is the intent to SetupActivity.
        Intent toSetup = shadowOf(app).getNextStartedActivity();
        // Building SetupActivity from MainActivity's own intent carries over any extras it set.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, toSetup).setup().get();
        shot(setup, "target/start-setup.png");

        setup.findViewById(R.id.setupActionButton).performClick();
        Intent[] toHome = new Intent[1];
        // The home screen is started only after the asynchronous work behind Start, so the test
        // polls until the next start is recorded.
        idleUntil(() -> (toHome[0] = shadowOf(app).getNextStartedActivity()) != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome[0]).setup().get();
        // Waits for the recycler view, its adapter and at least one item, so the screenshot shows
        // loaded content rather than an empty list.
        idleUntil(() -> home.findViewById(R.id.recyclerView) != null
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        shot(home, "target/start-home.png");
    }
}
