/*
 * Tests the agency maps screen (ImageActivity) from start to finish against a local TransitServer.
 * The map list is seeded in preferences, a download is started from a page's button, and the test
 * runs main-looper work until the PDF view has pages. setUp replaces WorkManager with one whose
 * executors run each task on the calling thread, so the download worker runs without a scheduler
 * of its own. The server records each request path, which lets downloads() count how often a map
 * was fetched. Each test gets a fresh server and WorkManager, and tearDown takes both down.
 */
package com.mellavio.myttc.old.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.mellavio.myttc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import app.ui.util.PrefsHelper;
import transitserver.TransitServer;
import util.ApiConfig;

/** The agency maps screen: each map is downloaded by DownloadTransitMapWorker from the API stand-in, then shown. */
@RunWith(RobolectricTestRunner.class)
public class TransitMapTest {
    /**
     * The application is shared by the preferences, the activities and the files directory where
     * downloaded maps are written.
     */
    final Application app = RuntimeEnvironment.getApplication();
    TransitServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed and the real port is read back with server.port(), so the base URL set
        // next sends the app's API calls to this server.
        server = TransitServer.start(0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        // Running each task inline makes a worker execute inside the call that enqueues it.
        Executor sync = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(sync).setTaskExecutor(sync).build();
        // This is installed as the process-wide delegate so the app's WorkManager lookups get this
        // instance. tearDown sets it back to null so no test inherits another test's queue.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(sync), true));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    /**
     * Alternates running queued main-looper work and sleeping 10 ms until the condition holds or
     * 10 seconds pass. It does not fail on timeout, so each caller checks the outcome with its own
     * assertions.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeds the JSON array the screen reads its maps from. Each entry's "name" is also the file
     * name the map is saved under in the files directory.
     */
    void storeMaps(String json) {
        PrefsHelper.setStringPref(app, PrefsHelper.PrefKey.MAPS_JSON, json);
    }

    /**
     * Counts only requests for the PDF download path. The tests use this count to prove that a
     * saved file was shown instead of being fetched again.
     */
    long downloads() {
        return server.served.stream().filter(p -> p.equals("/transitMap/download/pdf")).count();
    }

    @Test
    public void aMapIsDownloadedOnceThenShownFromItsFile() throws Exception {
        storeMaps("[{\"title\":\"Streetcar map\",\"name\":\"ttc-streetcar.pdf\"}]");
        ImageActivity maps = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertEquals(View.VISIBLE, maps.findViewById(R.id.fragmentContainer).getVisibility());
        View button = maps.findViewById(R.id.mapDownloadButton);
        PDFView pdf = maps.findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        idleUntil(() -> pdf.getPageCount() > 0);
        assertEquals(1, downloads());
        // The map is stored in the app's files directory under the "name" from the seeded JSON.
        assertEquals(new File(app.getFilesDir(), "ttc-streetcar.pdf"), pdf.getFile());
        assertEquals(1, pdf.getPageCount());
        assertEquals(View.VISIBLE, pdf.getVisibility());
        assertTrue(button.getVisibility() != View.VISIBLE);

        // Opened again: the fresh file is shown, nothing is downloaded.
        ImageActivity again = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // Idling lets the new screen load the saved file before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        PDFView shown = again.findViewById(R.id.pdfView);
        assertEquals(1, shown.getPageCount());
        assertTrue(again.findViewById(R.id.mapDownloadButton).getVisibility() != View.VISIBLE);
        // The download count staying at 1 below confirms that this screen read the file saved by
        // the first one.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.progressBar).getVisibility());
        assertEquals(1, downloads());

        // Four months on, the file is stale: the download is offered again.
        assertTrue(pdf.getFile().setLastModified(System.currentTimeMillis() - 120L * 24 * 3600 * 1000));
        // The file was back-dated by 120 days just above. That is 120 × 24 × 3600 × 1000 =
        // 10,368,000,000 ms, which exceeds the int maximum of 2,147,483,647, hence the 120L. This
        // fresh screen treats the file as stale and shows the button again.
        ImageActivity later = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.mapDownloadButton).getVisibility());
    }

    /** Recreated by the system (as on a rotation), a tab still shows its own map. */
    @Test
    public void recreatedTabShowsItsMapAgain() throws Exception {
        // Two maps are stored, but only the first is downloaded; the second only gives the pager a
        // neighbouring tab.
        storeMaps("[{\"title\":\"Streetcar map\",\"name\":\"ttc-streetcar.pdf\"},{\"title\":\"Old map\",\"name\":\"gone.pdf\"}]");
        ActivityController<ImageActivity> maps = Robolectric.buildActivity(ImageActivity.class).setup();
        PDFView pdf = maps.get().findViewById(R.id.pdfView);
        maps.get().findViewById(R.id.mapDownloadButton).performClick();
        idleUntil(() -> pdf.getPageCount() > 0);

        // recreate() destroys the activity and rebuilds it from saved state, as a configuration
        // change would. Idling afterwards lets the restored page load its file.
        maps.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PDFView shown = maps.get().findViewById(R.id.pdfView);
        assertEquals(new File(app.getFilesDir(), "ttc-streetcar.pdf"), shown.getFile());
        // Still one download: the rebuilt page reads the file saved before recreation.
        assertEquals(1, downloads());
    }

    /** Several maps get a tab each; a map the server lacks fails and offers the download again. */
    @Test
    public void failedDownloadOffersTheDownloadAgain() throws Exception {
        storeMaps("[{\"title\":\"Streetcar map\",\"name\":\"ttc-streetcar.pdf\"},{\"title\":\"Old map\",\"name\":\"gone.pdf\"}]");
        ImageActivity maps = Robolectric.buildActivity(ImageActivity.class).setup().get();
        TabLayout tabs = maps.findViewById(R.id.tabLayout);
        // There is one tab per stored map, in JSON order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Old map", tabs.getTabAt(1).getText().toString());
        ViewPager pager = maps.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Idling after switching lets the ViewPager create and attach the second page before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The child at index 1 is taken as the page for position 1, the map the server does not
        // have.
        View page = pager.getChildAt(1);
        View button = page.findViewById(R.id.mapDownloadButton);

        button.performClick();
        // The wait ends once the button is visible after the failed request, or after 10 seconds.
        idleUntil(() -> button.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        // The single request shows the download was attempted, and no file is left behind for the
        // missing map.
        assertEquals(1, downloads());
        assertTrue(!new File(app.getFilesDir(), "gone.pdf").exists());
    }
}
