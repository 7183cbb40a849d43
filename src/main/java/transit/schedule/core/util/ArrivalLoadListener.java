package transit.schedule.core.util;

import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.List;

/** Hears one ScheduleArrivalTask: started, the arrivals (null when the load failed) or cancelled. */
public interface ArrivalLoadListener {
    void onLoadStarted();

    void onLoadCancelled();

    /**
     * models is null when the load failed; check before iterating.
     */
    void onLoadFinished(List<CommonModel> models);
}
