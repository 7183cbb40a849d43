package app.transit.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. TransitApi leaves spaces in its query values, as the platform's
 * URL handling encodes them; the JVM's does not, so the queue encodes them here.
 */
public class RequestQueueSingleton {
    private static RequestQueueSingleton instance;
    private final RequestQueue requestQueue;

    private RequestQueueSingleton(Context context) {
        // Only spaces are rewritten; for example, "stop name" becomes "stop%20name", and other
        // characters pass as given. The application context keeps the queue from holding an
        // activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(url -> url.replace(" ", "%20")));
    }

    /**
     * Synchronized so two first calls on different threads cannot build two queues.
     */
    public static synchronized RequestQueueSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueSingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
