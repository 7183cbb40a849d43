package app.transit.api;

import android.content.Context;

/**
 * Cancels the queued requests of one kind: the numbers are the tags TransitApi sets on its
 * requests (6 nearby stops, 8 scheduled arrivals, 9 stops and path, 16 predictions, 1 vehicles).
 */
public class RequestCanceller {
    private final RequestQueueSingleton queue;

    private RequestCanceller(Context context) {
        queue = RequestQueueSingleton.getInstance(context);
    }

    public static RequestCanceller getInstance(Context context) {
        return new RequestCanceller(context);
    }

    /**
     * Volley compares tags by identity. Boxed ints from -128 to 127 are shared objects, so small
     * int tags still match.
     */
    public void cancelAll(int tag) {
        queue.getRequestQueue().cancelAll(tag);
    }
}
