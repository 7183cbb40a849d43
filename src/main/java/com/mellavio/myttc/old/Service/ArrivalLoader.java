package com.mellavio.myttc.old.Service;

import android.view.View;
import android.widget.TextView;

import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import java.util.List;

import app.transit.api.TransitApi;

/**
 * Loads a favourite stop's next arrival for its row: the minutes of the first prediction of the
 * stop's route go into the minutes view, which is shown; with none it stays hidden.
 */
public class ArrivalLoader {
    public ArrivalLoader(final TextView minutes, TextView routeTag, TextView stopNumber, final Stop stop, boolean optionalRoute) {
        new TransitApi(minutes.getContext()).fetchStopPredictions(stop, optionalRoute, (List<Prediction> predictions) -> {
            // The first prediction that has minutes is used, and all later ones are ignored.
            for (Prediction p : predictions) {
                if (p.getMinutes() != null && !p.getMinutes().isEmpty()) {
                    minutes.setText(String.valueOf(p.getMinutes().get(0)));
                    minutes.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }, error -> { });
    }
}
