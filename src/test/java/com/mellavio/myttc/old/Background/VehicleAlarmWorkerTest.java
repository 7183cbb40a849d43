/*
 * Tests VehicleAlarmWorker end to end under Robolectric, through a real WorkManager and a local
 * TransitServer. setUp points ApiConfig at the server and installs a WorkManagerImpl whose worker
 * executor is a single thread and whose task executor runs inline, so WorkManager's bookkeeping
 * happens on the calling thread while the worker blocks on its own. Each test gets a live trip
 * with nextTrip, enqueues the worker with startAlarm and polls with idleUntil, which drains the
 * main looper between checks. One test follows the foreground countdown and dismisses it from its
 * notification; the other waits for success and follows the final alert's tap into MainActivity
 * and on to PredictionActivity.
 */
package com.mellavio.myttc.old.Background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.transit.api.TransitApi;

import com.mellavio.myttc.old.Activity.MainActivity;
import com.mellavio.myttc.old.Activity.PredictionActivity;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;
import util.ApiConfig;

/** The arrival alarm: its countdown, its final alert, and the dismiss action that stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleAlarmWorkerTest {
    /**
     * Must equal the towards text the server returns: nextTrip filters on it, startAlarm passes it
     * as input, and the last test expects it back on the PredictionActivity intent.
     */
    static final String TOWARDS = "East - 501 Harbourfront towards Eastgate Loop";
    /**
     * Shared by every test in the class; started once with port 0, so the OS picks a free port
     * that setUp reads through port().
     */
    static TransitServer server;
    Context context;
    WorkManager workManager;
    NotificationManager notifications;
    /**
     * Only one thread, so a worker still blocked after dismissal would hold it; the first test's
     * final submit relies on this. JUnit builds a new test instance per method, so each test gets
     * its own executor.
     */
    ExecutorService worker = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TransitServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        context = RuntimeEnvironment.getApplication();
        // the worker waits on its own thread; WorkManager's bookkeeping runs in place
        Executor sync = Runnable::run;
        Configuration config = new Configuration.Builder().setExecutor(worker).setTaskExecutor(sync).build();
        // Setting this as the delegate makes WorkManager.getInstance return it; tearDown clears it
        // so the next test installs a fresh one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(sync), true));
        workManager = WorkManager.getInstance(context);
        notifications = context.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Checks the condition before each looper drain, 10 ms apart, for up to 15 s; on timeout it
     * returns quietly and the caller's following assertion reports the failure.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An upcoming eastbound 501 trip at stop 1003, as the stand-in predicts it now. */
    String nextTrip() throws InterruptedException {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_id("1003");
        stop.setStop_code("1003");
        stop.setRoute("501");
        Object[] result = new Object[1];
        // The lambdas can only write to an array slot; success stores the prediction list and
        // failure stores the error in the same slot, so an error fails the cast below with
        // ClassCastException.
        new TransitApi(context).fetchStopPredictions(stop, true, list -> result[0] = list, error -> result[0] = error);
        idleUntil(() -> result[0] != null);
        // Returns from the first prediction whose towards matches; if its first minutes value is 1
        // or 0 the second trip is taken, and if it is 3 the first.
        for (Prediction p : (List<Prediction>) result[0])
            // a trip about to pass the stop may be gone by the worker's first poll: take the next
            if (TOWARDS.equals(p.getTowards())) return p.getTrips().get(p.getMinutes().get(0) <= 1 ? 1 : 0);
        // Reached when no prediction in the server's answer has the eastbound towards text.
        throw new AssertionError("no eastbound 501 trip");
    }

    /**
     * The tests pass -1, where they expect the work to stay RUNNING until dismissed, and 1000,
     * where they expect it to SUCCEED and post a final alert.
     */
    UUID startAlarm(int remindBefore) throws InterruptedException {
        Data input = new Data.Builder().putInt("remindBefore", remindBefore).putString("trip", nextTrip())
                .putString("agency", "ttc").putString("stopId", "1003").putString("stopCode", "1003")
                .putString("stopName", "Harbour St at Central Ave").putString("routeShortName", "501").putString("routeBranch", "501")
                .putString("routeColor", "DA291C").putString("routeTextColor", "FFFFFF").putString("towards", TOWARDS)
                .putString("fancyTowards", "East to Eastgate Loop").putDouble("lat", 43.6502).putDouble("lon", -79.38).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(VehicleAlarmWorker.class).setInputData(input).build();
        workManager.enqueue(request);
        // The id lets the tests poll the request's state through state().
        return request.getId();
    }

    WorkInfo.State state(UUID id) {
        try {
            // Checked exceptions from the future are rethrown as AssertionError so state() can be
            // called inside the BooleanSupplier lambdas given to idleUntil.
            return workManager.getWorkInfoById(id).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void countsDownInItsForegroundNotificationUntilDismissed() throws Exception {
        UUID id = startAlarm(-1);
        // WorkManager hands the countdown to its foreground service
        Intent[] start = new Intent[1];
        // getNextStartedService pops the service intents Robolectric recorded; the assignment
        // inside the lambda keeps the one found for the next line.
        idleUntil(() -> (start[0] = shadowOf((Application) context).getNextStartedService()) != null);
        // Robolectric records service starts without running them, so the test creates the service
        // from the captured intent and delivers onStartCommand itself (flags 0, start id 1).
        ServiceController<SystemForegroundService> service = Robolectric.buildService(SystemForegroundService.class, start[0]).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(service.get()).getLastForegroundNotification() != null);
        Notification countdown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("501", shadowOf(countdown).getContentTitle().toString());
        // The count must show as a bracketed number, and the text must end with the fancyTowards
        // input.
        assertTrue(shadowOf(countdown).getContentText().toString().matches("Arriving in .*\\[ \\d+ \\].*, East to Eastgate Loop"));
        assertEquals(WorkInfo.State.RUNNING, state(id));

        // "Stop alarm" reaches NotificationDismiss, which cancels the work; the worker ends
        countdown.actions[0].actionIntent.send();
        idleUntil(() -> state(id) == WorkInfo.State.CANCELLED);
        assertEquals(WorkInfo.State.CANCELLED, state(id));
        // After cancellation no notification may remain under id 501.
        assertNull(shadowOf(notifications).getNotification(501));
        // and its thread is free again
        worker.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void postsTheFinalAlertAndEndsAndItsTapOpensThePredictions() throws Exception {
        UUID id = startAlarm(1000);
        idleUntil(() -> state(id) == WorkInfo.State.SUCCEEDED);
        assertEquals(WorkInfo.State.SUCCEEDED, state(id));
        // The final alert is looked up in NotificationManager under id 502, not on a foreground
        // service.
        Notification last = shadowOf(notifications).getNotification(502);
        assertNotNull(last);
        assertTrue(shadowOf(last).getContentText().toString().startsWith("501 arrives in "));
        // The most recent TextToSpeech instance must already be shut down by the time the work has
        // succeeded.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent open = shadowOf(last.contentIntent).getSavedIntent();
        assertTrue(open.hasExtra(MyIntent.showPrediction));
        // Only create() is run; the loop below skips any other activity MainActivity started until
        // it finds PredictionActivity or runs out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).create().get();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !PredictionActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // The stop id and towards must reach PredictionActivity unchanged from the worker's input.
        assertEquals("1003", next.getStringExtra(MyIntent.stopId));
        assertEquals(TOWARDS, next.getStringExtra(MyIntent.towards));
    }
}
