package transit.schedule.core.task;

import android.content.Context;

import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.List;
import java.util.concurrent.Executor;

import app.transit.api.TransitApi;
import transit.schedule.core.util.ArrivalLoadListener;

/**
 * Loads a stop's scheduled arrivals for a day (0 today, 1 tomorrow...) through
 * TransitApi.fetchScheduledArrivals and hands them to its listener on the main thread; a failed
 * load hands on null. Once cancelled, the listener hears only that it was cancelled.
 */
public class ScheduleArrivalTask {
    private final Context context;
    private final String route, stopId, stopCode, agency;
    private final int day;
    private final ArrivalLoadListener listener;
    /**
     * Set only by cancel; finish reads it to drop a result that arrives after cancelling.
     */
    private boolean cancelled;

    public ScheduleArrivalTask(Context context, String route, String stopId, String stopCode, String agency, int day,
                               ArrivalLoadListener listener) {
        this.context = context;
        this.route = route;
        this.stopId = stopId;
        this.stopCode = stopCode;
        this.agency = agency;
        this.day = day;
        this.listener = listener;
    }

    /** The request runs on the API client's own threads; the executor is not needed. */
    public ScheduleArrivalTask executeOnExecutor(Executor executor) {
        // The listener hears onLoadStarted before the request goes out, even if the answer comes
        // at once.
        listener.onLoadStarted();
        // Both the answer and an error go through finish, so a cancel drops either one.
        new TransitApi(context).fetchScheduledArrivals(route, stopId, stopCode, agency, day,
                (List<CommonModel> models) -> finish(models), error -> finish(null));
        return this;
    }

    private void finish(List<CommonModel> models) {
        // A cancelled task has already told its listener onLoadCancelled; a late result would be a
        // second ending.
        if (!cancelled) listener.onLoadFinished(models);
    }

    public boolean cancel(boolean mayInterrupt) {
        // A second cancel returns false and notifies no one. mayInterrupt is not used.
        if (cancelled) return false;
        cancelled = true;
        listener.onLoadCancelled();
        return true;
    }
}
