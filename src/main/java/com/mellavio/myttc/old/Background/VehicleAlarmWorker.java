/*
 * Runs an arrival alarm for one trip at one stop as a long-lived background job. The constructor
 * rebuilds the alarm settings and the stop from WorkManager input data. A Timer thread then
 * fetches stop predictions every 20 seconds while doWork keeps the worker alive. Each result is
 * matched to the watched route, direction and trip. Until the vehicle is within the remind-before
 * window, the worker updates an ongoing foreground notification and may announce the minutes by
 * speech. Once inside the window it speaks, posts a final notification and clears the shared
 * `active` flag. onStopped clears the same flag and also releases speech, timer and notifications.
 */
package com.mellavio.myttc.old.Background;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.transit.api.TransitApi;

import androidx.work.ForegroundInfo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Activity.MainActivity;
import com.mellavio.myttc.old.Service.NotificationDismiss;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Alarm;
import com.mellavio.transitprediction.Model.Prediction;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VehicleAlarmWorker extends Worker {
    /**
     * Created on the first pass of doWork. Cancelled by the final notification or by onStopped.
     */
    private Timer timer;
    private final Alarm alarm;
    private final Stop stop;
    /**
     * The foreground id also travels in the dismiss broadcast, so the receiver gets the id of the
     * ongoing notification.
     */
    private final int foregroundNotificationId = 501, alarmNotificationId = 502;
    private final String alarmChannelId = "Alarm";
    /**
     * Volatile because it is written from showNotification and onStopped but read by the polling
     * loop in doWork.
     */
    private volatile boolean active = true;
    private final NotificationManager notificationManager;
    private TextToSpeech tts;
    /**
     * The first progress notification is promoted with setForegroundAsync; later ones are
     * re-posted under the same id with notify.
     */
    private boolean foregroundShown = false;

    public VehicleAlarmWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        alarm = new Alarm();
        // Missing keys fall back to 0 or false; a remind-before of 0 fires the final alert only
        // once the predicted minutes reach 0.
        alarm.setRemindBefore(workerParams.getInputData().getInt("remindBefore", 0));
        alarm.setTrip_id(workerParams.getInputData().getString("trip"));
        alarm.setVoice(workerParams.getInputData().getBoolean("voice", false));
        alarm.setServiceEndTime(workerParams.getInputData().getInt("serviceEnd", 0));

        stop = new Stop();
        stop.setAgency(workerParams.getInputData().getString("agency"));
        stop.setStop_id(workerParams.getInputData().getString("stopId"));
        stop.setStop_code(workerParams.getInputData().getString("stopCode"));
        stop.setStop_name(workerParams.getInputData().getString("stopName"));
        stop.setRoute(workerParams.getInputData().getString("routeShortName"));
        stop.setRouteTitle(workerParams.getInputData().getString("routeLongName"));
        stop.setRouteBranch(workerParams.getInputData().getString("routeBranch"));

        stop.setRoute_color(workerParams.getInputData().getString("routeColor"));
        stop.setRoute_text_color(workerParams.getInputData().getString("routeTextColor"));
        stop.setAgency_color(workerParams.getInputData().getString("agencyColor"));
        stop.setAgency_text_color(workerParams.getInputData().getString("agencyTextColor"));

        stop.setDirection_id(workerParams.getInputData().getInt("directionId", 0));
        stop.setTowards(workerParams.getInputData().getString("towards"));
        stop.setFancyTowards(workerParams.getInputData().getString("fancyTowards"));
        stop.setStop_lat(workerParams.getInputData().getDouble("lat", 0.0));
        stop.setStop_lon(workerParams.getInputData().getDouble("lon", 0.0));
        // The speech engine starts asynchronously, and its language is set later in onTtsInit.
        initTextToSpeech();
    }

    /**
     * Holds the last minute value seen for the watched trip, so each new value is checked for an
     * announcement only once.
     */
    int lastMinutes;

    /**
     * Joins every predicted minute and brackets the watched trip. For minutes [3, 8, 15] and index
     * 1, the list becomes "3, [ 8 ], 15", which is then formatted with the direction text.
     */
    private String buildMinutesText(Prediction prediction, int index) {
        StringBuilder minutes = new StringBuilder();
        int count = 0;
        for (Integer minute : prediction.getMinutes()) {
            if (count != 0)
                minutes.append(", ");
            if (count == index)
                minutes.append("[ ").append(minute).append(" ]");
            else
                minutes.append(minute);
            count++;
        }
        return getApplicationContext().getString(R.string.bus_at_stop_for_minutes,
                minutes.toString(),
                prediction.getFancyTowards()
        );
    }

    /**
     * The watched arrival is now plus minutes[index]. Each later arrival is shown as a clock time
     * followed by "*", joined by " and " and ending with ".". For minutes [2, 9, 17] and index 0,
     * the result is "t9* and t17*.", where t9 and t17 are the clock times 9 and 17 minutes from
     * now. If index is the last entry, the later-times text stays empty.
     */
    private String buildTimesText(Prediction prediction, int index) {
        Calendar arrival = Calendar.getInstance();
        arrival.add(Calendar.MINUTE, prediction.getMinutes().get(index));
        StringBuilder times = new StringBuilder();
        if (prediction.getMinutes().size() > index + 1) {
            for (int i = index + 1; i < prediction.getMinutes().size(); i++) {
                Calendar laterArrival = Calendar.getInstance();
                laterArrival.add(Calendar.MINUTE, prediction.getMinutes().get(i));
                times.append(UiHelper.formatTime(laterArrival.getTime())).append("*");
                if (i == prediction.getMinutes().size() - 1)
                    times.append(".");
                else
                    times.append(" and ");
            }
        }

        return getApplicationContext().getString(R.string.bus_at_stop_for_minutes_with_time,
                prediction.getBranch(),
                String.valueOf(prediction.getMinutes().get(index)),
                UiHelper.formatTime(arrival.getTime()),
                times.toString()
        );
    }

    /**
     * Runs before every notification on API 26+; any exception is reported, not thrown.
     */
    private void createNotificationChannel() {
        try {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(alarmChannelId, alarmChannelId, importance);
            channel.enableLights(false);
            channel.enableVibration(false);
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel);

        } catch (Exception e) {
            ErrorHandler.reportException("VehicleAlarmWorker", e);
        }
    }

    /**
     * When last is true, posts the final alert and ends polling. Otherwise it posts or updates the
     * ongoing progress notification, which carries a stop action.
     */
    private void showNotification(String title, String text, boolean last) {
        Context context = getApplicationContext();

        String dismiss = context.getString(R.string.stop_alarm);
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel();

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra(MyIntent.showPrediction, "something");
        // An action is set so the intent has one for PendingIntent matching, which compares
        // actions.
        mainIntent.setAction("dumme1");
        UiHelper.putStopExtras(mainIntent, stop);

        Intent dismissIntent = new Intent(context, NotificationDismiss.class);
        dismissIntent.addFlags(0);
        // Tells the dismiss receiver to end the arrival alarm and which notification id to clear.
        dismissIntent.putExtra(MyIntent.killBusArrivalService, 1);
        dismissIntent.putExtra(MyIntent.notificationId, foregroundNotificationId);
        dismissIntent.setAction("dumme2");

        PendingIntent pendingMain, pendingDismiss;
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingMain = PendingIntent.getActivity(context, 0,
                    mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // FLAG_CANCEL_CURRENT replaces any earlier dismiss PendingIntent with this one on
            // every update.
            pendingDismiss = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingMain = PendingIntent.getActivity(context, 0,
                    mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingDismiss = PendingIntent.getBroadcast(getApplicationContext(), 0, dismissIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, alarmChannelId)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.bus)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingMain);

        builder.setColor(context.getResources().getColor(R.color.color_primary));
        if (last) {
            // Clears the ongoing progress notification before the final alert is posted under its
            // own id.
            notificationManager.cancelAll();
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            builder.setAutoCancel(true);
            // Swiping the final alert away also sends the dismiss broadcast.
            builder.setDeleteIntent(pendingDismiss);
            notificationManager.notify(alarmNotificationId, builder.build());

            // Ends the doWork loop and stops further polls. The timer is never null here, because
            // fetches only run from a task it scheduled.
            active = false;
            timer.cancel();
        } else {
            builder.setOngoing(true);
            builder.addAction(android.R.drawable.ic_delete, dismiss, pendingDismiss);
            if (foregroundShown)
                notificationManager.notify(foregroundNotificationId, builder.build());
            else {
                // API 34+ requires a foreground service type, so the special-use type is given
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    setForegroundAsync(new ForegroundInfo(foregroundNotificationId, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE));
                } else
                    setForegroundAsync(new ForegroundInfo(foregroundNotificationId, builder.build()));
                foregroundShown = true;
            }
        }
    }

    /**
     * Sets the device's default language only if the engine did not report an error; failures are
     * reported.
     */
    private void onTtsInit(int status) {
        try {
            if (tts != null && status != TextToSpeech.ERROR) {
                tts.setLanguage(Locale.getDefault());
            }

        } catch (Exception e) {
            ErrorHandler.reportException("VehicleAlarmWorker", e);
        }
    }

    /**
     * Only the first prediction whose route and direction both match the stop, ignoring case, is
     * examined. Within it, the watched trip's index selects its minutes. At or below
     * remind-before, the worker gives a forced spoken alert and then, after a four-second pause,
     * the final notification. Otherwise it may announce a changed minute value and refreshes the
     * progress notification. A null direction throws inside the try and is reported.
     */
    private void handlePredictions(List<Prediction> predictions) {
        if (predictions != null && !predictions.isEmpty()) {
            try {
                for (Prediction p : predictions) {
                    if (p.getRoute() != null && p.getRoute().equalsIgnoreCase(stop.getRoute())) {
                        if (p.getTowards().equalsIgnoreCase(stop.getTowards())) {
                            // Only the first prediction for this route and direction is considered
                            if (p.getMinutes() != null && p.getTrips() != null) {
                                for (int i = 0, tripsSize = p.getTrips().size(); i < tripsSize; i++) {
                                    if (p.getTrips().get(i).equalsIgnoreCase(alarm.getTrip_id())) {
                                        // Trips and minutes are parallel lists, so index i in one
                                        // matches index i in the other.
                                        int time = p.getMinutes().get(i);
                                        if (time <= alarm.getRemindBefore()) {
                                            speak(buildSpeechText(p, i), true);
                                            Thread.sleep(4000);
                                            showNotification(p.getBranch(), buildTimesText(p, i), true);
                                            return;
                                        }
                                        if (lastMinutes != time) {
                                            if (shouldAnnounce(time)) {
                                                // Not forced, so this is spoken only when voice
                                                // alerts are on.
                                                speak(getApplicationContext().getString(R.string.agency_vehicle_unknown, p.getMinutes().get(i)), false);
                                            }
                                            lastMinutes = time;
                                        }
                                        showNotification(p.getBranch(), buildMinutesText(p, i), false);
                                        return;
                                    }
                                }
                            }
                            // If the matching prediction lacks the watched trip, nothing is
                            // updated until the next poll.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                ErrorHandler.reportException("VehicleAlarmWorker", e);
            }
        }
    }

    /**
     * A failed fetch leaves the notification as it is; the timer polls again on its next tick.
     */
    private static void onPredictionError(VolleyError volleyError) {
    }

    /**
     * Text for the final spoken alert: branch and the minutes left for the watched trip.
     */
    private String buildSpeechText(Prediction p, int i) {
        return getApplicationContext().getString(R.string.agency_vehicle_alarm,
                p.getBranch(), p.getMinutes().get(i));
    }

    /**
     * Clears `active` so the doWork loop exits, then shuts down speech, cancels polling and
     * removes all notifications; errors are reported.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        active = false;
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            if (timer != null)
                timer.cancel();
            notificationManager.cancelAll();
        } catch (Exception e) {
            ErrorHandler.reportException("VehicleAlarmWorker", e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Waits a second at a time to keep the worker alive while the timer thread does the
        // polling; the timer is created once, on the first pass.
        while (active) {
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        fetchPredictions();
                    }
                }, 0, 20 * 1000);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop just as a cleared flag does.
                active = false;
            }
        }
        // The speech engine is released once the final alert has been spoken.
        while (tts != null && tts.isSpeaking())
            SystemClock.sleep(200);
        if (tts != null)
            tts.shutdown();
        // Every exit path, final alert, stop or interrupt, reports success.
        return ListenableWorker.Result.success();
    }

    private void initTextToSpeech() {
        try {
            tts = new TextToSpeech(getApplicationContext(), status -> onTtsInit(status));
        } catch (Exception e) {
            ErrorHandler.reportException("VehicleAlarmWorker", e);
        }
    }

    /**
     * Spacing depends on how far the trip is from the remind point. With remind-before 2: 7
     * minutes gives start 5, so it speaks; 14 gives 12, which is not a multiple of 5, so it stays
     * silent; 17 gives 15, so it speaks; 27 gives 25, which is not a multiple of 10, so it stays
     * silent; 32 gives 30, so it speaks.
     */
    private boolean shouldAnnounce(int minutes) {
        int start = minutes - alarm.getRemindBefore();
        if (start <= 5) {
            return true;
        } else if (start <= 20) {
            return start % 5 == 0;
        } else {
            return start % 10 == 0;
        }
    }

    private void speak(String text, boolean force) {
        try {
            if (alarm.isVoice() || force) {
                // QUEUE_FLUSH drops any speech still playing; a null engine throws here, and the
                // exception is reported.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception e) {
            ErrorHandler.reportException("VehicleAlarmWorker", e);
        }
    }

    private void fetchPredictions() {
        // A new API client is built on every timer tick; the response and error lambdas route back
        // into this worker.
        TransitApi transitApi = new TransitApi(getApplicationContext());
        transitApi.fetchStopPredictions(stop, true, response -> handlePredictions(response), error -> onPredictionError(error));
    }

}
