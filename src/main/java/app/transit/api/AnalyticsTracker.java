package app.transit.api;

import android.content.Context;

/**
 * Cancels the queued requests of one kind: the numbers are the tags TransitApi sets on its
 * requests (6 nearby stops, 8 scheduled arrivals, 9 stops and path, 16 predictions, 1 vehicles).
 */
public class AnalyticsTracker {
    private final RequestQueueSingleton queue;

    private AnalyticsTracker(Context context) {
        queue = RequestQueueSingleton.getInstance(context);
    }

    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    public void track(int tag) {
        queue.getRequestQueue().cancelAll(tag);
    }

    public void logScreen(int tag) {
        track(tag);
    }

    public void logEvent(int tag) {
        track(tag);
    }
}
