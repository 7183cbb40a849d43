package com.mellavio.myttc.old.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import com.mellavio.myttc.old.Background.VehicleAlarmWorker;
import com.mellavio.transitprediction.Database.Model.MyIntent;

/**
 * Receives the dismiss action of an ongoing notification: the arrival alarm's ("Stop alarm"), the
 * trip tracker's and the old arrival service's. It stops the work or service that posts it, then
 * removes the notification whose id the intent carries.
 */
public class NotificationDismiss extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // WorkManager tags every request with its worker's class name.
        if (intent.hasExtra(MyIntent.killBusArrivalService))
            WorkManager.getInstance(context).cancelAllWorkByTag(VehicleAlarmWorker.class.getName());
        if (intent.hasExtra("killTripTracker"))
            WorkManager.getInstance(context).cancelAllWorkByTag("com.mellavio.myttc.old.Background.TripTrackWorker");
        // Stopping a service that is not running has no effect, so this extra can come with the
        // others.
        if (intent.hasExtra("killService"))
            context.stopService(new Intent().setClassName(context, "com.mellavio.myttc.old.Service.BusArrivalService"));

        // The key from MyIntent wins; "NOTIFICATION_ID" is read only when it is absent. -1 means
        // neither was set, so a notification with id -1 can't be removed this way.
        int notificationId = intent.getIntExtra(MyIntent.notificationId, intent.getIntExtra("NOTIFICATION_ID", -1));
        if (notificationId != -1)
            NotificationManagerCompat.from(context).cancel(notificationId);
    }
}
