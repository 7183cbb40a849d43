package com.mellavio.myttc.old.Service;

import android.view.View;
import android.widget.TextView;

import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import java.util.List;

import app.transit.api.TransitApi;
import util.TripUtils;

/**
 * Fetches the real-time arrivals of a ride's route at its first stop and writes the minutes of the
 * first prediction into the given view ("4, 12 min"); with none, the view is hidden.
 */
public class PredictionTask {
    public PredictionTask(final TextView view, Stop stop) {
        new TransitApi(view.getContext()).fetchStopPredictions(stop, true, (List<Prediction> predictions) -> {
            // Only the first prediction is shown. A null or empty list counts as none.
            Prediction first = predictions == null || predictions.isEmpty() ? null : predictions.get(0);
            // A prediction without minutes hides the view, as a failed fetch does.
            if (first == null || first.getMinutes() == null || first.getMinutes().isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(TripUtils.formatMinutes(view.getContext(), first.getMinutes()));
                view.setVisibility(View.VISIBLE);
            }
        }, error -> view.setVisibility(View.GONE));
    }
}
