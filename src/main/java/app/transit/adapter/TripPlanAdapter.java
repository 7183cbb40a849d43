/*
 * One adapter class serves several nested trip-planner lists, with viewMode choosing what the
 * items are: itineraries (0), horizontal leg chips (1), a mixed leg list (2), or the stops of one
 * transit leg (3). Each constructor fills a different backing list, and binding reads only the
 * list that matches the mode. Binding builds child adapters of this same class for inner
 * RecyclerViews: itinerary rows and overview legs nest chip lists, and transit legs nest stop
 * lists. Mode 2 needs setOrigin and setDestination called first, and cancelTimers stops the timers
 * given to nested stop lists.
 */
package app.transit.adapter;

import app.binding.ItemDetailBinding;
import app.binding.ImageListItemBinding;
import app.binding.ProfileItemBinding;
import app.binding.CardItemBinding;
import app.binding.RecyclerFooterBinding;
import app.binding.RecyclerTwoTextBinding;

import app.ui.util.Codes;
import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class TripPlanAdapter extends RecyclerView.Adapter<TripPlanAdapter.TripPlanViewHolder> {
    private final Context context;
    /**
     * Collects each Timer handed to a nested stop-list adapter so cancelTimers can cancel them
     * together.
     */
    private final List timers = new ArrayList();
    private final String logTag = getClass().getSimpleName();
    /**
     * Full ordered stop list of one transit leg, copied in the stop-list constructor; visibleStops
     * holds either all of it or only its first and last entries.
     */
    private List stops;
    private List visibleStops;
    /**
     * Stored rather than derived from a list, so each constructor and updateVisibleStops must keep
     * it equal to the size of the list the current mode reads.
     */
    private int itemCount = 0;
    private List itineraries;
    private List legs;
    /**
     * Mode 0 gives itinerary rows, 1 leg chips, 2 a mixed leg list and 3 stop rows;
     * getItemViewType returns it directly except in mode 2.
     */
    private int viewMode = 0;
    private Timer refreshTimer;
    private TripPlanAdapter.TripPlanClickListener listener = null;
    /**
     * The transit leg whose stops this adapter lists; the header row reads its badge colors,
     * branch, headsign, times and duration, and stop clicks report it.
     */
    private Leg currentLeg = null;
    private TripPlace destination;
    /**
     * Whether the stop list shows every stop; flipped from the header row's actions area.
     */
    private boolean expanded = false;
    private final int offset = 0;
    private TripPlace origin;

    /**
     * Chip constructor, used with mode 1; the caller supplies the count, and binding reads
     * legs.get(position) for every position below it.
     */
    public TripPlanAdapter(List legs, int itemCount, int viewMode, Context context) {
        this.legs = legs;
        this.itemCount = itemCount;
        this.viewMode = viewMode;
        this.context = context;
    }

    /**
     * Itinerary constructor: the list is stored as itineraries, which mode 0 binding reads, and
     * the listener receives itinerary clicks.
     */
    public TripPlanAdapter(List legs, int itemCount, int viewMode, Context context, TripPlanAdapter.TripPlanClickListener listener) {
        this.itineraries = legs;
        this.itemCount = itemCount;
        this.viewMode = viewMode;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Leg-list constructor: copies the legs and puts transitLeg at index 0, so input leg i sits at
     * position i + 1. With input [walk, bus, walk], positions run 0 transitLeg, 1 walk, 2 bus, 3
     * walk; the walk rows then treat position 1 as the first and legs.size() - 1 = 3 as the last.
     */
    public TripPlanAdapter(List legs, int viewMode, Context context, Leg transitLeg, TripPlanAdapter.TripPlanClickListener listener) {
        this.legs = new ArrayList();
        this.legs.addAll(legs);
        this.legs.add(0, transitLeg);
        this.itemCount = this.legs.size();
        this.viewMode = viewMode;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stop-list constructor: copies the stops and starts collapsed, showing the first and last
     * stop, or a single row when there is only one stop; 5 stops give 2 items and 1 stop gives 1.
     * An empty list makes stops.get(0) throw here.
     */
    public TripPlanAdapter(List stops, Leg currentLeg, Context context, int viewMode, Timer timer, TripPlanAdapter.TripPlanClickListener listener) {
        this.stops = new ArrayList();
        this.stops.addAll(stops);
        this.visibleStops = new ArrayList();
        this.visibleStops.add(this.stops.get(0));

        if (this.stops.size() > 1)
            this.visibleStops.add(this.stops.get(this.stops.size() - 1));

        this.itemCount = this.visibleStops.size();
        this.context = context;
        this.viewMode = viewMode;
        this.currentLeg = currentLeg;
        this.listener = listener;
        this.refreshTimer = timer;
    }

    /**
     * Rebuilds visibleStops from the expanded flag, resets itemCount to its size and redraws the
     * whole list; failures are reported rather than thrown.
     */
    private void updateVisibleStops() {
        try {
            this.visibleStops = new ArrayList();
            if (this.expanded) {
                this.visibleStops.addAll(this.stops);
            } else {
                // Collapsed: only the first and the last stop are shown
                this.visibleStops.add(this.stops.get(0));
                this.visibleStops.add(this.stops.get(this.stops.size() - 1));
            }
            this.itemCount = this.visibleStops.size();
            notifyDataSetChanged();
        } catch (Exception ex) {
            ErrorHandler.reportException(logTag, ex);
        }
    }

    /**
     * Flips expanded and rebuilds the visible stops; it is wired to the header's actions area,
     * which appears only for legs with more than two stops.
     */
    private void toggleExpanded(View view) {
        try {
            this.expanded = !this.expanded;
            updateVisibleStops();
        } catch (Exception ex) {
        }
    }

    /**
     * Cancels every collected timer; the cancelled timers stay in the list.
     */
    public void cancelTimers() {
        try {
            Iterator it = this.timers.iterator();
            while (it.hasNext())
                ((Timer) it.next()).cancel();
        } catch (Exception ex) {
            ErrorHandler.reportException(logTag, ex);
        }
    }

    /**
     * Dispatches on getItemViewType(position), which must agree with the holder onCreateViewHolder
     * created for that type; each case reads the backing list of its mode. Any exception is
     * reported and the row is left partly bound.
     */
    public void bindItem(TripPlanAdapter.TripPlanViewHolder holder, int position) {
        try {
            switch (getItemViewType(position)) {
                 case 0:
                    Itinerary itinerary = (Itinerary) this.itineraries.get(position);
                    ItineraryViewHolder itineraryViewHolder = (ItineraryViewHolder) holder;
                    itineraryViewHolder.binding.titleText.setText(UiHelper.formatDuration(itinerary.getDuration()));
                    // Only transit legs become chips, so walking legs are left out of an
                    // itinerary's summary row.
                    List transitLegs = new ArrayList();
                    for (Object legObj : itinerary.getLegs()) {
                        if (((Leg) legObj).isTransitLeg()) {
                            transitLegs.add(legObj);
                        }
                    }
                    itineraryViewHolder.binding.subtitleText.setText(UiHelper.formatTime(new Date(itinerary.getStartTime())) + " - " + UiHelper.formatTime(new Date(itinerary.getEndTime())));
                    itineraryViewHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                    itineraryViewHolder.binding.recyclerView.setHasFixedSize(true);
                    // The nested chip adapter runs in mode 1 without a listener, and chip binding
                    // sets no click, so taps on the row report the itinerary and this position
                    // through bindItineraryClick.
                    itineraryViewHolder.binding.recyclerView.setAdapter(new TripPlanAdapter(transitLegs, transitLegs.size(), 1, this.context));
                    // Freezing the layout stops the inner chip list from scrolling or laying out
                    // again.
                    itineraryViewHolder.binding.recyclerView.setLayoutFrozen(true);
                    itineraryViewHolder.bindItineraryClick(null, itinerary, this.listener, position);
                    return;
                case 1:
                    Leg leg = (Leg) this.legs.get(position);
                    LegChipViewHolder chipItem = (LegChipViewHolder) holder;

                    // Short branch names on route type 1 are drawn as a tinted text badge instead
                    // of the icon-plus-name pill. For example, a branch "A" (length 1) gets the
                    // badge. If the branch is empty or missing, the route id is shown instead.
                    if (leg.getRouteType() == 1 && (leg.getRouteBranch() == null || leg.getRouteBranch().length() <= Codes.BADGE_BRANCH_MAX_LENGTH)) {
                        chipItem.binding.content.setVisibility(View.GONE);
                        chipItem.binding.subtitleText.setVisibility(View.VISIBLE);
                        String branch = leg.getRouteBranch();
                        if (branch == null || branch.length() == 0) {
                            branch = leg.getRouteId();
                        }
                        chipItem.binding.subtitleText.setText(branch);
                        chipItem.binding.subtitleText.setTextColor(leg.getAnyTextColor());
                        chipItem.binding.subtitleText.getBackground().setColorFilter(leg.getAnyColor(), PorterDuff.Mode.SRC_IN);

                    } else {
                        chipItem.binding.content.setVisibility(View.VISIBLE);
                        chipItem.binding.subtitleText.setVisibility(View.GONE);

                        chipItem.binding.rightIcon.setImageDrawable(this.context.getResources().getDrawable(UiHelper.getRouteIconRes(leg.getRouteType())));
                        chipItem.binding.titleText.setText(leg.getRouteBranch());
                        GradientDrawable drawable = (GradientDrawable) chipItem.binding.content.getBackground();
                        drawable.setColor(leg.getAnyColor());
                        chipItem.binding.titleText.setTextColor(leg.getAnyTextColor());
                        chipItem.binding.rightIcon.setColorFilter(leg.getAnyTextColor(), PorterDuff.Mode.SRC_IN);
                        // Inside the pill, the branch text shows only when it is no longer than
                        // Codes.ICON_BRANCH_MAX_LENGTH; longer names leave just the route icon.
                        if (leg.getRouteBranch().length() <= Codes.ICON_BRANCH_MAX_LENGTH)
                            chipItem.binding.titleText.setVisibility(View.VISIBLE);
                        else
                            chipItem.binding.titleText.setVisibility(View.GONE);
                    }

                    // Only the chip at the final position, judged against itemCount, hides its
                    // leftIcon.
                    if (position == (this.itemCount - 1)) {
                        chipItem.binding.leftIcon.setVisibility(View.GONE);
                    }

                    return;
                case 2:
                    break;
                case 3:
                    // Stop rows come in three shapes: the header at position 0, the last visible
                    // stop, and middle stops, which exist only while expanded.
                    ProfileItemBinding profile = ((TransitStopViewHolder) holder).binding;
                    TripPlace stop = (TripPlace) this.visibleStops.get(position);
                    profile.emailText.setText(stop.getName());
                    // Every stop row shows the leg's start time, not a time of its own.
                    profile.addressText.setText(UiHelper.formatTime(new Date(this.currentLeg.getStartTime())));
                    if (position == 0) {
                        profile.overlayLayout.setVisibility(View.GONE);
                        profile.rightLayout.setVisibility(View.VISIBLE);
                        profile.leftLayout.setVisibility(View.VISIBLE);
                        profile.dividerTop.setVisibility(View.VISIBLE);
                        profile.dividerBottom.setVisibility(View.GONE);

                        // Same badge-or-pill choice as the leg chips, applied to the header with
                        // currentLeg's branch and colors; an empty or missing branch falls back to
                        // the route id.
                        if (this.currentLeg.getRouteType() == 1 && (this.currentLeg.getRouteBranch() == null || this.currentLeg.getRouteBranch().length() <= Codes.BADGE_BRANCH_MAX_LENGTH)) {
                            profile.detailsLayout.setVisibility(View.GONE);
                            profile.countText.setVisibility(View.VISIBLE);
                            String branch = this.currentLeg.getRouteBranch();
                            if (branch == null || branch.length() == 0) {
                                branch = this.currentLeg.getRouteId();
                            }
                            profile.countText.setText(branch);
                            profile.countText.setTextColor(this.currentLeg.getAnyTextColor());
                            profile.countText.getBackground().setColorFilter(this.currentLeg.getAnyColor(), PorterDuff.Mode.SRC_IN);
                        } else {
                            profile.countText.setVisibility(View.GONE);
                            profile.badge.setImageDrawable(this.context.getResources().getDrawable(UiHelper.getRouteIconRes(this.currentLeg.getRouteType())));
                            profile.dateText.setText(this.currentLeg.getRouteBranch());
                            GradientDrawable gradientDrawable = (GradientDrawable) profile.detailsLayout.getBackground();
                            gradientDrawable.setColor(this.currentLeg.getAnyColor());
                            profile.dateText.setTextColor(this.currentLeg.getAnyTextColor());
                            profile.badge.setColorFilter(this.currentLeg.getAnyTextColor(), PorterDuff.Mode.SRC_IN);
                        }

                        profile.extraText.setVisibility(View.VISIBLE);
                        profile.extraText.setText(this.currentLeg.getFancyHeadsign());
                        // The expand control appears only for legs with more than two stops; its
                        // string gets stops.size() - 1 and the formatted leg duration, so 6 stops
                        // pass 5. The icon follows the expanded state.
                        if (this.stops.size() > 2) {
                            profile.actionsLayout.setVisibility(View.VISIBLE);
                            profile.statusText.setText(this.context.getString(2131886421, this.stops.size() - 1, UiHelper.formatDuration(this.currentLeg.getDuration())));
                            if (this.expanded)
                                profile.avatar.setImageDrawable(this.context.getResources().getDrawable(2131230936));
                            else
                                profile.avatar.setImageDrawable(this.context.getResources().getDrawable(2131230937));

                            // Tapping flips expanded and redraws through notifyDataSetChanged,
                            // which rebinds this header with the other icon.
                            profile.actionsLayout.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    toggleExpanded(view);
                                }
                            });
                        } else {
                            profile.actionsLayout.setVisibility(View.GONE);
                        }

                        profile.emailText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(2131230912), null);
                        // Both side areas of the header report onLegClick with currentLeg and
                        // position 0.
                        holder.bindLegClick(profile.rightLayout, this.currentLeg, this.listener, position);
                        holder.bindLegClick(profile.leftLayout, this.currentLeg, this.listener, position);
                        return;
                    }

                    // The last visible stop shows only rightLayout with the bottom divider; while
                    // collapsed this is position 1.
                    if (position == (this.visibleStops.size() - 1)) {
                        profile.overlayLayout.setVisibility(View.GONE);
                        profile.rightLayout.setVisibility(View.VISIBLE);
                        profile.dividerTop.setVisibility(View.GONE);
                        profile.dividerBottom.setVisibility(View.VISIBLE);
                        profile.leftLayout.setVisibility(View.GONE);
                        profile.actionsLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Middle stops use the overlay layout with the stop name in phoneText and hide
                    // the header's areas.
                    profile.phoneText.setText(stop.getName());
                    profile.overlayLayout.setVisibility(View.VISIBLE);
                    profile.rightLayout.setVisibility(View.GONE);
                    profile.leftLayout.setVisibility(View.GONE);
                    profile.actionsLayout.setVisibility(View.GONE);

                    return;
                case 4:
                    Leg tripLeg = (Leg) this.legs.get(position);
                    StopViewHolder stopItem = (StopViewHolder) holder;
                    // Walk rows are shaped by position: position 1 is the first leg after the
                    // inserted transitLeg and shows the origin name and start time, and the last
                    // position shows the destination name and end time. origin and destination
                    // must be set before these rows bind, or getName() fails and the error is
                    // reported.
                    int padding = this.context.getResources().getDimensionPixelSize(2131165341);

                    if (position == 1) {
                        stopItem.binding.titleText.setText(this.origin.getName());
                        stopItem.binding.titleText.setVisibility(View.VISIBLE);
                        // Top padding is doubled on the first walk row and bottom padding on the
                        // last; a dimension p gives 2p there and 0 on the other edge.
                        stopItem.itemView.setPadding(padding, padding * 2, padding, 0);
                        stopItem.binding.secondImage.setVisibility(View.VISIBLE);
                        stopItem.binding.firstImage.setVisibility(View.GONE);
                        stopItem.binding.statusText.setVisibility(View.GONE);
                        stopItem.binding.subtitleText.setVisibility(View.VISIBLE);
                        stopItem.binding.detailText.setVisibility(View.GONE);
                        stopItem.binding.subtitleText.setText(UiHelper.formatTime(new Date(tripLeg.getStartTime())));
                    } else if (position == (this.legs.size() - 1)) {
                        stopItem.binding.statusText.setText(this.destination.getName());
                        stopItem.binding.statusText.setVisibility(View.VISIBLE);
                        stopItem.itemView.setPadding(padding, 0, padding, padding * 2);
                        stopItem.binding.secondImage.setVisibility(View.GONE);
                        stopItem.binding.firstImage.setVisibility(View.VISIBLE);
                        stopItem.binding.titleText.setVisibility(View.GONE);
                        stopItem.binding.subtitleText.setVisibility(View.GONE);
                        stopItem.binding.detailText.setVisibility(View.VISIBLE);
                        stopItem.binding.detailText.setText(UiHelper.formatTime(new Date(tripLeg.getEndTime())));
                    } else {
                        stopItem.itemView.setPadding(padding, 0, padding, 0);
                        stopItem.binding.secondImage.setVisibility(View.GONE);
                        stopItem.binding.firstImage.setVisibility(View.GONE);
                        stopItem.binding.titleText.setVisibility(View.GONE);
                        stopItem.binding.statusText.setVisibility(View.GONE);
                        stopItem.binding.subtitleText.setVisibility(View.GONE);
                        stopItem.binding.subtitleText.setVisibility(View.GONE);
                        stopItem.binding.detailText.setVisibility(View.GONE);
                    }

                    // Every walk row shows its own duration in the footer, whatever its position.
                    stopItem.binding.footerText.setText(this.context.getString(2131886513, UiHelper.formatDuration(tripLeg.getDuration())));
                    return;
                case 5:
                    Leg stopLeg = (Leg) this.legs.get(position);
                    LegStopsViewHolder listItem = (LegStopsViewHolder) holder;

                    listItem.binding.container.setBackgroundColor(stopLeg.getAnyColor());
                    List<TripPlace> intermediateStops = stopLeg.getIntermediateStops();
                    // The leg's from stop is prepended unless the first stop already has the same
                    // stop id, compared case-insensitively; the to stop is appended the same way.
                    // Intermediates [B, C] with from A and to D become [A, B, C, D], and an empty
                    // list becomes [A, D].
                    if (intermediateStops.size() == 0 || !intermediateStops.get(0).getStopId().equalsIgnoreCase(stopLeg.getFrom().getStopId())) {
                        intermediateStops.add(0, stopLeg.getFrom());
                    }

                    if (!intermediateStops.get(intermediateStops.size() - 1).getStopId().equalsIgnoreCase(stopLeg.getTo().getStopId())) {
                        intermediateStops.add(stopLeg.getTo());
                    }

                    // A single stop remains only when from and to share an id and there are no
                    // intermediates; firstImage is then hidden.
                    if (intermediateStops.size() == 1) {
                        listItem.binding.firstImage.setVisibility(View.GONE);
                    } else {
                        listItem.binding.firstImage.setVisibility(View.VISIBLE);
                    }

                    listItem.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
                    listItem.binding.recyclerView.setHasFixedSize(true);
                    listItem.binding.recyclerView.setNestedScrollingEnabled(false);
                    // Each bind creates a new Timer for the nested stop adapter and records it so
                    // cancelTimers can stop it later.
                    Timer timer = new Timer();
                    this.timers.add(timer);
                    // The nested adapter runs in mode 3 with this leg as currentLeg and shares
                    // this listener, so taps on the stop header reach the same onLegClick.
                    listItem.binding.recyclerView.setAdapter(new TripPlanAdapter(intermediateStops, stopLeg, this.context, 3, timer, this.listener));

                    return;
                case 6:
                    Leg overviewLeg = (Leg) this.legs.get(position);
                    LegListViewHolder overviewItem = (LegListViewHolder) holder;
                    // An overview leg carries its own sub-legs, shown as a horizontal chip list;
                    // the title shows the total duration and the footer the walk time.
                    overviewItem.binding.titleText.setText(UiHelper.formatDuration(overviewLeg.getDuration()));
                    overviewItem.binding.footerText.setText(UiHelper.formatDuration(overviewLeg.getWalkTime()));
                    overviewItem.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
                    overviewItem.binding.recyclerView.setHasFixedSize(true);
                    overviewItem.binding.recyclerView.setAdapter(new TripPlanAdapter(overviewLeg.getLegs(), overviewLeg.getLegs().size(), 1, this.context));
                    return;
                default:
                    return;
            }
        } catch (Exception ex) {
            ErrorHandler.reportException(logTag, ex);
        }
    }

    @Override
    public TripPlanAdapter.TripPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types without a case, including 2, get null; since getItemViewType yields 0, 1, 3, 4, 5
        // or 6 for modes 0 to 3, the adapter only works with those four modes.
        switch (viewType) {
            case 0:
                return new TripPlanAdapter.ItineraryViewHolder(RecyclerTwoTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 1:
                return new TripPlanAdapter.LegChipViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 3:
                return new TripPlanAdapter.TransitStopViewHolder(ProfileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 4:
                return new TripPlanAdapter.StopViewHolder(ItemDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 5:
                return new TripPlanAdapter.LegStopsViewHolder(ImageListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            case 6:
                return new TripPlanAdapter.LegListViewHolder(RecyclerFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

            default:
                return null;
        }
    }

    /**
     * Read only by the last walk row in mode 2; no constructor sets it.
     */
    public void setDestination(TripPlace place) {
        this.destination = place;
    }

    /**
     * Read only by the walk row at position 1 in mode 2; no constructor sets it.
     */
    public void setOrigin(TripPlace place) {
        this.origin = place;
    }

    @Override
    public int getItemCount() {
        // Returns the stored count, which each mode keeps matched to its own list.
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // In mode 2 the leg's upper-cased mode string picks the row: WALK gives a walk row (4),
        // OVERVIEW an overview row (6), and any other mode, such as "bus", a transit stop-list row
        // (5).
        if (this.viewMode == 2) {
            String legMode = ((Leg) this.legs.get(position)).getMode();
            switch (legMode.toUpperCase()) {
                case "WALK":
                    return 4;
                case "OVERVIEW":
                    return 6;
                default:
                    return 5;
            }
        } else {
            return this.viewMode;
        }
    }

    @Override
    public void onBindViewHolder(TripPlanAdapter.TripPlanViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Base holder that only wires click listeners; a null actionView in either bind method means
     * the whole row.
     */
    static abstract class TripPlanViewHolder extends RecyclerView.ViewHolder {
        TripPlanViewHolder(View view) {
            super(view);
        }

        private static void notifyItineraryClick(TripPlanAdapter.TripPlanClickListener listener, Itinerary itinerary, int position, View view) {
            listener.onItineraryClick(itinerary, view, position);
        }

        private static void notifyLegClick(TripPlanAdapter.TripPlanClickListener listener, Leg leg, int position, View view) {
            listener.onLegClick(leg, view, position);
        }

        /**
         * The itinerary, listener and position are captured at bind time, and rebinding replaces
         * the listener so recycled rows report their current item.
         */
        void bindItineraryClick(View actionView, Itinerary itinerary, TripPlanAdapter.TripPlanClickListener listener, int position) {
            if (actionView == null) {
                actionView = this.itemView;
            }

            actionView.setOnClickListener(view -> notifyItineraryClick(listener, itinerary, position, view));
        }

        /**
         * Used for the stop header's two side areas; the leg and position captured are the ones
         * given at bind time.
         */
        void bindLegClick(View actionView, Leg leg, TripPlanAdapter.TripPlanClickListener listener, int position) {
            if (actionView == null) {
                actionView = this.itemView;
            }

            actionView.setOnClickListener(view -> notifyLegClick(listener, leg, position, view));
        }
    }

    static class ItineraryViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final RecyclerTwoTextBinding binding;

        ItineraryViewHolder(RecyclerTwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class TransitStopViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final ProfileItemBinding binding;

        TransitStopViewHolder(ProfileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class LegChipViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final CardItemBinding binding;

        LegChipViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class StopViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final ItemDetailBinding binding;

        StopViewHolder(ItemDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class LegStopsViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final ImageListItemBinding binding;

        LegStopsViewHolder(ImageListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class LegListViewHolder extends TripPlanAdapter.TripPlanViewHolder {
        private final RecyclerFooterBinding binding;

        LegListViewHolder(RecyclerFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The position passed on is the adapter position captured when the row was bound; taps on a
     * stop header always pass 0.
     */
    public interface TripPlanClickListener {
        void onItineraryClick(Itinerary itinerary, View actionView, int position);

        void onLegClick(Leg leg, View actionView, int position);
    }
}
