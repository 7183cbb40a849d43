/*
 * Feeds RecyclerViews that show trip-planner results at several nesting levels, picked by the
 * display mode a constructor receives: itinerary summaries (0), horizontal route chips (1), a
 * leg-by-leg trip whose rows follow each leg's mode (2), and the stops of one transit leg (3).
 * Itinerary, overview and transit rows each host another instance of this adapter for their inner
 * list. A stop list shows only its first and last stops until the header handle toggles it, and
 * its header refreshes realtime text every 30 seconds on a Timer; cancelTimers stops the timers
 * this adapter made for its stop lists. Taps reach the caller through ItineraryClickListener.
 */
package com.mellavio.myttc.old.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.myttc.old.Service.PredictionTask;
import app.ui.util.UiHelper;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only the list that matches the constructor used is set and the others stay null, so each display
 * mode must be reached only through its own constructor.
 */
public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.BaseViewHolder> {

    /**
     * Rows for display mode 0, one per itinerary.
     */
    private List<Itinerary> itineraries;
    /**
     * Rows for modes 1 and 2; the mode 2 constructor puts an extra leg at index 0, so trip legs
     * start at position 1.
     */
    private List<Leg> legs;
    /**
     * All stops of the one leg a mode 3 list shows; visibleStops is drawn from it.
     */
    private List<TripPlace> stops;
    /**
     * Stops actually shown: only the first and last while collapsed, all of stops once expanded.
     */
    private List<TripPlace> visibleStops;

    /**
     * The row count is kept apart from the lists: constructors set it, updateVisibleStops resets
     * it, and getItemCount returns it unchanged, so it must stay within the size of the list the
     * mode reads.
     */
    private int itemCount = 0;
    /**
     * Either the view type used for every row, or 2, where each leg's mode chooses the row type.
     */
    private int displayMode = 0;

    private ItineraryClickListener itemClickListener = null;
    private Context context;


    /**
     * Only walk rows read origin and destination, for the first and last walk labels; set them
     * through setOrigin and setDestination before those rows bind.
     */
    private TripPlace origin;
    private TripPlace destination;

    /**
     * The leg a mode 3 stop list belongs to; its times, route badge and prediction fill the stop
     * rows.
     */
    private Leg leg = null;

    /**
     * Whether the stop list shows all stops; the header handle flips it.
     */
    private boolean expanded = false;

    /**
     * Each Timer handed to a nested stop list from a transit row, kept so that cancelTimers can
     * stop them.
     */
    private List<Timer> timers = new ArrayList<>();

    /**
     * For display mode 0; size is used as the row count rather than the list's own size.
     */
    public ItineraryAdapter(List<Itinerary> itineraryList, int size, int displayMode, Context context, ItineraryClickListener itemClickListener) {

        this.itineraries = itineraryList;
        this.itemCount = size;
        this.displayMode = displayMode;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    /**
     * For nested route chips (mode 1); route chip rows bind no click, so no listener is needed.
     */
    public ItineraryAdapter(List<Leg> legList, int size, int displayMode, Context context) {

        this.legs = legList;
        this.itemCount = size;
        this.displayMode = displayMode;
        this.context = context;
    }

    /**
     * For the leg-by-leg trip (mode 2): copies legs and puts the extra leg at index 0, so with
     * three legs itemCount is 4 and the first trip leg sits at position 1, where walk rows expect
     * the origin.
     */
    public ItineraryAdapter(List<Leg> legs, int displayMode, Context context, Leg stops, ItineraryClickListener itemClickListener) {

        this.legs = new ArrayList<>();
        this.legs.addAll(legs);
        this.legs.add(0, stops);

        this.itemCount = this.legs.size();
        this.displayMode = displayMode;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * The Timer passed in by the transit row that owns this stop list, and the refresh task last
     * scheduled on it.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * For one leg's stop list (mode 3), which starts collapsed: stops [A, B, C, D] give
     * visibleStops [A, D] and two rows, while a single stop gives one row. An empty list throws at
     * get(0).
     */
    public ItineraryAdapter(List<TripPlace> stops, Leg leg, Context context, int displayMode, Timer refreshTimer, ItineraryClickListener itemClickListener) {

        this.stops = new ArrayList<>();
        this.stops.addAll(stops);

        visibleStops = new ArrayList<>();
        visibleStops.add(this.stops.get(0));

        if (this.stops.size() > 1)
            visibleStops.add(this.stops.get(this.stops.size() - 1));

        this.itemCount = visibleStops.size();
        this.context = context;
        this.displayMode = displayMode;

        this.leg = leg;
        this.itemClickListener = itemClickListener;

        this.refreshTimer = refreshTimer;
    }

    @Override
    public ItineraryAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_itinerary, parent, false);
                return new ItineraryAdapter.ItineraryViewHolder(v);
            }
            case 1: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_routes, parent, false);
                return new ItineraryAdapter.RouteViewHolder(v);
            }

            case 6: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_overview, parent, false);
                return new ItineraryAdapter.OverViewHolder(v);
            }
            case 3: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_stops, parent, false);
                return new ItineraryAdapter.StopViewHolder(v);
            }
            case 5: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_transit, parent, false);
                return new ItineraryAdapter.TransitViewHolder(v);
            }
            case 4: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_walk, parent, false);
                return new ItineraryAdapter.WalkViewHolder(v);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Cancels each timer handed out to nested stop lists, which ends their scheduled refreshes;
     * any exception is swallowed and ends the loop at that point.
     */
    public void cancelTimers() {
        try {
            for (Timer timer : timers)
                timer.cancel();

        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(final ItineraryAdapter.BaseViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                case 0: {

                    final Itinerary itinerary = itineraries.get(position);
                    ItineraryAdapter.ItineraryViewHolder itineraryHolder = (ItineraryAdapter.ItineraryViewHolder) holder;

                    // The duration is divided by 60 and cut to an int before formatting, so 1530
                    // becomes 25.
                    itineraryHolder.txtMinutes.setText(UiHelper.formatMinutes((int) (itinerary.getDuration() / 60)));
                    // Only transit legs go into the nested route chips, so walking legs get no
                    // chip.
                    List<Leg> actualLegs = new ArrayList<>();
                    for (Leg l : itinerary.getLegs()) {
                        if (l.isTransitLeg()) {
                            actualLegs.add(l);
                        }
                    }
                    // Start and end times go to java.util.Date, which takes epoch milliseconds.
                    itineraryHolder.txtTime.setText(UiHelper.formatTime(new java.util.Date(itinerary.getStartTime())) + " - " + UiHelper.formatTime(new java.util.Date(itinerary.getEndTime())));
                    itineraryHolder.listRoutes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    itineraryHolder.listRoutes.setHasFixedSize(true);
                    // The chip list gets its own adapter in mode 1, sized to the transit legs; its
                    // layout is then frozen, so the chips neither relayout nor scroll.
                    itineraryHolder.listRoutes.setAdapter(new ItineraryAdapter(actualLegs, actualLegs.size(), 1, context));
                    itineraryHolder.listRoutes.setLayoutFrozen(true);

                    // A null view binds the click to the whole row, and the position recorded is
                    // the one at bind time.
                    itineraryHolder.bindItineraryClick(null, itinerary, itemClickListener, position);

                    break;
                }
                case 1: {

                    Leg route = legs.get(position);
                    RouteViewHolder routeHolder = (RouteViewHolder) holder;

                    // Route type 1 shows a text badge tinted with the route color; any other type
                    // shows an icon and the branch name on a background colored through its
                    // GradientDrawable.
                    if (route.getRouteType() == 1) {
                        routeHolder.linearBus.setVisibility(View.GONE);
                        routeHolder.txtTrain.setVisibility(View.VISIBLE);
                        // A null or empty branch falls back to the route id before upper-casing.
                        String name = route.getRouteBranch();

                        if (name == null || name.length() == 0)
                            name = route.getRouteId();
                        routeHolder.txtTrain.setText(name.toUpperCase());
                        routeHolder.txtTrain.setTextColor(route.getAnyTextColor());
                        routeHolder.txtTrain.getBackground().setColorFilter(route.getAnyColor(), PorterDuff.Mode.SRC_IN);
                    } else {
                        routeHolder.linearBus.setVisibility(View.VISIBLE);
                        routeHolder.txtTrain.setVisibility(View.GONE);
                        routeHolder.imgRouteType.setImageDrawable(context.getResources().getDrawable(UiHelper.getRouteIconRes(route.getRouteType())));
                        routeHolder.txtRoute.setText(route.getRouteBranch().toUpperCase());

                        GradientDrawable gradientDrawable = (GradientDrawable) routeHolder.linearBus.getBackground();
                        gradientDrawable.setColor(route.getAnyColor());
                        routeHolder.txtRoute.setTextColor(route.getAnyTextColor());
                        routeHolder.imgRouteType.setColorFilter(route.getAnyTextColor(), PorterDuff.Mode.SRC_IN);
                    }
                    // Hides the divider after the last chip; with three chips that is position 2.
                    if (position == itemCount - 1)
                        routeHolder.imgDivider.setVisibility(View.GONE);


                    break;
                }
                case 6: {
                    Leg overview = legs.get(position);
                    OverViewHolder overHolder = (OverViewHolder) holder;

                    // Both durations are divided by 60 and truncated before formatting.
                    overHolder.txtMinutes.setText(UiHelper.formatMinutes((int) (overview.getDuration() / 60)));
                    overHolder.txtWalkTime.setText(UiHelper.formatMinutes((int) (overview.getWalkTime() / 60)));

                    overHolder.listRoutes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    overHolder.listRoutes.setHasFixedSize(true);
                    // Chips here come from all of the overview leg's sub-legs, not only the
                    // transit ones.
                    overHolder.listRoutes.setAdapter(new ItineraryAdapter(overview.getLegs(), overview.getLegs().size(), 1, context));

                    break;
                }
                case 3: {
                    final TripPlace stop = visibleStops.get(position);
                    final StopViewHolder stopHolder = (StopViewHolder) holder;

                    stopHolder.txtTitle.setText(stop.getName());

                    // Resets to middle-stop styling first, since a recycled holder may still carry
                    // header or end-stop styling from another position.
                    stopHolder.txtTitle.setTypeface(null, Typeface.NORMAL);
                    stopHolder.txtTitle.setTextSize(12f);
                    stopHolder.txtTitle.setAlpha(0.8f);
                    stopHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    stopHolder.txtTitle.setPadding(16, 10, 0, 10);

                    // Every stop row shows the leg's start time, not a time for that stop.
                    stopHolder.txtTime.setText(UiHelper.formatTime(new java.util.Date(leg.getStartTime())));

                    // Position 0 is the header: it shows the route badge, heading, handle and
                    // realtime text, and takes the leg click. With a single stop it is also the
                    // last row, and this branch wins.
                    if (position == 0) {

                        stopHolder.txtTitle.setTypeface(stopHolder.txtTitle.getTypeface(), Typeface.BOLD);
                        stopHolder.txtTitle.setTextSize(18f);
                        stopHolder.txtTitle.setAlpha(1f);

                        stopHolder.txtTitle.setPadding(0, 10, 0, 10);
                        // The same badge choice as route chips: type 1 gets a text badge, other
                        // types get the icon and branch text.
                        if (leg.getRouteType() == 1) {
                            stopHolder.linearBus.setVisibility(View.GONE);
                            stopHolder.txtTrain.setVisibility(View.VISIBLE);
                            String name = leg.getRouteBranch();
                            if (name == null || name.length() == 0)
                                name = leg.getRouteId();
                            stopHolder.txtTrain.setText(name.toUpperCase());
                            stopHolder.txtTrain.setTextColor(leg.getAnyTextColor());
                            stopHolder.txtTrain.getBackground().setColorFilter(leg.getAnyColor(), PorterDuff.Mode.SRC_IN);
                        } else {
                            stopHolder.txtTrain.setVisibility(View.GONE);
                            stopHolder.imgRouteType.setImageDrawable(context.getResources().getDrawable(UiHelper.getRouteIconRes(leg.getRouteType())));
                            stopHolder.txtRoute.setText(leg.getRouteBranch().toUpperCase());

                            GradientDrawable drawable = (GradientDrawable) stopHolder.linearBus.getBackground();
                            drawable.setColor(leg.getAnyColor());
                            stopHolder.txtRoute.setTextColor(leg.getAnyTextColor());
                            stopHolder.imgRouteType.setColorFilter(leg.getAnyTextColor(), PorterDuff.Mode.SRC_IN);

                        }

                        stopHolder.towards.setVisibility(View.VISIBLE);
                        stopHolder.txtTowards.setText(leg.getFancyHeadsign() + " (" + leg.getAgencyName() + ")");

                        // The handle appears only when there are stops between the two ends; with
                        // five stops it reads "Ride 4 stops", counting the stops after the first.
                        if (stops.size() > 2) {
                            stopHolder.handle.setVisibility(View.VISIBLE);
                            stopHolder.txtHandleText.setText("Ride " + (stops.size() - 1) + " stops" + " (" + UiHelper.formatMinutes((int) (leg.getDuration() / 60)) + " min)");

                            if (expanded)
                                stopHolder.imgHandle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
                            else
                                stopHolder.imgHandle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));

                            // A tap flips expanded and rebuilds the visible stops, which rebinds
                            // every row, this header included.
                            stopHolder.handle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        expanded = !expanded;
                                        updateVisibleStops();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                        } else {
                            stopHolder.handle.setVisibility(View.GONE);
                        }

                        stopHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_arrow_right), null);

                        // Placeholder set on each bind; PredictionTask is handed this same view.
                        stopHolder.txtRealtime.setText("Also in ... min");

                        stopHolder.txtRealtime.setVisibility(View.VISIBLE);
                        // Only the header row's viewStop gets the leg click.
                        stopHolder.bindLegClick(stopHolder.viewStop, leg, itemClickListener, position);

                        // Refresh the realtime text every 30 seconds; fetch once directly if scheduling fails
                        try {
                            // Fires right away, then every 30000 ms. Each bind of row 0, including
                            // each expand or collapse, replaces the task it scheduled before.
                            // Scheduling on a cancelled timer throws, which falls through to a
                            // single fetch.
                            if (refreshTask != null)
                                refreshTask.cancel();
                            refreshTimer.scheduleAtFixedRate(refreshTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the timer's thread and reads the adapter's leg field
                                    // on each run.
                                    new PredictionTask(stopHolder.txtRealtime, UiHelper.legToPrediction(ItineraryAdapter.this.leg));
                                    Log.d("Itinerary Stop Timer", "Stop timer run");
                                }
                            }, 0L, 30000L);
                        } catch (Exception e) {
                            new PredictionTask(stopHolder.txtRealtime, UiHelper.legToPrediction(leg));
                        }

                    } else if (position == visibleStops.size() - 1) {


                        // The last visible row, the end of the ride: no handle, realtime text or
                        // heading, and the same bold size-18 title as the header.
                        stopHolder.handle.setVisibility(View.GONE);
                        stopHolder.txtRealtime.setVisibility(View.GONE);
                        stopHolder.towards.setVisibility(View.GONE);

                        stopHolder.txtTitle.setAlpha(1f);
                        stopHolder.txtTitle.setTextSize(18f);
                        stopHolder.txtTitle.setTypeface(stopHolder.txtTitle.getTypeface(), Typeface.BOLD);
                        stopHolder.txtTitle.setPadding(0, 10, 0, 10);

                    } else {
                        // Middle stops, shown only when expanded, keep the reset styling and hide
                        // the header-only views.
                        stopHolder.handle.setVisibility(View.GONE);
                        stopHolder.txtRealtime.setVisibility(View.GONE);
                        stopHolder.towards.setVisibility(View.GONE);
                    }
                    break;
                }
                case 5: {
                    // Transit row: the leg's color line plus a nested stop list that runs from the
                    // leg's from stop to its to stop.
                    Leg leg = legs.get(position);
                    TransitViewHolder transitHolder = (TransitViewHolder) holder;

                    transitHolder.transitLineColor.setBackgroundColor(leg.getAnyColor());

                    // Stops are added to the list that getIntermediateStops returns, in place.
                    List<TripPlace> stops = leg.getIntermediateStops();

                    // The ends are added only when missing by stop id: [B, C] with from A and to D
                    // becomes [A, B, C, D], and an empty list becomes [A, D].
                    if (stops.size() == 0 || !stops.get(0).getStopId().equals(leg.getFrom().getStopId()))
                        stops.add(0, leg.getFrom());
                    if (!stops.get(stops.size() - 1).getStopId().equals(leg.getTo().getStopId()))
                        stops.add(leg.getTo());

                    // One stop remains only when from and to share a stop id, and then the bottom
                    // dot is hidden.
                    if (stops.size() == 1) {
                        transitHolder.imgDotBottom.setVisibility(View.GONE);
                    } else {
                        transitHolder.imgDotBottom.setVisibility(View.VISIBLE);
                    }

                    transitHolder.listStops.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    transitHolder.listStops.setHasFixedSize(true);
                    // Nested scrolling is off, so the inner stop list does not take part in the
                    // outer list's scrolling.
                    transitHolder.listStops.setNestedScrollingEnabled(false);

                    // Each bind makes a new timer for the nested stop list and records it so
                    // cancelTimers can reach it; the timer of the list this row showed before
                    // stops first.
                    if (transitHolder.listStops.getAdapter() != null)
                        ((ItineraryAdapter) transitHolder.listStops.getAdapter()).refreshTimer.cancel();
                    Timer timer = new Timer();
                    timers.add(timer);
                    // The nested list runs in mode 3 with this leg, so its header can show the
                    // badge and refresh predictions.
                    transitHolder.listStops.setAdapter(new ItineraryAdapter(stops, leg, context, 3, timer, itemClickListener));
                    break;
                }

                case 4: {
                    // Walk rows are placed by position: 1 is the first trip leg (index 0 holds the
                    // extra leg given to the constructor), legs.size() - 1 is the last, and any
                    // other position is a middle walk.
                    final Leg walk = legs.get(position);
                    WalkViewHolder walkHolder = (WalkViewHolder) holder;

                    // Padding comes from a dimension resource and is doubled on the outer edge of
                    // the first and last walk rows.
                    int paddingPixels = context.getResources().getDimensionPixelSize(R.dimen.dp16);


                    // First walk: origin name and start time, line background rounded at the top,
                    // dot at the top.
                    if (position == 1) {
                        walkHolder.transitLineColor.setBackgroundResource(R.drawable.bg_gray_top_rounded);
                        walkHolder.txtFrom.setText(origin.getName());
                        walkHolder.txtFrom.setVisibility(View.VISIBLE);
                        walkHolder.itemView.setPadding(paddingPixels, paddingPixels * 2, paddingPixels, 0);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) walkHolder.transitLineColor.getLayoutParams();
                        // Margins are raw pixel values written into the existing layout params
                        // object.
                        params.topMargin = 4;
                        params.bottomMargin = 0;

                        walkHolder.imgDotTop.setVisibility(View.VISIBLE);
                        walkHolder.imgDotBottom.setVisibility(View.GONE);
                        walkHolder.txtTo.setVisibility(View.GONE);
                        walkHolder.txtTime.setVisibility(View.VISIBLE);
                        walkHolder.txtTimeTo.setVisibility(View.GONE);

                        walkHolder.txtTime.setText(UiHelper.formatTime(new java.util.Date(walk.getStartTime())));
                    } else if (position == legs.size() - 1) {

                        // Last walk: destination name and end time, line background rounded at the
                        // bottom, dot at the bottom.
                        walkHolder.transitLineColor.setBackgroundResource(R.drawable.bg_gray_bottom_rounded);
                        walkHolder.txtTo.setText(destination.getName());
                        walkHolder.txtTo.setVisibility(View.VISIBLE);
                        walkHolder.itemView.setPadding(paddingPixels, 0, paddingPixels, paddingPixels * 2);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) walkHolder.transitLineColor.getLayoutParams();
                        params.topMargin = 0;
                        params.bottomMargin = 4;

                        walkHolder.imgDotTop.setVisibility(View.GONE);
                        walkHolder.imgDotBottom.setVisibility(View.VISIBLE);
                        walkHolder.txtFrom.setVisibility(View.GONE);
                        walkHolder.txtTime.setVisibility(View.GONE);
                        walkHolder.txtTimeTo.setVisibility(View.VISIBLE);
                        walkHolder.txtTimeTo.setText(UiHelper.formatTime(new java.util.Date(walk.getEndTime())));

                    } else {
                        // Middle walk: a plain gray line with no labels or dots.
                        walkHolder.transitLineColor.setBackgroundColor(Color.parseColor("#c1c1c1"));
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) walkHolder.transitLineColor.getLayoutParams();
                        params.topMargin = 0;
                        params.bottomMargin = 0;

                        walkHolder.imgDotTop.setVisibility(View.GONE);
                        walkHolder.imgDotBottom.setVisibility(View.GONE);
                        walkHolder.txtFrom.setVisibility(View.GONE);
                        walkHolder.txtTo.setVisibility(View.GONE);
                        walkHolder.txtTime.setVisibility(View.GONE);
                        walkHolder.txtTime.setVisibility(View.GONE);
                        walkHolder.txtTimeTo.setVisibility(View.GONE);
                    }


                    // Duration 300 and distance 412.6 give "Walk 5", then the min string, then "
                    // (413 m)".
                    walkHolder.txtWalkTime.setText("Walk " + UiHelper.formatMinutes((int) (walk.getDuration() / 60)) + context.getString(R.string.min) + "  (" + Math.round(walk.getDistance()) + " m)");

                    break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only by the walk row at the last position.
     */
    public void setDestination(TripPlace destination) {
        this.destination = destination;
    }

    /**
     * Read only by the walk row at position 1.
     */
    public void setOrigin(TripPlace origin) {
        this.origin = origin;
    }

    /**
     * Rebuilds visibleStops from stops and the expanded flag, then notifies a full change; six
     * stops give six rows expanded and two collapsed. Any exception is swallowed.
     */
    private void updateVisibleStops() {
        try {
            visibleStops = new ArrayList<>();
            if (expanded) {
                visibleStops.addAll(stops);
            } else {
                visibleStops.add(stops.get(0));
                visibleStops.add((stops.get(stops.size() - 1)));
            }
            this.itemCount = visibleStops.size();
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // Display mode 2 picks the view type from each leg's travel mode
    @Override
    public int getItemViewType(int position) {
        // Any other display mode is returned as the view type itself, so a mode with no holder in
        // onCreateViewHolder gets null.
        switch (displayMode) {
            case 2:
                switch (legs.get(position).getMode().toUpperCase()) {
                    case "WALK":
                        return 4;
                    case "TRANSIT":
                        return 5;
                    case "OVERVIEW":
                        return 6;
                    // Unknown leg modes fall back to the transit row.
                    default:
                        return 5;
                }
            default:
                return displayMode;
        }
    }

    /**
     * Shared base so that one adapter type covers every row holder; it adds the click binding
     * helpers.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds the tap to view, or to the whole row when view is null; the listener is called
         * without a null check, so the adapter must have one.
         */
        void bindItineraryClick(final View view, final Itinerary itinerary, final ItineraryClickListener itemClickListener, final int position) {
            (view == null ? this.itemView : view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItineraryClick(itinerary, v, position);
                }

            });
        }

        /**
         * Same as bindItineraryClick but reports a leg; only stop headers use it.
         */
        void bindLegClick(final View view, final Leg leg, final ItineraryClickListener itemClickListener, final int position) {
            (view == null ? this.itemView : view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onLegClick(leg, v, position);
                }

            });
        }
    }

    static class StopViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.viewStop)
        LinearLayout viewStop;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtRealtime)
        TextView txtRealtime;
        @BindView(R.id.towards)
        View towards;
        @BindView(R.id.txtRoute)
        TextView txtRoute;
        @BindView(R.id.txtTrain)
        TextView txtTrain;
        @BindView(R.id.imgRouteType)
        ImageView imgRouteType;
        @BindView(R.id.txtTowards)
        TextView txtTowards;
        @BindView(R.id.txtTime)
        TextView txtTime;

        @BindView(R.id.handle)
        View handle;

        @BindView(R.id.txtHandleText)
        TextView txtHandleText;
        @BindView(R.id.imgHandle)
        ImageView imgHandle;
        @BindView(R.id.linearBus)
        View linearBus;

        StopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    static class ItineraryViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.txtMinutes)
        TextView txtMinutes;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.listRoutes)
        RecyclerView listRoutes;

        ItineraryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class RouteViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.imgRouteType)
        ImageView imgRouteType;
        @BindView(R.id.txtRoute)
        TextView txtRoute;
        @BindView(R.id.txtTrain)
        TextView txtTrain;
        @BindView(R.id.imgDivider)
        ImageView imgDivider;
        @BindView(R.id.linearBus)
        View linearBus;

        RouteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class WalkViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.txtWalkTime)
        TextView txtWalkTime;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtTimeTo)
        TextView txtTimeTo;
        @BindView(R.id.txtFrom)
        TextView txtFrom;
        @BindView(R.id.txtTo)
        TextView txtTo;
        @BindView(R.id.imgDotTop)
        View imgDotTop;
        @BindView(R.id.imgDotBottom)
        View imgDotBottom;
        @BindView(R.id.transitLineColor)
        View transitLineColor;

        WalkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class TransitViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.imgDotBottom)
        View imgDotBottom;
        @BindView(R.id.transitLineColor)
        View transitLineColor;
        @BindView(R.id.listStops)
        RecyclerView listStops;

        TransitViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class OverViewHolder extends ItineraryAdapter.BaseViewHolder {
        @BindView(R.id.txtMinutes)
        TextView txtMinutes;
        @BindView(R.id.txtWalkTime)
        TextView txtWalkTime;
        @BindView(R.id.listRoutes)
        RecyclerView listRoutes;

        OverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the adapter position captured when the row was bound, not one looked up at tap time.
     */
    public interface ItineraryClickListener {
        void onItineraryClick(Itinerary itinerary, View v, int pos);

        void onLegClick(Leg leg, View v, int pos);
    }
}
