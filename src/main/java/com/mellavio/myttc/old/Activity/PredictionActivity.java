/*
 * Shows one stop's arrivals. onCreate reads the stop from the intent and starts fetchPredictions,
 * whose answer goes to showPredictions, or through onPredictionError to showError. Only a
 * non-empty answer goes on to fetchAlerts, which passes the predictions along so that their
 * routes' alerts drive the banner. The predictions field is the shared state: the adapter and the
 * voice button read whatever list the last answer left, and an error resets it to empty.
 */
package com.mellavio.myttc.old.Activity;

import app.transit.adapter.PredictionAdapter;
import app.transit.api.TransitApi;
import app.ui.base.BaseActivity;
import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mellavio.myttc.R;
import com.mellavio.transitprediction.Database.Model.Alert;
import com.mellavio.transitprediction.Database.Model.MyIntent;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Prediction;

import java.util.ArrayList;
import java.util.List;

import transitdata.TransitDataSource;

/**
 * Arrival predictions of one stop (UiHelper.openPredictions): the list with pull to refresh, an
 * error view when none come, the favourite and voice buttons, and a service-alert banner that
 * opens the alerts screen. Tapping an arrival opens its vehicles on the map. ButterKnife fills
 * the view fields (PredictionActivity_ViewBinding).
 */
public class PredictionActivity extends BaseActivity implements PredictionAdapter.PredictionClickListener {
    /**
     * These fields are left non-private and unassigned here because ButterKnife's generated
     * binding writes them directly in bind.
     */
    View viewServiceAlert;
    View mProgressbar;
    SwipeRefreshLayout mRefresh;
    FloatingActionButton btnFavorite;
    TextView mViewError;
    RecyclerView mList;
    FloatingActionButton btnVoice;

