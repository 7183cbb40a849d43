/*
 * Adapts a RecyclerView to a mixed list of CommonModel entries. Each entry's type number picks a
 * binding layout in onCreateViewHolder, and bindItem casts the holder and fills it for that same
 * type. Every click goes through BaseViewHolder.bindClick to one shared ItemClickListener, which
 * gets the entry, the clicked view and the position from bind time. For filtering, setAllItems
 * copies a master list into allItems and filter rebuilds the shown list from it. Stop-style rows
 * start a PredictionBinder, and the weather row starts a network fetch that fills the row when it
 * answers.
 */
package app.transit.adapter;

import app.binding.CityItemBinding;
import app.binding.DividerItemBinding;
import app.binding.SpacerItemBinding;
import app.binding.HeaderItemBinding;
import app.binding.IconHeaderItemBinding;
import app.binding.SubHeaderItemBinding;
import app.binding.StopLoadingItemBinding;
import app.binding.RouteItemBinding;
import app.binding.ArrivalItemBinding;
import app.binding.AlertItemBinding;
import app.binding.StopItemBinding;
import app.binding.HtmlHeaderItemBinding;
import app.binding.WeatherItemBinding;
import app.binding.IconTextRowBinding;
import app.binding.ItemRowBinding;

import org.apache.commons.lang3.StringUtils;
import app.transit.api.TransitApi;
import app.transit.highlight.Highlightable;
import app.transit.util.PredictionBinder;
import app.ui.util.Codes;
import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.Weather;
import com.mellavio.transitprediction.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TransitListAdapter extends RecyclerView.Adapter {
    /**
     * Compared, ignoring case, with each ScheduledArrival entry's branch, and a match hides that
     * row's branch label. It is dereferenced there, so it needs a value before such rows bind, or
     * the row's binding stops and the error is reported.
     */
    public String currentBranch;
    /**
     * Simple name of the runtime class, used as the tag for every ErrorHandler.reportException
     * call in this adapter.
     */
    private final String logTag = this.getClass().getSimpleName();
    /**
     * Only the three-argument listener constructor reads this from preferences; the other
     * constructors leave it false. Its value is passed unchanged to each PredictionBinder.
     */
    private boolean coloredPrediction = false;
    /**
     * The list on screen: getItemCount, getItemViewType and bindItem all index into it. The
     * constructors and setItems keep the caller's list reference rather than a copy, so filter,
     * removeItem, moveItem and dismissItem change the caller's list too.
     */
    private List items;
    /**
     * Final and set once per constructor. bindClick captures it in each row's click handler.
     */
    private final ItemClickListener clickListener;
    /**
     * Set only through setReorderListener; notifyItemSelected forwards the whole current list to
     * it.
     */
    private ItemMoveListener reorderListener = null;
    /**
     * Source of resources, colors, preferences and the TransitApi used while binding. The
     * two-argument constructor leaves it null until setContext is called.
     */
    private Context context;
    /**
     * For ScheduledArrival rows, positions below this value get the grey_100 background and
     * positions at or above it are transparent. With 3, rows 0 to 2 are grey and rows 3 onward are
     * clear. When not set it stays 0, so no row is grey.
     */
    private int dimFromPosition;
    /**
     * Only Route rows read this. When true, their details button is wired to the listener; when
     * false, it is hidden.
     */
    public boolean showDetails = false;
    /** Saved-item rows can be dragged to a new place (see TouchCallback). */
    public boolean draggable = false;
    /**
     * Master copy that filter rebuilds the shown list from. setAllItems fills it with addAll, so
     * clearing items in filter never empties it.
     */
    private List allItems;

    /**
     * Leaves context null and coloredPrediction false. setContext must run before any branch of
     * bindItem that loads resources or preferences.
     */
    public TransitListAdapter(List items, ItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
        allItems = new ArrayList();
    }

    /**
     * Copies only the stop from the given model into the entry already at that position, keeping
     * its type and other fields. Then only that one row is rebound.
     */
    public void updateStop(CommonModel item, int position) {
        ((CommonModel) items.get(position)).setStop(item.getStop());

        notifyItemChanged(position);
    }

    /**
     * Error callback for the weather fetch. It does nothing, so on failure the weather container
     * keeps the visibility it already had; only bindWeather makes it visible.
     */
    private static void onWeatherError(VolleyError volleyError) {
    }


    /**
     * The query is lowercased with the default locale and trimmed, and an empty query brings back
     * all of allItems. Otherwise the shown list keeps every Header entry plus each non-recent
     * route whose tag and title match, and then drops the headers left with nothing under them.
     * Every non-header entry in allItems must carry a route, because getRoute() is called on it.
     * Example: [H1, "12 Main", H2, "5 Oak"] with the query "main" first becomes [H1, "12 Main",
     * H2], and the trailing H2 is then removed.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault()).trim();
        // Clears the shown list in place, so the list held by whoever passed it in is emptied and
        // refilled as well.
        items.clear();
        if (charText.isEmpty()) {
            items.addAll(allItems);
        } else {
            for (CommonModel item : (List<CommonModel>)allItems) {
                if (item.getType() == CommonModel.Header) {
                    items.add(item);
                }
                else if (!item.getRoute().isRecent() && (item.getRoute().getTag() + " " + item.getRoute().getTitle()).toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(item);
                }
            }
            // Collect headers directly followed by another header, i.e. headers left without items
            List removeIndexes = new ArrayList();
            // Each removal shifts later elements left by one, so every index still to be removed
            // is lowered by the number removed so far. Example: indexes [0, 3] remove index 0,
            // then index 3 - 1 = 2.
            int removedCount = 0;

            // Flags a header only when the next entry is also a header. In a run like H1 H2 H3
            // followed by a route, H1 and H2 are flagged and H3 stays above its route. At the last
            // index, get(i + 1) throws and the empty catch moves on, so a trailing header is
            // handled by the check after the removals.
            for (int i = 0; i < items.size(); i++) {
                try {
                    if ((((CommonModel) items.get(i)).getType() == ((CommonModel) items.get(i + 1)).getType()) &&
                            (((CommonModel) items.get(i)).getType() == CommonModel.Header)) {
                        removeIndexes.add(i);
                    }
                } catch (Exception ignore) {
                }
            }
            try {
                for (Integer i : (List<Integer>)removeIndexes) {
                    // i is an Integer, but the subtraction yields an int, so List.remove(int)
                    // removes by index. Passing the Integer alone would call remove(Object) and
                    // search for an equal element instead.
                    items.remove(i - removedCount);
                    removedCount++;
                }
                // A header left at the very end has no entries under it, so it is dropped here.
                if (((CommonModel) items.get(items.size() - 1)).getType() == CommonModel.Header) {
                    items.remove(items.size() - 1);
                }
            } catch (Exception e) {
                ErrorHandler.reportException(this.logTag, e);
            }
        }
        // The list was rebuilt as a whole, so one full refresh replaces per-item notifications.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; changes made through it reach the screen only
     * after a notify call.
     */
    public List getItems() {
        return this.items;
    }

    /**
     * Fills one row for the entry at the given position. The holder's view type came from
     * getItemViewType for that same entry, so each cast below matches the holder class chosen in
     * onCreateViewHolder. Any exception inside is caught and reported, which leaves the row partly
     * bound instead of crashing the list. iconRes is declared outside the switch so that the
     * address branch can set it.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        int iconRes = 0;
        try {
            CommonModel item = (CommonModel) this.items.get(position);
            Stop stop;
            TextView routeNumView;
            // Uses the holder's type rather than item.getType(); RecyclerView gives a position
            // only a holder created for that position's view type, so the two agree.
            switch (holder.getItemViewType()) {
                case CommonModel.Header:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.binding.headerText.setText(item.getHeader());
                    break;
                case CommonModel.Route:
                    RouteViewHolder routeViewHolder = (RouteViewHolder) holder;
                    Route route = item.getRoute();
                    routeViewHolder.binding.title.setText(route.getRoute_long_name());
                    // Both colors come from the route's hex strings. The text color tints the
                    // badge text, the icon and the branch text, and the route color fills the
                    // badge or the icon background.
                    int routeTextColor = UiHelper.parseHexColor(route.getRoute_text_color());
                    int routeColor = UiHelper.parseHexColor(route.getRoute_color());
                    // Type-1 routes with a branch code of at most Codes.BADGE_BRANCH_MAX_LENGTH
                    // characters show a filled badge. All others show the route-type icon, with the
                    // branch text beside it.
                    if (route.getRoute_type() == 1 && route.getRouteBranch().length() <= Codes.BADGE_BRANCH_MAX_LENGTH) {
                        routeViewHolder.binding.branchBadge.setText(route.getRouteBranch());
                        routeViewHolder.binding.branchBadge.setTextColor(routeTextColor);
                        // SRC_IN keeps the drawable's shape and alpha but paints it in routeColor.
                        routeViewHolder.binding.branchBadge.getBackground().setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
                        routeViewHolder.binding.branchBadge.setVisibility(View.VISIBLE);
                        routeViewHolder.binding.iconContainer.setVisibility(View.GONE);
                    } else {
                        // UiHelper chooses the icon drawable from the route type.
                        routeViewHolder.binding.routeIcon.setImageDrawable(this.context.getResources().getDrawable(UiHelper.getRouteIconRes(route.getRoute_type())));
                        routeViewHolder.binding.routeIcon.setColorFilter(routeTextColor, PorterDuff.Mode.SRC_IN);
                        routeViewHolder.binding.branchText.setText(route.getRouteBranch());
                        routeViewHolder.binding.branchText.setTextColor(routeTextColor);
                        routeViewHolder.binding.iconContainer.getBackground().setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
                        // Both branches set the visibility of both the badge and the icon
                        // container, because a recycled holder may still show the other style from
                        // an earlier row.
                        routeViewHolder.binding.branchBadge.setVisibility(View.GONE);
                        routeViewHolder.binding.iconContainer.setVisibility(View.VISIBLE);
                        // A branch longer than Codes.ICON_BRANCH_MAX_LENGTH does not fit beside the
                        // icon, so it replaces the title instead.
                        if (route.getRouteBranch().length() <= Codes.ICON_BRANCH_MAX_LENGTH) {
                            routeViewHolder.binding.branchText.setVisibility(View.VISIBLE);
                        } else {
                            routeViewHolder.binding.branchText.setVisibility(View.GONE);
                            routeViewHolder.binding.title.setText(route.getRouteBranch());
                        }
                    }
                    // A null view binds the whole row. The position is fixed when the row binds,
                    // so after a move the handler reports the old index until the row is bound
                    // again.
                    routeViewHolder.bindClick(null, item, this.clickListener, position);
                    if (this.showDetails) {
                        routeViewHolder.bindClick(routeViewHolder.binding.detailsButton, item, this.clickListener, position);
                    } else {
                        routeViewHolder.binding.detailsButton.setVisibility(View.GONE);
                    }
                    break;
                // Uses the route layout, but its data comes from the entry's Stop. When the branch
                // is too long to sit beside the icon, the title becomes "branch - stop title", for
                // example "Blue Line - Main St".
                case CommonModel.Saved_ScheduledArrival:
                    RouteViewHolder scheduledViewHolder = (RouteViewHolder) holder;
                    stop = item.getStop();
                    scheduledViewHolder.binding.title.setText(stop.getTitle());
                    routeTextColor = UiHelper.parseHexColor(stop.getRoute_text_color());
                    routeColor = UiHelper.parseHexColor(stop.getRoute_color());
                    if (stop.getRouteType() == 1 && stop.getRouteBranch().length() <= Codes.BADGE_BRANCH_MAX_LENGTH) {
                        scheduledViewHolder.binding.branchBadge.setText(stop.getRouteBranch());
                        scheduledViewHolder.binding.branchBadge.setTextColor(routeTextColor);
                        scheduledViewHolder.binding.branchBadge.getBackground().setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
                        scheduledViewHolder.binding.branchBadge.setVisibility(View.VISIBLE);
                        scheduledViewHolder.binding.iconContainer.setVisibility(View.GONE);
                    } else {
                        scheduledViewHolder.binding.routeIcon.setImageDrawable(this.context.getResources().getDrawable(UiHelper.getRouteIconRes(stop.getRouteType())));
                        scheduledViewHolder.binding.routeIcon.setColorFilter(routeTextColor, PorterDuff.Mode.SRC_IN);
                        scheduledViewHolder.binding.branchText.setText(stop.getRouteBranch());
                        scheduledViewHolder.binding.branchText.setTextColor(routeTextColor);
                        scheduledViewHolder.binding.iconContainer.getBackground().setColorFilter(routeColor, PorterDuff.Mode.SRC_IN);
                        scheduledViewHolder.binding.branchBadge.setVisibility(View.GONE);
                        scheduledViewHolder.binding.iconContainer.setVisibility(View.VISIBLE);
                        if (stop.getRouteBranch().length() <= Codes.ICON_BRANCH_MAX_LENGTH) {
                            scheduledViewHolder.binding.branchText.setVisibility(View.VISIBLE);
                        } else {
                            scheduledViewHolder.binding.branchText.setVisibility(View.GONE);
                            scheduledViewHolder.binding.title.setText(stop.getRouteBranch() + " - " + stop.getTitle());
                        }
                    }
                    scheduledViewHolder.bindClick(null, item, this.clickListener, position);
                    // The details button is wired here whatever showDetails says; this case never
                    // changes its visibility.
                    scheduledViewHolder.bindClick(scheduledViewHolder.binding.detailsButton, item, this.clickListener, position);
                    break;
                case CommonModel.Stop:
                    StopViewHolder stopViewHolder = (StopViewHolder) holder;
                    stop = item.getStop();
                    stopViewHolder.binding.title.setText(stop.getTitle());
                    // The route color fills the color swatch and the vertical line, and the text
                    // color fills the second swatch.
                    int lineColor = UiHelper.parseHexColor(stop.getRoute_color());
                    int textColor = UiHelper.parseHexColor(stop.getRoute_text_color());
                    stopViewHolder.binding.routeColorView.getBackground().setColorFilter(lineColor, PorterDuff.Mode.SRC_IN);
                    stopViewHolder.binding.textColorView.getBackground().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                    stopViewHolder.binding.routeLine.setBackgroundColor(lineColor);
                    // Trim the connecting line at the first and last stop of the list
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stopViewHolder.binding.routeLine.getLayoutParams();
                    // Every branch sets or clears both alignment rules, because recycled holders
                    // keep the layout params from their last bind. A list with one entry takes
                    // only the first branch, so its line is aligned to the top of the stop marker.
                    if (position == 0) {
                        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.stopLeftView);
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    } else if (position == this.items.size() - 1) {
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.stopLeftView);
                        layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
                    } else {
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
                    }
                    // The action button is shown and wired only when the old-functionality
                    // preference is on. The row click that follows is bound in both cases.
                    if (PrefsHelper.isOldFunctionalityEnabled(this.context)) {
                        stopViewHolder.bindClick(stopViewHolder.binding.actionButton, item, this.clickListener, position);
                        stopViewHolder.binding.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        stopViewHolder.binding.actionButton.setVisibility(View.GONE);
                    }
                    stopViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.NearBy:
                    StopLoadingViewHolder loadingHolder = (StopLoadingViewHolder) holder;
                    stop = item.getStop();
                    // Resets the row to a loading state of hidden status and icon, visible
                    // progress and a "-" placeholder, because a recycled holder may still show
                    // another stop's prediction.
                    loadingHolder.binding.statusView.setVisibility(View.GONE);
                    loadingHolder.binding.progressView.setVisibility(View.VISIBLE);
                    loadingHolder.binding.predictionIcon.setVisibility(View.GONE);
                    // bindRouteBadge fills the badge and returns the text view that
                    // PredictionBinder then receives as its route number view.
                    routeNumView = UiHelper.bindRouteBadge(stop, loadingHolder.binding.routeBadge, this.context, false);
                    loadingHolder.binding.stopName.setText(stop.getStop_name());
                    loadingHolder.binding.towards.setText(stop.getFancyTowards());
                    loadingHolder.binding.predictionText.setText("-");
                    try {
                        // PredictionBinder does its work from the constructor and is not kept. Its
                        // exceptions are swallowed so the row still gets its click handler. The
                        // last argument is false here and true for Favorite and Recent rows.
                        new PredictionBinder(loadingHolder.binding.predictionText, loadingHolder.binding.predictionDetail, loadingHolder.binding.predictionSecondary, loadingHolder.binding.predictionIcon, routeNumView, loadingHolder.binding.towards, stop, this.context, loadingHolder.binding.statusView, loadingHolder.binding.progressView, this.coloredPrediction, false);
                    } catch (Exception ignored) {
                    }
                    loadingHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.ScheduledArrival:
                    ArrivalViewHolder arrivalViewHolder = (ArrivalViewHolder) holder;
                    arrivalViewHolder.binding.arrivalTime.setText(UiHelper.formatTimeFromCode(item.getArrival().getArrival_time()));
                    arrivalViewHolder.binding.towards.setText(item.getArrival().getFancyTowards());
                    // The branch label hides only when it equals currentBranch ignoring case. With
                    // currentBranch "A", an arrival on branch "a" hides the label and one on "B"
                    // shows "B".
                    if (this.currentBranch.equalsIgnoreCase(item.getArrival().getBranch())) {
                        arrivalViewHolder.binding.branch.setVisibility(View.GONE);
                    } else {
                        arrivalViewHolder.binding.branch.setText(item.getArrival().getBranch());
                        arrivalViewHolder.binding.branch.setVisibility(View.VISIBLE);
                    }

                    if (position >= this.dimFromPosition) {
                        arrivalViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        arrivalViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100));
                    }
                    break;
                // Uses the header layout with no click handler.
                case CommonModel.Message:
                    ((HeaderViewHolder) holder).binding.headerText.setText(item.getHeader());
                    break;
                case CommonModel.Simple:
                    // Uses the header layout with its background removed, and the whole row is
                    // clickable.
                    HeaderViewHolder simpleViewHolder = (HeaderViewHolder) holder;
                    simpleViewHolder.binding.headerText.setText(item.getHeader());
                    simpleViewHolder.binding.headerText.setBackground(null);
                    simpleViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.ServiceAlert:
                    AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
                    alertViewHolder.binding.title.setText(item.getAlert().getTitle());
                    // StringUtils.isNotEmpty is false for both null and "", so the description is
                    // hidden in either case.
                    if (item.getAlert().getDescription() == null || !StringUtils.isNotEmpty(item.getAlert().getDescription())) {
                        alertViewHolder.binding.description.setVisibility(View.GONE);
                    } else {
                        alertViewHolder.binding.description.setText(item.getAlert().getDescription());
                        alertViewHolder.binding.description.setVisibility(View.VISIBLE);
                    }
                    // A creation date takes priority over the relative timeAgo text, and the date
                    // row is hidden only when neither has content.
                    if (item.getAlert().getDateCreated() != null) {
                        // The pattern gives the day, the short month name, a two-digit year and a
                        // 12-hour time with an AM/PM marker, in the default locale. A new
                        // formatter is created for each bind, so no SimpleDateFormat instance is
                        // shared.
                        DateFormat format = new SimpleDateFormat("d MMM, yy, hh:mm aa", Locale.getDefault());
                        alertViewHolder.binding.date.setText(String.format(this.context.getString(R.string.added_on), format.format(item.getAlert().getDateCreated())));
                        alertViewHolder.binding.date.setVisibility(View.VISIBLE);
                    } else if (item.getAlert().getTimeAgo() == null || !StringUtils.isNotEmpty(item.getAlert().getTimeAgo())) {
                        alertViewHolder.binding.date.setVisibility(View.GONE);
                    } else {
                        alertViewHolder.binding.date.setText(item.getAlert().getTimeAgo());
                        alertViewHolder.binding.date.setVisibility(View.VISIBLE);
                    }
                    alertViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                // Spacer row with nothing to bind.
                case CommonModel.Footer:
                    break;
                case CommonModel.HeaderNearby:
                    ((SubHeaderViewHolder) holder).binding.headerText.setText(item.getHeader());
                    break;
                case CommonModel.Weather:
                    // Each bind starts a new fetch unless the stored city name contains "Generic".
                    // On success, the lambda passes the captured holder to bindWeather, so the row
                    // stays as laid out until a response arrives.
                    WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
                    try {
                        String cityName = PrefsHelper.getStringPref(this.context, PrefsHelper.PrefKey.WEATHER_CITY);
                        if (!cityName.contains("Generic")) {
                            new TransitApi(this.context).fetchWeather(cityName, null, null, response -> bindWeather(weatherViewHolder, (Weather) response), volleyError -> onWeatherError(volleyError));
                        }
                    } catch (Exception e) {
                        ErrorHandler.reportException(this.logTag, e);
                    }
                    break;
                case CommonModel.Saved_Address:
                case CommonModel.Recent_Search:
                case CommonModel.Home_Address:
                case CommonModel.Work_Address:
                case CommonModel.My_Location:
                case CommonModel.Choose_On_Map:
                    // The six address types share one layout, and only the icon differs.
                    AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
                    addressViewHolder.binding.titleText.setText(item.getAddress().getTitle());
                    // Each address type from 21 to 26 picks its own drawable id. iconRes stays 0
                    // only for types outside this group, and those never reach this line.
                    switch (holder.getItemViewType()) {
                        case CommonModel.Saved_Address:
                            iconRes = 2131230910;
                            break;
                        case CommonModel.Recent_Search:
                            iconRes = 2131230990;
                            break;
                        case CommonModel.Home_Address:
                            iconRes = 2131230942;
                            break;
                        case CommonModel.Work_Address:
                            iconRes = 2131231002;
                            break;
                        case CommonModel.My_Location:
                            iconRes = 2131230968;
                            break;
                        case CommonModel.Choose_On_Map:
                            iconRes = 2131230948;
                            break;
                        default:
                            break;
                    }
                    // The outer case labels and the inner switch must list the same types. If a
                    // type reached this line with iconRes still 0, getDrawable would throw and the
                    // catch below would report it.
                    addressViewHolder.binding.iconImage.setImageDrawable(this.context.getResources().getDrawable(iconRes));
                    holder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.City:
                    CityViewHolder cityViewHolder = (CityViewHolder) holder;
                    cityViewHolder.binding.cityName.setText(item.getCity().getName());
                    // The country is uppercased with the default locale, so state "Ontario" with
                    // country "ca" shows "Ontario, CA".
                    cityViewHolder.binding.region.setText(item.getCity().getState() + ", " + item.getCity().getCountry().toUpperCase());
                    cityViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.Searched_Address:
                    PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
                    // Search results show a title and a subtitle, and the whole row is clickable.
                    placeViewHolder.binding.titleText.setText(item.getAddress().getTitle());
                    placeViewHolder.binding.subtitleText.setText(item.getAddress().getSubTitle());
                    holder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.Warning:
                    HtmlHeaderViewHolder htmlHeaderViewHolder = (HtmlHeaderViewHolder) holder;
                    // Html.fromHtml turns the header's markup into styled text instead of showing
                    // the tags.
                    htmlHeaderViewHolder.binding.headerText.setText(Html.fromHtml(item.getHeader()));
                    htmlHeaderViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.HeaderWithImage:
                    IconHeaderViewHolder iconHeaderViewHolder = (IconHeaderViewHolder) holder;
                    iconHeaderViewHolder.binding.headerText.setText(item.getHeader());
                    // The icon is a drawable resource id stored on the entry itself.
                    iconHeaderViewHolder.binding.icon.setImageDrawable(this.context.getResources().getDrawable(item.getImgIcon()));
                    iconHeaderViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                case CommonModel.Favorite:
                case CommonModel.Recent:
                    // Favorite and Recent share one layout. Only Favorite wires the action button,
                    // while Recent hides it; the rest of the binding matches NearBy, with "-"
                    // shown when the towards text is empty.
                    DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                    if (holder.getItemViewType() == CommonModel.Favorite) {
                        dividerViewHolder.bindClick(dividerViewHolder.binding.actionButton, item, this.clickListener, position);
                    } else {
                        dividerViewHolder.binding.actionButton.setVisibility(View.GONE);
                    }
                    stop = item.getStop();
                    dividerViewHolder.binding.statusView.setVisibility(View.GONE);
                    dividerViewHolder.binding.progressView.setVisibility(View.VISIBLE);
                    dividerViewHolder.binding.predictionIcon.setVisibility(View.GONE);
                    routeNumView = UiHelper.bindRouteBadge(stop, dividerViewHolder.binding.routeBadge, this.context, false);
                    dividerViewHolder.binding.stopName.setText(stop.getStop_name());
                    if (TextUtils.isEmpty(stop.getFancyTowards())) {
                        dividerViewHolder.binding.towards.setText("-");
                    } else {
                        dividerViewHolder.binding.towards.setText(stop.getFancyTowards());
                    }
                    dividerViewHolder.binding.predictionText.setText("-");
                    try {
                        new PredictionBinder(dividerViewHolder.binding.predictionText, dividerViewHolder.binding.predictionDetail, dividerViewHolder.binding.predictionSecondary, dividerViewHolder.binding.predictionIcon, routeNumView, dividerViewHolder.binding.towards, stop, this.context, dividerViewHolder.binding.statusView, dividerViewHolder.binding.progressView, this.coloredPrediction, true);
                    } catch (Exception ignored) {
                    }
                    dividerViewHolder.bindClick(null, item, this.clickListener, position);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorHandler.reportException(this.logTag, e);
        }
    }

    /**
     * A null response changes nothing. The unit comes from the TEMPERATURE preference, default
     * "Celsius": "Fahrenheit" in any case selects Fahrenheit and every other value selects
     * Celsius. The city name has "Downtown" removed and is trimmed, so "Downtown Springfield"
     * shows "Springfield". Only this method makes the weather container visible.
     */
    private void bindWeather(WeatherViewHolder holder, Weather weather) {
        if (weather != null) {
            weather.setWhichTemperature(PrefsHelper.getStringPref(this.context, PrefsHelper.PrefKey.TEMPERATURE, "Celsius"));
            if (weather.getWhichTemperature().equalsIgnoreCase("Fahrenheit")) {
                holder.binding.temperature.setText(weather.getFahrenheit() + " " + (char) 8457);
            } else {
                holder.binding.temperature.setText(weather.getCelsius() + " " + (char) 8451);
            }
            holder.binding.city.setText(weather.getCityName().replace("Downtown", "").trim());
            holder.binding.windSpeed.setText(context.getString(R.string.wind_speed, weather.getWindSpeed()));
            holder.binding.condition.setText(weather.getWeatherCondition());
            holder.binding.weatherContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several types share a layout: Route with Saved_ScheduledArrival, Header with Message and
        // Simple, the six address types, and Favorite with Recent. These pairings must match the
        // casts in bindItem. Footer gets a plain BaseViewHolder around a spacer view.
        switch (viewType) {
            case CommonModel.Stop:
                return new StopViewHolder(StopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Route:
            case CommonModel.Saved_ScheduledArrival:
                return new RouteViewHolder(RouteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.NearBy:
                return new StopLoadingViewHolder(StopLoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.ScheduledArrival:
                return new ArrivalViewHolder(ArrivalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Header:
            case CommonModel.Message:
            case CommonModel.Simple:
                return new HeaderViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.ServiceAlert:
                return new AlertViewHolder(AlertItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Footer:
                return new BaseViewHolder(SpacerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
            case CommonModel.HeaderNearby:
                return new SubHeaderViewHolder(SubHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Weather:
                return new WeatherViewHolder(WeatherItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Warning:
                return new HtmlHeaderViewHolder(HtmlHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.City:
                return new CityViewHolder(CityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.HeaderWithImage:
                return new IconHeaderViewHolder(IconHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Saved_Address:
            case CommonModel.Recent_Search:
            case CommonModel.Home_Address:
            case CommonModel.Work_Address:
            case CommonModel.My_Location:
            case CommonModel.Choose_On_Map:
                return new AddressViewHolder(IconTextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Searched_Address:
                return new PlaceViewHolder(ItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case CommonModel.Favorite:
            case CommonModel.Recent:
                return new DividerViewHolder(DividerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            default:
                return null;
        }
    }

    /**
     * Announces a single removal. Rows after it keep the positions captured in their click
     * handlers until they are bound again.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps the two entries instead of shifting the ones between them, which is the same as a move
     * only for neighbouring positions; dragging from 2 to 3 swaps those two. It always returns
     * true.
     */
    public boolean moveItem(int oldPosition, int newPosition) {
        Collections.swap(this.items, oldPosition, newPosition);
        notifyItemMoved(oldPosition, newPosition);
        return true;
    }

    /**
     * Besides the removal, marks every row from that position onward as changed, so they rebind
     * and their click handlers get their new positions.
     */
    public void dismissItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    /**
     * Hands the whole current list and the given type to reorderListener, which must have been set
     * through setReorderListener first.
     */
    public void notifyItemSelected(int type) {
        reorderListener.onItemMoved(items, type);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        try {
            // Adopts the given list by reference, with no copy. Later calls to filter, removeItem
            // or moveItem change that list.
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorHandler.reportException(this.logTag, e);
        }
    }

    public void replaceItems(List newItems) {
        try {
            // Empties the previously held list in place before switching to newItems, and the code
            // that supplied the old list sees it emptied.
            items.clear();
            this.items = newItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorHandler.reportException(this.logTag, e);
        }
    }

    public void setReorderListener(ItemMoveListener reorderListener) {
        this.reorderListener = reorderListener;
    }

    /**
     * Replaces the master copy with the elements of the given list. Because they are copied, later
     * changes to that list do not reach allItems.
     */
    public void setAllItems(List items) {
        try {
            if (allItems != null) {
                allItems.clear();
            }
            allItems.addAll(items);
        } catch (Exception e) {
            ErrorHandler.reportException(this.logTag, e);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type constant is the view type, and it drives both onCreateViewHolder
        // and the switch in bindItem.
        return ((CommonModel) items.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder created by onCreateViewHolder extends BaseViewHolder, so this cast holds
        // for them.
        bindItem((BaseViewHolder) viewHolder, position);
    }

    /**
     * Gets the full list after a reorder together with a type chosen by the caller of
     * notifyItemSelected.
     */
    public interface ItemMoveListener {
        void onItemMoved(List items, int type);
    }

    /**
     * The view is either the whole row or the sub-button passed to bindClick, so a listener can
     * tell the two apart by the view.
     */
    public interface ItemClickListener {
        void onItemClick(CommonModel commonModel, View view, int position);
    }

    /**
     * Reads the colored-prediction preference once, so a later change applies only to adapters
     * built afterwards.
     */
    public TransitListAdapter(List items, ItemClickListener clickListener, Context context) {
        this.items = items;
        this.clickListener = clickListener;
        allItems = new ArrayList();
        this.context = context;
        this.coloredPrediction = PrefsHelper.getBooleanPref(context, PrefsHelper.PrefKey.COLORED_PREDICTION);
    }

    /**
     * Used for arrival lists: it sets the dim threshold, has no click listener, and leaves
     * coloredPrediction false.
     */
    public TransitListAdapter(List items, int dimFromPosition, Context context) {
        this.items = items;
        this.dimFromPosition = dimFromPosition;
        this.clickListener = null;
        this.context = context;
    }

    /**
     * Base of every holder here. bindClick replaces any earlier listener on its view, so rebinding
     * a recycled holder never stacks handlers.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null view means the whole row, itemView. The entry, listener and position are captured
         * at bind time.
         */
        void bindClick(View view, final CommonModel item, final ItemClickListener listener, final int position) {
            if (view == null) {
                view = this.itemView;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, v, position);
                }
            });
        }
    }

    /**
     * Used for Favorite and Recent rows. Highlight paints the row light grey and clearing paints
     * it transparent.
     */
    private static class DividerViewHolder extends BaseViewHolder implements Highlightable {
        private final DividerItemBinding binding;

        DividerViewHolder(DividerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void highlight() {
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void clearHighlight() {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shared by Route and Saved_ScheduledArrival rows, with the same light-grey highlight and
     * transparent clear as DividerViewHolder.
     */
    private static class RouteViewHolder extends BaseViewHolder implements Highlightable {
        private final RouteItemBinding binding;

        RouteViewHolder(RouteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void highlight() {
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void clearHighlight() {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Holds the Warning row, whose header text is set from HTML.
     */
    private static class HtmlHeaderViewHolder extends BaseViewHolder {
        private final HtmlHeaderItemBinding binding;

        HtmlHeaderViewHolder(HtmlHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class StopViewHolder extends BaseViewHolder {
        private final StopItemBinding binding;

        StopViewHolder(StopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class StopLoadingViewHolder extends BaseViewHolder {
        private final StopLoadingItemBinding binding;

        StopLoadingViewHolder(StopLoadingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shared by Header, Message and Simple rows.
     */
    private static class HeaderViewHolder extends BaseViewHolder {
        private final HeaderItemBinding binding;

        HeaderViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class SubHeaderViewHolder extends BaseViewHolder {
        private final SubHeaderItemBinding binding;

        SubHeaderViewHolder(SubHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shared by the six address types; bindItem sets its icon and title.
     */
    static class AddressViewHolder extends BaseViewHolder {
        private final IconTextRowBinding binding;

        AddressViewHolder(IconTextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class AlertViewHolder extends BaseViewHolder {
        private final AlertItemBinding binding;

        AlertViewHolder(AlertItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ArrivalViewHolder extends BaseViewHolder {
        private final ArrivalItemBinding binding;

        ArrivalViewHolder(ArrivalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PlaceViewHolder extends BaseViewHolder {
        private final ItemRowBinding binding;

        PlaceViewHolder(ItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CityViewHolder extends BaseViewHolder {
        private final CityItemBinding binding;

        CityViewHolder(CityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * bindItem's fetch callback captures this holder and fills it through bindWeather when the
     * response arrives.
     */
    static class WeatherViewHolder extends BaseViewHolder {
        private final WeatherItemBinding binding;

        WeatherViewHolder(WeatherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds HeaderWithImage rows, whose icon comes from the entry's drawable id.
     */
    static class IconHeaderViewHolder extends BaseViewHolder {
        private final IconHeaderItemBinding binding;

        IconHeaderViewHolder(IconHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
