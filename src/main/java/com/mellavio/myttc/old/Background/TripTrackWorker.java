/*
 * Tracks a planned trip while it is under way: a WorkManager worker follows the itinerary leg by
 * leg, keeps an ongoing foreground notification current, speaks announcements, and publishes the
 * expected arrival time as progress. The constructor loads the itinerary, takes its first leg,
 * sets up speech, the notification intents and channel, and starts a location tracker whose
 * callback only stores the latest fix. doWork then loops every 3 seconds. Each pass moves to the
 * next leg once the user is within 50 m of the current leg's end, refreshes the ETA, and redraws
 * the notification for a walking or transit leg. The loop ends when the legs run out or
 * WorkManager stops the work.
 */
package com.mellavio.myttc.old.Background;

import location.LocationTracker;

import util.Config;
import util.TripUtils;

import app.transit.api.TransitApi;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Activity.MainActivity;
import com.mellavio.myttc.old.App;
import com.mellavio.myttc.old.Service.NotificationDismiss;
import com.mellavio.transitprediction.Model.CalculateTripRemainingTimeResponse;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.Model.Request.CalculateTripRemainingTimeRequest;
import com.mellavio.transitprediction.Model.Request.UserData;
import com.mellavio.transitprediction.TripPlanner.Model.ItineraryVM;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Several callbacks write the fields below: the location tracker, network responses and the speech
 * engine, alongside the doWork loop.
 */
public class TripTrackWorker extends Worker {
    private final ItineraryVM itinerary;
    private final NotificationManager notificationManager;
    private final LocationTracker locationTracker;
    /**
     * Keeps doWork looping; cleared when the last leg is passed or when onStopped runs.
     */
    private boolean active = true;
    /**
     * Set after the first notification, so later updates replace it in place instead of starting
     * foreground mode again.
     */
    private boolean foregroundStarted = false;
    /**
     * Index of currentLeg in the itinerary's leg list; it is sent to the server as the current leg
     * position.
     */
    private int legIndex = 0;
    private Leg currentLeg;
    /**
     * Stays null until the tracker delivers its first fix, so ETA requests, leg advancing and
     * transit views wait for it.
     */
    private Location currentLocation;
    /**
     * The dismiss intent carries this id, and onStopped cancels the notification with it.
     */
    private final int notificationId = 5613;
    private PendingIntent contentIntent;
    private PendingIntent deleteIntent;
    private final String channelId = "Track Trip";
    private boolean voiceEnabled = true;
    /**
     * Last announced text; speak skips a repeat, so the 3-second loop does not say the same line
     * again.
     */
    private String lastSpoken = "";
    /**
     * Route branch plus agency id of the last "approaching" announcement, so each route is
     * announced only once.
     */
    private String lastRouteKey = "";
    private TextToSpeech tts;
    // data that we publish as progress
    private String arriveBy = "";
    /**
     * True only while the transit view for the middle of a ride is shown; the walking and arriving
     * views reset it.
     */
    private boolean inTransit = false;

// delay, see Config.REFRESH_DELAY_MS
    private Date nextUpdateTime = Calendar.getInstance().getTime();

    public TripTrackWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With no "itineraryId" in the input data, id 0 is looked up.
        itinerary = App.from(getApplicationContext()).getItineraryVM(workerParams.getInputData().getLong("itineraryId", 0));
        // The itinerary must have at least one leg, or get(0) throws here.
        currentLeg = itinerary.getItinerary().getLegs().get(0);
        legIndex = 0;

        // No fix exists yet, so this call fills arriveBy from the itinerary's scheduled end time.
        refreshEta();
        initTextToSpeech();
        buildPendingIntents(workerParams);