    private Unbinder unbinder;
    private Stop stop;
    private PredictionAdapter adapter;
    /**
     * Replaced, not mutated, on each answer and handed to the adapter again; it is empty until the
     * first answer, so the voice button has nothing to read before then.
     */
    private List<Prediction> predictions = new ArrayList<>();
    private List<Alert> alerts = new ArrayList<>();
    private TextToSpeech tts;
    /**
     * Holds text waiting for the speech engine's first initialisation; it is cleared once the init
     * callback runs, whether or not that succeeded.
     */
    private String pendingSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction);
        unbinder = ButterKnife.bind(this);
        // Any exception in the setup is reported, and the later steps, the fetch included, are
        // skipped.
        try {
            stop = UiHelper.stopFromIntent(getIntent());
            setupToolbar(stop.getTitle(), stop.getFancyTowards(), true, false);
            loadBannerAd(R.string.place_top_banner_id, false);

            adapter = new PredictionAdapter(predictions, this, this);
            mList.setLayoutManager(new LinearLayoutManager(this));
            mList.setAdapter(adapter);
            mRefresh.setOnRefreshListener(this::fetchPredictions);

            btnFavorite.setSelected(getDatabase().isFavorite(stop));
            btnFavorite.setOnClickListener(view -> toggleFavorite());
            btnVoice.setOnClickListener(view -> speakPredictions());
            // The lambda reads the alerts field at tap time, so the alerts screen gets the latest
            // list.
            viewServiceAlert.setOnClickListener(view -> UiHelper.openServiceAlerts(this, -1, stop.getAgency(), alerts));

            fetchPredictions();
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private void fetchPredictions() {
        mViewError.setVisibility(View.GONE);
        // During a pull-to-refresh the swipe spinner already shows, so the progress bar appears
        // only for other loads.
        if (!mRefresh.isRefreshing())
            mProgressbar.setVisibility(View.VISIBLE);
        // Both callbacks finish the load: each path hides the progress bar and stops the refresh
        // spinner.
        new TransitApi(getApplicationContext()).fetchStopPredictions(stop, stop.isRouteSpecificPrediction(),
                this::showPredictions, this::onPredictionError);
    }

    private void showPredictions(List<Prediction> result) {
        // An empty or null answer is treated like a failure, so the list is cleared and the
        // no-predictions message is shown.
        if (result == null || result.isEmpty()) {
            showError(R.string.no_predictions);
            return;
        }
        mProgressbar.setVisibility(View.GONE);
        mRefresh.setRefreshing(false);
        predictions = result;
        adapter.setPredictions(predictions);
        // Alerts are only asked for after a successful answer, because the request includes the
        // predictions' routes; on error the banner keeps its last state.
        fetchAlerts();
    }

    private void onPredictionError(VolleyError error) {
        ErrorHandler.reportVolleyError(error, getApplicationContext());
        // Only a NoConnectionError gets the network message; any other error shows the same text
        // as an empty answer.
        showError(error instanceof NoConnectionError ? R.string.error_network : R.string.no_predictions);
    }

    private void showError(int message) {
        mProgressbar.setVisibility(View.GONE);
        mRefresh.setRefreshing(false);
        // Clearing the list keeps the voice button from reading arrivals that are no longer shown.
        predictions = new ArrayList<>();
        adapter.setPredictions(predictions);
        mViewError.setText(message);
        mViewError.setVisibility(View.VISIBLE);
    }

    /**
     * The banner shows while the stop or one of its predicted routes has a service alert; with no
     * arrival coming, the stop's own route and route type are asked for.
     */
    private void fetchAlerts() {
        new TransitApi(getApplicationContext()).fetchAlerts(stop.getAgency(), stop.getStop_id(), stop.getStop_code(), predictions,
                stop.getRoute(), String.valueOf(stop.getRouteType()), result -> {
                    // A null result counts as no alerts and a failed request hides the banner, so
                    // it only shows when there is at least one alert.
                    alerts = result == null ? new ArrayList<>() : result;
                    viewServiceAlert.setVisibility(alerts.isEmpty() ? View.GONE : View.VISIBLE);
                }, error -> viewServiceAlert.setVisibility(View.GONE));
    }

    private void toggleFavorite() {
        TransitDataSource database = getDatabase();
        // The state is read from the database rather than from the button, so the toggle follows
        // what is stored.
        boolean favorite = database.isFavorite(stop);
        if (favorite)
            database.removeFavorite(stop);
        else
            database.addFavorite(stop);
        btnFavorite.setSelected(!favorite);
        UiHelper.showToastRes(this, favorite ? R.string.favourite_removed : R.string.favourite_added);
    }

    /** Reads out each arrival's route, direction and minutes; the speech engine starts on first use. */
    private void speakPredictions() {
        StringBuilder text = new StringBuilder();
        for (Prediction p : predictions) {
            // Only rows with data and at least one minute value are read, each by its first value;
            // e.g. minutes [4, 12] are spoken as 4.
            if (p.isPredictionLayoutWithData() && p.getMinutes() != null && !p.getMinutes().isEmpty())
                text.append(getString(R.string.speak_prediction, p.getBranch(), p.getFancyTowards(), p.getMinutes().get(0))).append(' ');
        }
        // TextToSpeech initialises asynchronously, so the first press stores its text and the init
        // callback speaks it. Later presses speak straight away, and QUEUE_FLUSH drops whatever is
        // still being read.
        if (tts == null) {
            pendingSpeech = text.toString();
            tts = new TextToSpeech(getApplicationContext(), status -> {
                if (status == TextToSpeech.SUCCESS && pendingSpeech != null)
                    tts.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, "predictions");
                pendingSpeech = null;
            });
        } else {
            tts.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null, "predictions");
        }
    }

    /** The timetable row opens the stop's schedule; an arrival opens its route's vehicles, following its next trip. */
    @Override
    public void onPredictionClick(Prediction prediction, View view) {
        if (prediction.getLayout() == Prediction.Timetable_Header) {
            UiHelper.openScheduledArrival(this, stop);
            return;
        }
        if (!prediction.isCanTrackBuses())
            return;
        // The tracked stop is rebuilt from this stop's extras and then given the tapped arrival's
        // route, branch, colours and direction.
        Stop tracked = UiHelper.stopFromIntent(UiHelper.putStopExtras(new Intent(), stop));
        tracked.setRoute(prediction.getRoute());
        tracked.setRouteBranch(prediction.getBranch());
        tracked.setRouteType(prediction.getRoute_type());
        tracked.setRoute_color(prediction.getRoute_color());
        tracked.setRoute_text_color(prediction.getRoute_text_color());
        tracked.setTowards(prediction.getTowards());
        tracked.setFancyTowards(prediction.getFancyTowards());
        tracked.setDirection_id(prediction.getDirection());
        Intent intent = UiHelper.putStopExtras(new Intent(this, BusLocationActivity.class), tracked);
        // Only the first trip is passed; with none, the extra is left out.
        if (prediction.getTrips() != null && !prediction.getTrips().isEmpty())
            intent.putExtra(MyIntent.trip, prediction.getTrips().get(0));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The engine exists only if the voice button was used; unbinding drops ButterKnife's view
        // references before the activity goes.
        if (tts != null)
            tts.shutdown();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}
