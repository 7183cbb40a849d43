package util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.Background.VehicleAlarmWorker;
import com.mellavio.transitprediction.Model.Prediction;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;

import java.util.List;

/**
 * What the trip tracker needs beside its own loop: the ride's prediction, minutes as text, and
 * clearing up when the rider arrives or the trip ends.
 */
public final class TripUtils {
    /** The tracker's ongoing notification. */
    private static final int TRIP_NOTIFICATION_ID = 5613;

    private TripUtils() {
    }

    /** The prediction of the leg's route (branch, then route), or the first one when none matches. */
    public static Prediction findPrediction(Leg leg, List<Prediction> predictions) {
        // The branch is tried first because it names the exact variant of a route.
        for (Prediction prediction : predictions)
            if (TextUtils.equals(prediction.getBranch(), leg.getRouteBranch()))
                return prediction;
        for (Prediction prediction : predictions)
            if (TextUtils.equals(prediction.getRoute(), leg.getRouteId()))
                return prediction;
        // The list must not be empty; get(0) throws on an empty one.
        return predictions.get(0);
    }

    /** The next arrivals' minutes, e.g. "4, 12, 25 min". */
    public static String formatMinutes(Context context, List<Integer> minutes) {
        // For example, [4, 12, 25] gives "4, 12, 25 min" when minutes_short is "min".
        return TextUtils.join(", ", minutes) + " " + context.getString(R.string.minutes_short);
    }

    /** Arriving: an arrival alarm set for the ride has nothing left to tell. */
    public static void cancelTripAlerts(Context context) {
        // Only work tagged with the worker's class name is cancelled.
        WorkManager.getInstance(context).cancelAllWorkByTag(VehicleAlarmWorker.class.getName());
    }

    /** The last leg is done: the tracker's notification and alerts go. */
    public static void onTripEnded(Context context) {
        cancelTripAlerts(context);
        // This must be the id the tracker's notification was posted with.
        NotificationManagerCompat.from(context).cancel(TRIP_NOTIFICATION_ID);
    }
}