        // The tracker is created last, so its callback only ever reaches a fully built worker.
        locationTracker = new LocationTracker(getApplicationContext(), this::onLocationUpdate);
    }

    /**
     * Names the unique work for one itinerary; id 42 gives "TripTrackWorker-42".
     */
    public static String workName(long id) {
        return "TripTrackWorker-" + id;
    }

    /**
     * Only acts once the clock is strictly past nextUpdateTime. Only a successful response moves
     * that time forward, so without a fix, or after a failed request, every call tries again.
     */
    private void refreshEta() {
        if (Calendar.getInstance().getTime().after(nextUpdateTime)) {
            if (currentLocation != null) {
                CalculateTripRemainingTimeRequest request = new CalculateTripRemainingTimeRequest();
                request.setCurrentLegPosition(legIndex);
                request.setItinerary(itinerary.getItinerary());
                request.setUserData(new UserData(currentLocation.getLatitude(), currentLocation.getLongitude()));

                // The request is asynchronous. The progress published just below still carries the
                // previous arriveBy, and applyRemainingTime publishes again when the answer
                // arrives.
                new TransitApi(getApplicationContext()).calculateTripRemainingTime(request,
                        response -> applyRemainingTime(response),
                        error -> onRequestError(error));
            } else {
                arriveBy = UiHelper.formatTime(new Date(itinerary.getItinerary().getEndTime()));
            }

            publishProgress();
        }
    }

    /**
     * Adds the remaining trip seconds to the current time: 900 seconds at 2:10 PM gives "2:25 PM".
     * The next refresh is then scheduled Config.REFRESH_DELAY_MS from now.
     */
    private void applyRemainingTime(CalculateTripRemainingTimeResponse response) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, response.getTripRemainingTime());

        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
        arriveBy = sdf.format(cal.getTime());

        publishProgress();

        cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, Config.REFRESH_DELAY_MS);
        nextUpdateTime = cal.getTime();
    }

    /**
     * A failed ETA request leaves arriveBy and nextUpdateTime unchanged, so the next pass asks
     * again.
     */
    private static void onRequestError(VolleyError error) {
        // ignore
    }

    /**
     * Builds an ongoing, alert-once notification with a tap intent that opens the trip and a hide
     * action that sends the dismiss broadcast.
     */
    private void showNotification(RemoteViews contentView, int smallIcon) {
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setSmallIcon(smallIcon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentView)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentText("")
                .setContentIntent(contentIntent)
                .addAction(android.R.drawable.ic_delete, getApplicationContext().getString(R.string.hide_information), deleteIntent);

        notifBuilder.setColor(getApplicationContext().getResources().getColor(R.color.toronto_yellow));

        // After the first call, posting with the same id replaces the visible notification.
        if (foregroundStarted)
            notificationManager.notify(notificationId, notifBuilder.build());
        else {
            ForegroundInfo foregroundInfo;
            // From Android 14 on, the foreground type must name location, because the worker keeps
            // reading position in the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                foregroundInfo = new ForegroundInfo(notificationId, notifBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            else
                foregroundInfo = new ForegroundInfo(notificationId, notifBuilder.build());

            setForegroundAsync(foregroundInfo);
            // Set right after the request, without waiting for the returned future, so only the
            // first call asks for foreground mode.
            foregroundStarted = true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        try {
            // High importance with lights and vibration off lets the notification show prominently
            // without buzzing on each 3-second update.
            NotificationChannel channel = new NotificationChannel(channelId, "Track Trip", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        } catch (Exception ex) {
            ErrorHandler.reportException(TripTrackWorker.class.getSimpleName(), ex);
        }
    }

    /**
     * Does nothing after the trip has ended, when active is false and currentLeg is null.
     */
    private void notifyCurrentLeg() {
        if (active && currentLeg != null) {
            if (currentLeg.isTransitLeg()) {
                // A ride is shown by the distance to its stops, so it waits for the first fix.
                if (currentLocation != null)
                    showTransitLeg(currentLeg);
            } else {
                showWalkingLeg(currentLeg);
            }
        }
    }

    /**
     * Draws a filled rounded rectangle in bgColor with a 1-pixel outline in borderColor. Callers
     * pass 0 as borderColor, which in ARGB is fully transparent.
     */
    private Bitmap createRouteBadge(int width, int height, int radius, int bgColor, int borderColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // draw background
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // draw border
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRoundRect(new RectF(0, 0, width, height), 16, 16, paint);

        return bitmap;
    }

    /**
     * Chooses the view by distance. Within 50 m of the boarding stop it shows live predictions.
     * More than 400 m from the destination counts as in transit. Anything else counts as arriving.
     * currentLocation must be non-null; notifyCurrentLeg calls this only once a fix has come.
     */
    private void showTransitLeg(Leg leg) {
        // Coordinates come from currentLeg; notifyCurrentLeg always passes currentLeg as leg, so
        // both refer to the same leg.
        Location origin = new Location("Origin");
        origin.setLatitude(currentLeg.getFrom().getLat());
        origin.setLongitude(currentLeg.getFrom().getLon());

        Location destination = new Location("Destination");
        destination.setLatitude(currentLeg.getTo().getLat());
        destination.setLongitude(currentLeg.getTo().getLon());

        if (currentLocation.distanceTo(origin) <= 50) {
            RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_arriving);

            // The notification for this case appears only in the prediction callback. An error or
            // an empty prediction list leaves the previous notification on screen.
            new TransitApi(getApplicationContext()).fetchStopPredictions(
                    UiHelper.legToPrediction(leg),
                    true,
                    predictions -> updateTransitViews(contentView, leg, predictions),
                    error -> onPredictionError(error));

        } else if (currentLocation.distanceTo(origin) > 50 && currentLocation.distanceTo(destination) > 400) {
            inTransit = true;
            RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_in_transit);

            // Counts the intermediate stops plus the destination itself: 3 intermediate stops give
            // 4.
            String text = getApplicationContext().getString(R.string.stops_till, leg.getIntermediateStops().size() + 1);
            contentView.setTextViewText(R.id.trip_info, text);
            contentView.setTextViewText(R.id.where_to, leg.getTo().getName());
            contentView.setTextViewText(R.id.arrival_time, getApplicationContext().getString(R.string.arrival_time, arriveBy));

            showNotification(contentView, UiHelper.getRouteIconRes(leg.getRouteType()));
            speak(text + " " + leg.getTo().getName());
        } else {
            inTransit = false;
            RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_in_transit);

            contentView.setTextViewText(R.id.trip_info, getApplicationContext().getString(R.string.arriving));
            contentView.setTextViewText(R.id.where_to, leg.getTo().getName());
            contentView.setTextViewText(R.id.arrival_time, getApplicationContext().getString(R.string.arrival_time, arriveBy));

            showNotification(contentView, R.drawable.ic_action_arriving);
            speak(getApplicationContext().getString(R.string.arriving) + " " + leg.getTo().getName());

            // Reaching the arriving zone of a ride cancels the trip alerts that TripUtils manages.
            TripUtils.cancelTripAlerts(getApplicationContext());
            TripUtils.cancelTripAlerts(getApplicationContext());
        }
    }

    /**
     * A walking leg needs no fix, so it can show before the first location arrives.
     */
    private void showWalkingLeg(Leg leg) {
        inTransit = false;
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_in_transit);

        contentView.setTextViewText(R.id.trip_info, getApplicationContext().getString(R.string.walking_stops));
        contentView.setTextViewText(R.id.where_to, leg.getTo().getName());
        contentView.setTextViewText(R.id.arrival_time, getApplicationContext().getString(R.string.arrival_time, arriveBy));

        showNotification(contentView, R.drawable.ic_action_walk);
        speak(getApplicationContext().getString(R.string.walk_to, leg.getTo().getName()));
    }

    /**
     * Sends the arrival time and the in-transit flag as WorkManager progress, which observers of
     * this work can read.
     */
    private void publishProgress() {
        Data output = new Data.Builder()
                .putString("arriveBy", arriveBy)
                .putBoolean("inTransit", inTransit)
                .build();
        setProgressAsync(output);
    }

    private void advanceLeg() {
        // Without a fix, neither leg advancing nor the ETA refresh can run.
        if (currentLocation == null)
            return;

        try {
            Location destination = new Location("Destination");
            destination.setLatitude(currentLeg.getTo().getLat());
            destination.setLongitude(currentLeg.getTo().getLon());

            // A non-transit leg advances only when its mode is WALK, compared ignoring case.
            if (!currentLeg.isTransitLeg() && currentLeg.getMode().equalsIgnoreCase("WALK") && currentLocation.distanceTo(destination) <= 50) {
                // Passing the last leg makes get throw. With 3 legs, index 2 becomes 3 and get(3)
                // fails, which the catch below turns into the end of the trip.
                currentLeg = itinerary.getItinerary().getLegs().get(++legIndex);
            } else if (currentLeg.isTransitLeg() && (currentLocation.distanceTo(destination) <= 50)) {
                currentLeg = itinerary.getItinerary().getLegs().get(++legIndex);
            }

            // Runs whether or not the leg changed, so the ETA refreshes on its own schedule.
            refreshEta();
        } catch (IndexOutOfBoundsException err) {
            // Ends the trip: doWork's loop stops after this pass, notifyCurrentLeg does nothing,
            // and the final announcement is spoken.
            active = false;
            currentLeg = null;
            speak(getApplicationContext().getString(R.string.trip_ended));

            TripUtils.onTripEnded(getApplicationContext());
        }
    }

    /**
     * Fills the arriving layout with the route badge, direction and minutes until the vehicle
     * comes, then shows it.
     */
    private void updateTransitViews(RemoteViews contentView, Leg leg, List<Prediction> predictions) {
        if (predictions == null || predictions.isEmpty())
            return;

        contentView.setTextViewText(R.id.route_no, leg.getRouteBranch());
        contentView.setTextColor(R.id.route_no, UiHelper.parseHexColor(leg.getRouteTextColor()));

        // For route type 1 with a short branch name, a 72×72 badge with radius 36 gives a round
        // shape. Any other route gets a pill 60 px high whose width grows with the name: "504A"
        // gives (4+1)×24 = 120 px.
        if (leg.getRouteType() == 1 && leg.getRouteBranch().length() <= Config.SHORT_NAME_LENGTH)
            contentView.setImageViewBitmap(R.id.route_image_container, createRouteBadge(72, 72, 36, UiHelper.parseHexColor(leg.getRouteColor()), 0));
        else {
            int width = (leg.getRouteBranch().length() + 1) * 24;
            contentView.setImageViewBitmap(R.id.route_image_container, createRouteBadge(width, 60, 8, UiHelper.parseHexColor(leg.getRouteColor()), 0));
        }

        Prediction pred = TripUtils.findPrediction(leg, predictions);
        contentView.setTextViewText(R.id.towards, pred.getFancyTowards());

        contentView.setTextViewText(R.id.minutes, TripUtils.formatMinutes(getApplicationContext(), pred.getMinutes()));
        contentView.setTextViewText(R.id.arrival_time, getApplicationContext().getString(R.string.arrival_time, arriveBy));

        showNotification(contentView, UiHelper.getRouteIconRes(leg.getRouteType()));

        String routeKey = leg.getRouteBranch() + leg.getAgencyId();
        if (!lastRouteKey.equalsIgnoreCase(routeKey)) {
            // The first entry of the minutes list is the one announced.
            speak(getApplicationContext().getString(R.string.route_is_approaching, leg.getRouteBranch(), String.valueOf(pred.getMinutes().get(0))));
            lastRouteKey = routeKey;
        }
    }

    private static void onPredictionError(VolleyError error) {
        // ignore
    }

    /**
     * Runs on the tracker's callback and only swaps the stored fix; the doWork loop reads it on
     * its next pass.
     */
    private void onLocationUpdate(Location location) {
        currentLocation = location;
    }

    private void buildPendingIntents(WorkerParameters workerParams) {
        // a way to go to active trip tab
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity on the back stack, and the extras tell it
        // which itinerary to show.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showTripDetail", "something"); // any random key-value to differentiate two intent
        intent.putExtra("itineraryId", workerParams.getInputData().getLong("itineraryId", 0));
        // Intent actions take part in PendingIntent matching while extras do not, so each intent
        // gets its own action.
        intent.setAction("dumme11");

        Intent dismissIntent = new Intent(getApplicationContext(), NotificationDismiss.class);
        dismissIntent.addFlags(0);
        // NotificationDismiss gets the notification id so it can remove this notification.
        dismissIntent.putExtra("killTripTracker", 1);
        dismissIntent.putExtra("notificationId", notificationId);
        dismissIntent.setAction("dumme22");

        // From Android 12 on, every PendingIntent must state its mutability, so the tap intent
        // gains FLAG_IMMUTABLE there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            deleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            deleteIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // On Android 8 and later the channel must exist before the first notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    private void initTextToSpeech() {
        try {
            // Setting up the engine is asynchronous; the language is set in onTtsInit once it
            // reports back.
            tts = new TextToSpeech(getApplicationContext(), this::onTtsInit);
        } catch (Exception ex) {
            ErrorHandler.reportException(TripTrackWorker.class.getSimpleName(), ex);
        }
    }

    private void onTtsInit(int status) {
        try {
            // On an ERROR status the engine is left with its own default language.
            if (tts != null && status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.getDefault());
            }
        } catch (Exception ex) {
            ErrorHandler.reportException(TripTrackWorker.class.getSimpleName(), ex);
        }
    }

    /**
     * QUEUE_FLUSH cuts off any announcement still playing. If speech setup failed and tts is null,
     * the exception is reported and the text is dropped.
     */
    private void speak(String text) {
        try {
            if (voiceEnabled && !TextUtils.equals(text, lastSpoken)) {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                lastSpoken = text;
            }
        } catch (Exception ex) {
            ErrorHandler.reportException(TripTrackWorker.class.getSimpleName(), ex);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Each pass first advances the leg, then redraws for the leg it may have just entered, so
        // the notification never lags one leg behind.
        while (active) {
            // re-read in every loop, changes can occur during doWork
            voiceEnabled = PrefsHelper.getBooleanPrefOrDefault(getApplicationContext(), PrefsHelper.PrefKey.TRIP_TRACKING_VOICE, true);

            advanceLeg();
            notifyCurrentLeg();

            try {
                // Skips the wait once the trip has ended, so cleanup starts at once. An interrupt
                // only cuts one wait short and the loop goes on.
                if (active)
                    Thread.sleep(3000);
            } catch (InterruptedException err) {
                // ignore
            }
        }

        // The trip is over: position updates stop, and the speech engine is released once its
        // last announcement has been spoken.
        locationTracker.stop();
        // Waits so that the trip-ended announcement is heard before the engine is shut down.
        while (tts != null && tts.isSpeaking())
            SystemClock.sleep(200);
        if (tts != null)
            tts.shutdown();
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        try {
            // Clearing active lets doWork's loop exit after its current 3-second wait. The
            // notification is removed here, while a normal trip end leaves it posted.
            active = false;
            locationTracker.stop();
            notificationManager.cancel(notificationId);

            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception ex) {
            ErrorHandler.reportException(TripTrackWorker.class.getSimpleName(), ex);
        }
    }

}
