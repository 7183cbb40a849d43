/*
 * Fills one saved stop's list row with its next arrival. The constructor clears the detail text,
 * hides the secondary line and starts a prediction request through TransitApi. Both the success
 * and the error callback end in show, which hides the progress view and fills the row. The row
 * then shows either a "-" with a no-arrivals status, or the minutes, the later arrivals, an
 * optional route color, the direction and the route number.
 */
package app.transit.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.transit.api.TransitApi;
import app.ui.util.UiHelper;

import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import java.util.List;

/**
 * Fetches the live predictions of one saved stop and shows its next arrival in a list row: the
 * minutes, the unit, the arrivals after it, and where the vehicle is heading. The progress view
 * shows while the request runs; the status view shows when no arrival came.
 */
public class PredictionBinder {
    private final TextView predictionText, predictionDetail, predictionSecondary, routeNumView, towards;
    private final ImageView predictionIcon;
    private final View statusView, progressView;
    private final Context context;
    private final Stop stop;
    private final boolean colored;
    private final boolean updateTowards;

    public PredictionBinder(TextView predictionText, TextView predictionDetail, TextView predictionSecondary,
                            ImageView predictionIcon, TextView routeNumView, TextView towards, Stop stop,
                            Context context, View statusView, View progressView, boolean colored,
                            boolean updateTowards) {
        this.predictionText = predictionText;
        this.predictionDetail = predictionDetail;
        this.predictionSecondary = predictionSecondary;
        this.predictionIcon = predictionIcon;
        this.routeNumView = routeNumView;
        this.towards = towards;
        this.stop = stop;
        this.context = context;
        this.statusView = statusView;
        this.progressView = progressView;
        this.colored = colored;
        this.updateTowards = updateTowards;
        predictionDetail.setText("");
        predictionSecondary.setVisibility(View.GONE);
        // The request starts as soon as the binder is built, so the views must already be in
        // place. An error calls show with null, which gives the same result as an empty list.
        new TransitApi(context).fetchStopPredictions(stop, stop.isRouteSpecificPrediction(),
                this::show, error -> show(null));
    }

    /**
     * The first prediction with minutes is the one shown; its first value is the next arrival.
     */
    private void show(List<Prediction> predictions) {
        progressView.setVisibility(View.GONE);
        Prediction next = null;
        // Predictions whose minutes are null or empty are skipped; if none has any, next stays
        // null and the row shows "-" with the no-arrivals text.
        if (predictions != null)
            for (Prediction p : predictions)
                if (p.getMinutes() != null && !p.getMinutes().isEmpty()) {
                    next = p;
                    break;
                }
        if (next == null) {
            predictionText.setText("-");
            predictionDetail.setText(R.string.no_arrivals);
            statusView.setVisibility(View.VISIBLE);
            predictionIcon.setVisibility(View.GONE);
            return;
        }
        List<Integer> minutes = next.getMinutes();
        int first = minutes.get(0);
        // A first value of zero or below shows the word for now with an empty unit. For minutes
        // [0, 5, 12, 20, 31], the text is now, and the secondary line joins indices 1 to 3: "5,
        // 12, 20" plus the short minutes unit.
        predictionText.setText(first <= 0 ? context.getString(R.string.now) : String.valueOf(first));
        predictionDetail.setText(first <= 0 ? "" : context.getString(R.string.minutes_short));
        // With a single value the secondary line keeps the GONE state set in the constructor.
        if (minutes.size() > 1) {
            predictionSecondary.setText(TextUtils.join(", ", minutes.subList(1, Math.min(minutes.size(), 4)))
                    + " " + context.getString(R.string.minutes_short));
            predictionSecondary.setVisibility(View.VISIBLE);
        }
        predictionIcon.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        if (colored && !TextUtils.isEmpty(next.getRoute_color()))
            predictionText.setTextColor(UiHelper.parseHexColor(next.getRoute_color()));
        if (updateTowards && !TextUtils.isEmpty(next.getFancyTowards()))
            towards.setText(next.getFancyTowards());
        // routeNumView may be null. The route number is written only when the view is still empty,
        // so a number already shown is kept.
        if (routeNumView != null && TextUtils.isEmpty(routeNumView.getText()) && next.getRoute() != null)
            routeNumView.setText(next.getRoute());
    }
}
