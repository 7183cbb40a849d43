/*
 * Runs a bus-arrival alarm for one stop and trip as a started service. onStart reads the alarm and
 * the stop from the intent, prepares text-to-speech if voice is on, sets a timer that ends the
 * service, starts polling predictions and takes a partial wake lock. Each poll result goes to
 * processPredictions, which updates a foreground notification with the minutes left and speaks
 * selected counts. Once the trip is within the reminder window, it posts a final alert and calls
 * stopAlarm. stopAlarm, which onDestroy also calls, cancels polling, shuts down speech and
 * releases the wake lock.
 */
package com.mellavio.myttc.old.Service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationCompat;

import app.transit.api.TransitApi;

import com.mellavio.myttc.old.Activity.MainActivity;
import app.ui.util.UiHelper;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import com.google.gson.Gson;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Alarm;
import com.mellavio.transitprediction.Model.Prediction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BusArrivalService extends Service {

    /**
     * Polling timer. Null means polling is not running, and schedulePolling relies on that to
     * avoid starting a second timer.
     */
    private Timer timer;
    private Alarm alarm;
    private Stop stop;
    /**
     * Stays null unless the alarm asked for voice, and speak does nothing while it is null.
     */
    private TextToSpeech tts;
    /**
     * Partial CPU lock held from onStart until stopAlarm, the end timer or wakeScreen releases it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Last minute count seen for the tracked trip, so an unchanged count is not spoken again. It
     * starts at 0.
     */
    int lastMinutes;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAlarm();
    }

    /**
     * Runs on the Timer's own thread: the first fetch happens at once, then one every 20000 ms at
     * a fixed rate.
     */
    private void schedulePolling() {
        try {
            if (timer == null) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        fetchPredictions();
                    }
                }, 0, 20000);
            }
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


        try {
            // Gson returns null for a missing extra, so the isVoice call then throws, and the
            // catch releases the lock and stops the service.
            alarm = new Gson().fromJson(intent.getStringExtra("alarm"), Alarm.class);
            stop = UiHelper.stopFromIntent(intent);

            if(alarm.isVoice()){
                initTextToSpeech();
            }

            Timer endTimer = new Timer();
            endTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    releaseWakeLock();
                    // run when time is up
                    stopSelf();
                }
            }, alarm.getServiceEndTime() * 60 * 1000);
            startTracking();
            acquireWakeLock();
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
            releaseWakeLock();
            stopSelf();
        }
    }

    /**
     * Looks only at the first prediction whose route and towards match the stop, ignoring case.
     * The alarm's trip is found by its position in the trips list, and the minutes list is read at
     * that same position, so the two lists must line up. A missing minutes or trips list, or a
     * trip that is not listed, leaves everything unchanged for this poll.
     */
    private void processPredictions(List<Prediction> predictions) {
        try {
            for (Prediction p : predictions) {
                if (p.getRoute() != null && p.getRoute().equalsIgnoreCase(stop.getRoute()) &&
                        p.getTowards().equalsIgnoreCase(stop.getTowards())) {
                    if (p.getMinutes() == null || p.getTrips() == null) {
                        return;
                    }
                    int i = 0;
                    for (String trip : p.getTrips()) {
                        if (trip.equalsIgnoreCase(alarm.getTrip_id())) {
                            int minute = p.getMinutes().get(i);
                            // Example: with remindBefore 3, minute 2 takes this branch. It speaks,
                            // blocks the calling thread for 4 seconds, then posts the closing
                            // notification, which also stops the alarm.
                            if (minute <= alarm.getRemindBefore()) {
                                speak(buildTimeToGoText(p, i));
                                Thread.sleep(4000);
                                showNotification(true, buildArrivalTimeText(p, i), p.getBranch());
                                return;
                            }
                            // A count can only be spoken when it differs from the last poll, so a
                            // bus that stays at 7 minutes is announced once.
                            if (lastMinutes != minute) {
                                if (shouldAnnounce(minute))
                                    speak(getString(R.string.alarm_minutes_left, minute));
                                lastMinutes = minute;
                            }
                            showNotification(false, buildMinutesText(p, i), p.getBranch());
                            return;
                        }
                        i++;
                    }
                    // only the first matching prediction is considered
                    return;
                }
            }
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    /**
     * Announcements get sparser further from the reminder point. Within 5 minutes every count is
     * spoken, up to 20 only multiples of 5, beyond that only multiples of 10. With remindBefore 3:
     * 8 (diff 5) and 13 (diff 10) are spoken, 10 (diff 7) is not, 33 (diff 30) is.
     */
    private boolean shouldAnnounce(int minutes) {
        int diff = minutes - alarm.getRemindBefore();

        if (diff <= 5) {
            return true;
        } else if (diff <= 20) {
            return diff % 5 == 0;
        } else {
            return diff % 10 == 0;
        }
    }

    /**
     * Lists every predicted minute, separated by commas, and brackets the tracked one. Minutes [3,
     * 9, 15] with index 1 give "3, [ 9 ], 15".
     */
    private String buildMinutesText(Prediction p, int index) {
        int i = 0;
        StringBuilder minutesSb = new StringBuilder();
        for (Integer m : p.getMinutes()) {
            if (i != 0) {
                minutesSb.append(", ");
            }
            if (i == index) {
                minutesSb.append("[ ").append(m).append(" ]");
            } else {
                minutesSb.append(m);
            }
            i++;
        }
        return getString(R.string.notification_arriving, minutesSb.toString(), p.getFancyTowards());
    }

    private String buildTimeToGoText(Prediction p, int index) {
        return getString(R.string.time_to_go_full, p.getBranch(), p.getMinutes().get(index));
    }

    /**
     * Turns the tracked minutes into a 12-hour clock time from now, in US format. Each later
     * prediction is formatted the same way, followed by "*", joined by " and " and ended with ".".
     * At 10:00 with [2, 10, 18] and index 0, this gives 10:02 AM and "10:10 AM* and 10:18 AM*.".
     * If the tracked entry is last, that list is empty.
     */
    private String buildArrivalTimeText(Prediction p, int index) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, p.getMinutes().get(index));

        StringBuilder otherTimes = new StringBuilder();

        if (p.getMinutes().size() > index + 1) {
            for (int i = index + 1; i < p.getMinutes().size(); i++) {
                Calendar other = Calendar.getInstance();
                other.add(Calendar.MINUTE, p.getMinutes().get(i));
                otherTimes.append(sdf.format(other.getTime()));
                otherTimes.append("*");
                if (i == p.getMinutes().size() - 1) {
                    otherTimes.append(".");
                } else {
                    otherTimes.append(" and ");
                }
            }
        }
        return getString(R.string.notification_final, p.getBranch(), String.valueOf(p.getMinutes().get(index)),
                sdf.format(now.getTime()), otherTimes.toString());
    }

    /**
     * Each resource is nulled once released, so a second call skips what is already gone, for
     * example onDestroy after a final alert.
     */
    private void stopAlarm() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;

            }
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
            timer = null;
            releaseWakeLock();
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                // Releasing a wake lock that is not held throws, so it is checked first. Nulling
                // the field lets acquireWakeLock create a new lock.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void acquireWakeLock() {
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // Only one partial lock is created at a time. It has no timeout, so it stays held
            // until releaseWakeLock runs.
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wakeLock.acquire();
            }
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    private void fetchPredictions() {
        try {
            // Without a network the poll is skipped, and request errors are ignored. In both cases
            // the next attempt comes on the following 20-second tick.
            if (!UiHelper.isNetworkConnected(this)) return;
            new TransitApi(getApplicationContext()).fetchStopPredictions(stop, true, this::processPredictions, error -> { });
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private void showNotification(boolean close, String message, String title) {
        try {
            final int notificationId = 501;
            Intent notificationIntent = new Intent(this, MainActivity.class);

            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("busArrivalService", "dfasfas");
            notificationIntent.setAction("dumme1");
            UiHelper.putStopExtras(notificationIntent, stop);


            if (close) {
                notificationIntent.putExtra("stopService", "dfasfas");
            }

            // Broadcast to NotificationDismiss from the Cancel action and when the final alert is
            // dismissed, with killService 1 and the notification id as extras.
            Intent deleteIntent = new Intent(this, NotificationDismiss.class);
            deleteIntent.addFlags(0);
            deleteIntent.putExtra("killService", 1);
            deleteIntent.putExtra("NOTIFICATION_ID", notificationId);
            deleteIntent.setAction("dumme2");

            PendingIntent notificationPendingIntent, deletePendingIntent;

            // From Android 12 (S), every PendingIntent must declare its mutability, hence
            // FLAG_IMMUTABLE on that branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationPendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                deletePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
                        deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                notificationPendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                deletePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
                        deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.logo_notification);
            builder.setContentIntent(notificationPendingIntent);
            // Channels exist only from Android O. Creating "Alarm" again on a later call keeps the
            // settings of the existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
                builder.setChannelId("Alarm");
                builder.setPriority(NotificationCompat.PRIORITY_MIN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(getResources().getColor(R.color.purplePrimary));
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher));
            }

            builder.setContentText(message);


            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);

            if (close) {
                builder.setContentTitle(getString(R.string.time_to_go));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

                builder.setSound(Uri.parse(PrefsHelper.getStringPref(this, PrefsHelper.PrefKey.ALARM_TONE)));
                builder.setDeleteIntent(deletePendingIntent);
                builder.setOngoing(false);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(502, builder.build());
                wakeScreen();
                // This removes the ongoing notification 501, while the final alert posted under
                // 502 stays visible.
                stopForeground(true);


            } else {

                builder.setContentTitle(title);

                builder.setOngoing(true);
                builder.setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.addAction(R.drawable.ic_close_black_24dp, getString(R.string.cancel),
                            deletePendingIntent);
                } else {
                    builder.addAction(R.drawable.ic_close_white_24dp, getString(R.string.cancel),
                            deletePendingIntent);
                }

                // Keeps the 20-second updates from alerting the user again after the first one.
                builder.setOnlyAlertOnce(true);


                startForeground(notificationId, builder.build());
            }


            if (close) {
                stopAlarm();
            }
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    public void startTracking() {
        schedulePolling();
    }

    private void speak(String message) {
        try {
            if (tts != null) {
                // QUEUE_FLUSH drops any speech still queued, so the newest message replaces older
                // ones.
                tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    /**
     * If the screen is off, a full wake lock with ACQUIRE_CAUSES_WAKEUP turns it on and expires by
     * itself after 5 seconds. The partial CPU lock is released in either case.
     */
    private void wakeScreen() {
        try {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (!powerManager.isScreenOn()) {
                PowerManager.WakeLock wake = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "MyLock");
                wake.acquire(5000);
            }
            releaseWakeLock();
        } catch (Exception ignored) {
        }
    }

    private void initTextToSpeech() {
        try {
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    try {
                        // The null check covers stopAlarm clearing the field before the engine
                        // finished starting. On ERROR the language is left unset.
                        if (tts != null && status != TextToSpeech.ERROR) {
                            tts.setLanguage(Locale.getDefault());
                        }
                    } catch (Exception e) {
                        ErrorHandler.reportException("BusArrivalService", e);
                    }
                }
            });
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }

    private void createNotificationChannel() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("Alarm", "Alarm", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        } catch (Exception e) {
            ErrorHandler.reportException("BusArrivalService", e);
        }
    }
}
