/*
 * Runs TripTrackWorker through WorkManager on a trip planned by a local TransitServer. GPS fixes
 * are fed through the shadowed LocationManager. The tracker's behaviour is read from the work
 * progress, the server's request log and the last text spoken through the shadowed TextToSpeech.
 * The itinerary reaches the worker as a sticky EventBus event posted just before enqueueing.
 * Workers run on a single background thread while the test thread keeps idling the main looper,
 * and tearDown cancels the work before shutting that thread down and stopping the server.
 */
package com.mellavio.myttc.old.Background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.transit.api.TransitApi;

import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TimeOption;
import com.mellavio.transitprediction.TripPlanner.Model.TripResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import transitserver.TransitServer;
import util.ApiConfig;
import util.Config;

@RunWith(RobolectricTestRunner.class)
public class TripTrackWorkerTest {
    /**
     * Works like the other tests' idleUntil, but with a caller-chosen limit and 20 ms sleeps; it
     * fails with "timed out".
     */
    static void idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Only latitude and longitude are set, and they are all that planTrip is given here.
     */
    static SavedAddress place(double lat, double lon) {
        SavedAddress a = new SavedAddress();
        a.setLat(lat);
        a.setLon(lon);
        return a;
    }

    /** A fix some seconds after the last, as the tracker asks for at most one every two seconds. */
    static void moveTo(LocationManager manager, double lat, double lon) {
        // Advancing the looper clock by 3 seconds also runs any delayed main-looper work that
        // falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // Both the wall time and the elapsed-realtime stamp come from the current clocks, so the
        // fix reads as current.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    TransitServer server;
    /**
     * Uses a separate worker thread because a long-running tracker on an inline executor would
     * hold the test thread, which must keep idling the main looper and sending fixes.
     */
    ExecutorService worker = Executors.newSingleThreadExecutor();
    Context context = RuntimeEnvironment.getApplication();
    WorkManager wm;

    @Before
    public void setUp() throws Exception {
        server = TransitServer.start(0);
        ApiConfig.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        // Only workers run on the thread; the task executor runs inline.
        Configuration config = new Configuration.Builder().setExecutor(worker).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(Runnable::run), true));
        wm = WorkManager.getInstance(context);
    }

    @After
    public void tearDown() {
        // Cancelling before shutdownNow asks the tracker to stop before its thread is interrupted.
        wm.cancelAllWork();
        WorkManagerImpl.setDelegate(null);
        worker.shutdownNow();
        server.stop();
    }

    /** A walk, a ride on the 501 and a walk: from 300 m west of its first stop to 300 Harbour St at its last. */
    Itinerary planned() throws InterruptedException {
        TripResponse[] plan = new TripResponse[1];
        // Errors are ignored, so a failed plan shows up as the 10-second timeout.
        new TransitApi(context).planTrip("ttc", place(43.6502, -79.3997), place(43.6504, -79.3645), new TimeOption(),
                r -> plan[0] = r, e -> { });
        idleUntil(() -> plan[0] != null, 10000);
        // The first itinerary with three legs is taken as the walk, ride and walk trip.
        for (Itinerary i : plan[0].getPlan().getItineraries())
            if (i.getLegs().size() == 3) return i;
        throw new AssertionError("no ride");
    }

    /** Tracks the itinerary last opened, as the planner hands it to the trip screen. */
    OneTimeWorkRequest track(Itinerary itinerary) {
        EventBus.getDefault().postSticky(itinerary);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TripTrackWorker.class)
                .setInputData(new Data.Builder().putLong("itineraryId", 7).build()).build();
        wm.enqueue(request);
        return request;
    }

    /**
     * Blocks on the future and rethrows its checked exceptions unchecked, so the method can be
     * called inside lambdas.
     */
    WorkInfo info(OneTimeWorkRequest request) {
        try {
            return wm.getWorkInfoById(request.getId()).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void trackerGoesFromWalkingToInTransitAsTheRiderMoves() throws Exception {
        Itinerary itinerary = planned();
        Leg walk = itinerary.getLegs().get(0), ride = itinerary.getLegs().get(1);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OneTimeWorkRequest request = track(itinerary);
        moveTo(manager, walk.getFrom().getLat(), walk.getFrom().getLon());
        Data[] progress = new Data[1];
        // Each call stores the latest progress in progress[0] for the assertions and is true once
        // "arriveBy" has been reported.
        BooleanSupplier reported = () -> (progress[0] = info(request).getProgress()).getString("arriveBy") != null;

        // walking: the remaining time is asked for from where the rider is
        idleUntil(() -> server.served.contains("/transitData/calculateTripRemainingTime") && reported.getAsBoolean(), 10000);
        // The default of true makes a missing flag fail as well.
        assertFalse(progress[0].getBoolean("inTransit", true));

        // at the boarding stop the walk is done and the ride's predictions are asked for and told
        String walking = context.getString(R.string.walk_to, walk.getTo().getName());
        // The wait needs a predictions request and spoken text that has moved on from the walk_to
        // phrase for the boarding stop.
        moveTo(manager, ride.getFrom().getLat(), ride.getFrom().getLon());
        idleUntil(() -> server.served.stream().anyMatch(p -> p.endsWith("/feed") || p.endsWith("/getPredictions"))
                && !walking.equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()), 15000);

        // half way along the ride the next pass tells the stops to go; the progress says so with
        // the next remaining-time refresh, a refresh delay after the last reply and a pass later
        moveTo(manager, ride.getFrom().getLat(), (ride.getFrom().getLon() + ride.getTo().getLon()) / 2);
        // Only the longitude was averaged above. For example, 3 intermediate stops give 4 in the
        // stops_till phrase, which is followed by the alighting stop's name.
        String stopsToGo = context.getString(R.string.stops_till, ride.getIntermediateStops().size() + 1) + " " + ride.getTo().getName();
        idleUntil(() -> stopsToGo.equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()), 15000);
        // The default of false means only an explicit inTransit passes. Six refresh delays cover
        // the wait described above.
        idleUntil(() -> reported.getAsBoolean() && progress[0].getBoolean("inTransit", false), 6 * Config.REFRESH_DELAY_MS);
        // The trip has not ended, so the work is still running.
        assertEquals(WorkInfo.State.RUNNING, info(request).getState());
    }

    /** A trip whose last leg is walked to its end: the tracker finishes and lets go of the position and the voice. */
    @Test
    public void endedTripStopsFollowingThePositionAndReleasesTheVoice() throws Exception {
        Itinerary itinerary = planned();
        // Clearing the first two legs leaves only the final walk.
        itinerary.getLegs().subList(0, 2).clear();
        Leg walk = itinerary.getLegs().get(0);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OneTimeWorkRequest request = track(itinerary);
        // A single fix at the walk's end is enough for the work to succeed.
        moveTo(manager, walk.getTo().getLat(), walk.getTo().getLon());
        idleUntil(() -> info(request).getState() == WorkInfo.State.SUCCEEDED, 10000);

        // No location listener is left registered, and the TextToSpeech instance has been shut
        // down.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    /** A trip that starts with a ride, before the first fix: the tracker waits for the position. */
    @Test
    public void rideFirstTripWaitsForTheFirstFix() throws Exception {
        Itinerary itinerary = planned();
        // Removing the first walk leaves the ride first; no permission is granted and no fix is
        // sent.
        itinerary.getLegs().remove(0);
        OneTimeWorkRequest request = track(itinerary);
        idleUntil(() -> info(request).getState() == WorkInfo.State.RUNNING, 10000);
        // Idles for 1.5 more seconds with no fix before checking.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();

        // Still running, because no position has arrived.
        assertEquals(WorkInfo.State.RUNNING, info(request).getState());
    }
}
