/*
 * Shows a mixed RecyclerView list of CommonModel rows, such as routes, stops, saved stops,
 * headers, scheduled arrivals, addresses and cities. getItemViewType passes each model's type to
 * onCreateViewHolder, which inflates the matching layout and holder. onBindViewHolder casts the
 * holder back and fills it from the model's route, stop, arrival, address or city. Row clicks and
 * some inner icon clicks go to one ItemClickListener along with the model and position. items is
 * the list on screen, while allItems is a separate copy that filterRoutes and filterStops rebuild
 * items from. For that reason setAllItems must run before filtering, and setContext must run
 * before address rows bind.
 */
package com.mellavio.myttc.old.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.myttc.old.Service.ArrivalLoader;
import app.ui.util.UiHelper;
import app.transit.highlight.Highlightable;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"FieldCanBeLocal","WeakerAccess"})
public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.ClickableHolder>
        implements SectionTitleProvider {

    // All row and icon clicks report here. The fade constructor leaves it null.
    private final ItemClickListener clickListener;
    // The list passed in is kept as it is, not copied. Removals, moves and filters therefore
    // change the caller's list too.
    private List<CommonModel> items;
    // This is the unfiltered source for both filters, and setAllItems fills it. It is a separate
    // list, so clearing items at the start of a filter does not empty it.
    private List<CommonModel> allItems;
    // Scheduled-arrival rows at this position or later get a white background, and earlier rows
    // get a fixed shaded colour. Only the third constructor sets it. Elsewhere it stays 0, which
    // makes every such row white.
    private int fade;
    // When true, favorite and recent rows show an arrival minute, either cached or loaded on bind.
    private boolean showMinute;

    // notifyListUpdate calls this without a null check, so setListUpdateListener must come first.
    private ListUpdateListener listUpdateListener = null;
    // This is used only to resolve address-row icons.
    private Context context;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    // the view type is the item's CommonModel type
    @NonNull
    @Override
    public ClickableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // holder stays null when viewType matches none of the cases below.
        ClickableHolder holder = null;

        switch (viewType) {
            // Each case inflates with attachToRoot false, because RecyclerView attaches the row
            // itself. The parent is still passed so the layout's own size parameters apply.
            case CommonModel.Route:
                View viewRoute = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_route, parent, false);
                holder = new RouteHolder(viewRoute);
                break;
            case CommonModel.Stop:
                View viewStop = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_stops, parent, false);
                holder = new StopHolder(viewStop);
                break;
            case CommonModel.NearBy:
                View viewNearbyStop = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_nearby, parent, false);
                holder = new NearbyStopHolder(viewNearbyStop);
                break;
            // Favorite and recent rows share one layout and holder. onBindViewHolder later tells
            // them apart by view type, so it can hide the popup icon on recent rows.
            case CommonModel.Favorite:
            case CommonModel.Recent:
                View viewFavorite = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_favorite, parent, false);
                holder = new FavoriteHolder(viewFavorite);
                break;
            // The footer has no fields to fill, so a plain ClickableHolder is enough.
            case CommonModel.Footer:
                View viewFavFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_favorite_footer, parent, false);
                holder = new ClickableHolder(viewFavFooter);
                break;
            // This case and the next two use different layouts. Each is expected to contain a
            // txtHeader view, which HeaderHolder looks up by id.
            case CommonModel.Header:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
                holder = new HeaderHolder(viewHeader);
                break;
            case CommonModel.Warning:
                View viewHeaderNoImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_warning, parent, false);
                holder = new HeaderHolder(viewHeaderNoImage);
                break;
            case CommonModel.HeaderNearby:
                View viewNearbyHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_nearby, parent, false);
                holder = new HeaderHolder(viewNearbyHeader);
                break;
            // Saved scheduled arrivals reuse the route layout and RouteHolder. They are filled
            // from the model's stop instead of a route.
            case CommonModel.Saved_ScheduledArrival:
                View viewRouteFav = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_route, parent, false);
                holder = new RouteHolder(viewRouteFav);
                break;
            case CommonModel.ScheduledArrival:
                View viewScheduledTime = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_scheduled_arrival, parent, false);
                holder = new ScheduledArrivalHolder(viewScheduledTime);
                break;
            // All six address kinds share one icon-and-title layout. The icon is picked later, at
            // bind time, from the view type.
            case CommonModel.Saved_Address:
            case CommonModel.Recent_Search:
            case CommonModel.Home_Address:
            case CommonModel.Work_Address:
            case CommonModel.My_Location:
            case CommonModel.Choose_On_Map:
                View addressHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_image_header, parent, false);
                holder = new AddressHolder(addressHeader);
                break;
            case CommonModel.Searched_Address:
                View viewSearchedAddress = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_list_searched_address,parent,false);
                holder = new SearchedAddressViewHolder(viewSearchedAddress);
                break;
            case CommonModel.City:
                View viewCity = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_city,parent,false);
                holder = new CityViewHolder(viewCity);
                break;
            // Type 33 has its own layout with no fields to fill. At bind time it only gets a
            // whole-row click.
            case 33:
                View corona = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_coronalive,parent,false);
                holder = new ClickableHolder(corona);
                break;
            default:
                break;
        }

        return holder;
    }

    // ButterKnife.bind fills the annotated fields from itemView through the matching _ViewBinding
    // class. That is why these fields cannot be private.
    static class CityViewHolder extends ClickableHolder {

        @BindView(R.id.txtCity)
        TextView txtCity;

        @BindView(R.id.txtRegionTitle)
        TextView txtRegionTitle;

        CityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    static class SearchedAddressViewHolder extends ClickableHolder {

        @BindView(R.id.txtFirst)
        TextView txtFirst;

        @BindView(R.id.txtSecond)
        TextView txtSecond;

        SearchedAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    static class AddressHolder extends ClickableHolder {

        @BindView(R.id.txtHeader)
        TextView txtHeader;

        @BindView(R.id.imgHeader)
        ImageView imgHeader;

        AddressHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    static class ScheduledArrivalHolder extends ClickableHolder {

        @BindView(R.id.txtTime)
        TextView txtTime;

        @BindView(R.id.txtTowards)
        TextView txtTowards;

        ScheduledArrivalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // Every holder in this adapter extends this class. The footer and type-33 rows use it
    // directly.
    static class ClickableHolder extends RecyclerView.ViewHolder {

        ClickableHolder(View itemView) {
            super(itemView);
        }

        // binds the click to the given view, or to the whole row when it is null
        void bindClick(View clickable, CommonModel model, ItemClickListener clickListener, int pos) {
            if(clickable==null) clickable = itemView;

            // setOnClickListener replaces any listener a recycled view still holds. As a result, a
            // tap reports the model and position from this bind.
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(model,v,pos);
                }
            });

        }
    }

    // This holder serves the header, warning and nearby-header layouts. It uses findViewById
    // rather than ButterKnife, so it needs no binding class.
    private static class HeaderHolder extends ClickableHolder {
        TextView txtHeader;

        HeaderHolder(View itemView) {
            super(itemView);

            txtHeader = itemView.findViewById(R.id.txtHeader);
        }
    }

    // imgScheduledTime gets its own click binding. The listener can tell it from a row tap by the
    // view it receives.
    private static class StopHolder extends ClickableHolder {
        TextView txtName;
        ImageView imgScheduledTime;

        StopHolder(View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            imgScheduledTime = itemView.findViewById(R.id.imgScheduledTime);
        }
    }

    // For Highlightable, highlight turns the row background light grey and clearHighlight makes it
    // transparent.
    private static class RouteHolder extends ClickableHolder implements Highlightable {
        TextView txtRouteTag;
        TextView txtRouteTitle;
        /**
         * This icon reports to the same listener as the row. Only the view argument separates a
         * menu tap from a row tap.
         */
        ImageView popupMenuRoute;

        RouteHolder(View itemView) {
            super(itemView);

            txtRouteTag = itemView.findViewById(R.id.txtRouteTag);
            txtRouteTitle = itemView.findViewById(R.id.txtRouteTitle);
            popupMenuRoute = itemView.findViewById(R.id.popup_menu_route);
        }

        @Override
        public void highlight() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void clearHighlight() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    private static class NearbyStopHolder extends ClickableHolder {
        TextView txtRouteTag;
        TextView txtStopTitle;
        TextView txtTowards;
        TextView txtStopNumber;

        NearbyStopHolder(View itemView) {
            super(itemView);

            txtRouteTag = itemView.findViewById(R.id.txtRouteTag);
            txtTowards = itemView.findViewById(R.id.txtTowards);
            txtStopTitle = itemView.findViewById(R.id.txtStopTitle);
            txtStopNumber = itemView.findViewById(R.id.txtStopNumber);
        }
    }

    // This holder also serves recent rows. txtMinutes is shown only once an arrival minute is
    // available and showMinute is true.
    private static class FavoriteHolder extends ClickableHolder implements Highlightable {
        TextView txtRouteTag;
        TextView txtStopTitle;
        TextView txtTowards;
        TextView txtStopNumber;
        TextView txtMinutes;
        ImageView popupMenuRoute;

        FavoriteHolder(View itemView) {
            super(itemView);

            txtRouteTag = itemView.findViewById(R.id.txtRouteTag);
            txtTowards = itemView.findViewById(R.id.txtTowards);
            txtStopTitle = itemView.findViewById(R.id.txtStopTitle);
            txtStopNumber = itemView.findViewById(R.id.txtStopNumber);
            txtMinutes = itemView.findViewById(R.id.txtMinutes);
            popupMenuRoute = itemView.findViewById(R.id.popup_menu_route);
        }

        @Override
        public void highlight() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void clearHighlight() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    // It receives the bound model, the view that was tapped (the row or an inner icon) and the
    // position captured when the row was bound.
    public interface ItemClickListener {
        void onItemClick(CommonModel item, View v, int pos);
    }

    // notifyListUpdate passes the live items list here, not a copy.
    public interface ListUpdateListener {
        void onUpdate(List<CommonModel> newItems, int position);
    }

    // allItems starts as an empty list. Filtering before setAllItems therefore leaves the adapter
    // showing no rows.
    public CommonAdapter(List<CommonModel> items, ItemClickListener clickListener) {

        this.items = items;
        this.clickListener = clickListener;
        this.allItems = new ArrayList<>();
        this.showMinute = false;
    }

    // Same as above, except showMinute can turn on arrival minutes for favorite and recent rows.
    public CommonAdapter(List<CommonModel> items, ItemClickListener clickListener, boolean showMinute) {
        this.items = items;
        this.clickListener = clickListener;
        this.allItems = new ArrayList<>();
        this.showMinute = showMinute;
    }

    // This constructor leaves clickListener null and showMinute false. It sets fade, which
    // controls how scheduled-arrival rows are shaded.
    public CommonAdapter(List<CommonModel> items,int fade) {
        this.items = items;
        this.clickListener = null;
        this.fade = fade;
    }

    // The holder's view type picks the branch, and the holder is cast to the class
    // onCreateViewHolder made for that type. Any exception while binding is caught at the end, and
    // the row keeps whatever its views already hold.
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ClickableHolder holder, final int position) {

        try {
            final CommonModel model = items.get(position);
            Stop stop;

            switch (holder.getItemViewType()) {
                case CommonModel.Route:
                    RouteHolder routeHolder = (RouteHolder) holder;

                    Route route = model.getRoute();

                    // Only route types 1 and 2 use the route's own colours, which are stored as
                    // hex without the '#'. For example, getColor() "FF0000" is parsed as
                    // "#FF0000". Every other route type gets fixed colours.
                    if(route.getRoute_type()==1 || route.getRoute_type()==2) {
                        routeHolder.txtRouteTag.setTextColor(Color.parseColor("#" + route.getTextColor()));
                        // SRC_IN keeps the background drawable's shape but paints it in the filter
                        // colour.
                        routeHolder.txtRouteTag.getBackground().setColorFilter(Color.parseColor("#" + route.getColor()), PorterDuff.Mode.SRC_IN);
                    } else {
                        routeHolder.txtRouteTag.setTextColor(Color.parseColor("#ffffff"));
                        routeHolder.txtRouteTag.getBackground().setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                    }

                    routeHolder.txtRouteTag.setText(route.getRoute_short_name().toUpperCase());
                    routeHolder.txtRouteTitle.setText(route.getRoute_long_name());

                    // The row and the popup icon both report to clickListener with the same model
                    // and position.
                    routeHolder.bindClick(null, model, clickListener, position);
                    routeHolder.bindClick(routeHolder.popupMenuRoute,model,clickListener,position);

                    break;
                // The route layout is filled from the stop here: the tag shows its upper-cased
                // route and the title line shows its title. Tag colours are not set in this
                // branch.
                case CommonModel.Saved_ScheduledArrival:
                    RouteHolder stopRouteHolder = (RouteHolder) holder;

                    stop = model.getStop();

                    stopRouteHolder.txtRouteTag.setText(stop.getRoute().toUpperCase());
                    stopRouteHolder.txtRouteTitle.setText(stop.getTitle());

                    stopRouteHolder.bindClick(null, model, clickListener, position);
                    stopRouteHolder.bindClick(stopRouteHolder.popupMenuRoute, model, clickListener, position);

                    break;
                // These types show plain header text and get no click binding.
                case CommonModel.Header:
                case CommonModel.Message:
                case CommonModel.HeaderNearby:
                    HeaderHolder headerHolder = (HeaderHolder) holder;
                    headerHolder.txtHeader.setText(model.getHeader());

                    break;
                // The header is parsed as HTML, so markup in it shows as styled text. Unlike plain
                // headers, the row is clickable.
                case CommonModel.Warning:
                    HeaderHolder headerClickableHolder = (HeaderHolder) holder;
                    headerClickableHolder.txtHeader.setText(Html.fromHtml(model.getHeader()));
                    headerClickableHolder.bindClick(null, model, clickListener, position);
                    break;
                // Type 5 binds like a plain-text header that is also clickable.
                case 5:
                    HeaderHolder headerClickableHolder2 = (HeaderHolder) holder;
                    headerClickableHolder2.txtHeader.setText(model.getHeader());
                    headerClickableHolder2.bindClick(null, model, clickListener, position);
                    break;
                // Both the row and the scheduled-time icon report to the listener.
                case CommonModel.Stop:
                    StopHolder stopHolder = (StopHolder) holder;
                    stop = model.getStop();
                    stopHolder.txtName.setText(stop.getTitle());
                    stopHolder.bindClick(null, model, clickListener, position);
                    stopHolder.bindClick(stopHolder.imgScheduledTime, model, clickListener, position);
                    break;
                case CommonModel.NearBy:
                    NearbyStopHolder nearbyStopHolder = (NearbyStopHolder) holder;

                    stop = model.getStop();

                    nearbyStopHolder.txtStopTitle.setText(stop.getStop_name());
                    // The stop id is used when the stop code is an empty string, and the code
                    // otherwise. For example, code "" with id "1234" gives "Stop No: 1234", and
                    // code "77" gives "Stop No: 77".
                    nearbyStopHolder.txtStopNumber.setText("Stop No: " + (stop.getStop_code() != null && stop.getStop_code().length() == 0 ? stop.getStop_id() : stop.getStop_code()));

                    // The label shows only the first character of towards, and only when towards
                    // is at least two characters long. For example, "North" shows "N", while a
                    // bare "N" hides the label.
                    if (stop.getTowards() != null && stop.getTowards().length() > 1) {
                        nearbyStopHolder.txtTowards.setText(stop.getTowards().substring(0, 1));
                        nearbyStopHolder.txtTowards.setVisibility(View.VISIBLE);
                    } else {
                        nearbyStopHolder.txtTowards.setText("");
                        nearbyStopHolder.txtTowards.setVisibility(View.GONE);
                    }

                    // Without a route, the tag falls back to the first character of towards. If
                    // towards is null or empty, the exception is swallowed and the tag keeps its
                    // earlier text.
                    if (stop.getRoute() != null && stop.getRoute().length() > 0) {
                        nearbyStopHolder.txtRouteTag.setText(stop.getRoute().toUpperCase());
                    } else {
                        try {
                            nearbyStopHolder.txtRouteTag.setText(stop.getTowards().substring(0, 1));
                        } catch(Exception ex) {}
                    }

                    nearbyStopHolder.bindClick(null, model, clickListener, position);
                    break;
                case CommonModel.Favorite:
                case CommonModel.Recent:
                    FavoriteHolder favoriteHolder = (FavoriteHolder) holder;

                    stop = model.getStop();

                    favoriteHolder.txtStopTitle.setText(stop.getStop_name());
                    favoriteHolder.txtStopNumber.setText("Stop No: " + (stop.getStop_code() != null && stop.getStop_code().length() == 0 ? stop.getStop_id() : stop.getStop_code()));
                    // In this branch, favorite and recent rows hide the towards label.
                    favoriteHolder.txtTowards.setVisibility(View.GONE);

                    if (stop.getRoute() != null && stop.getRoute().length() > 0) {
                        favoriteHolder.txtRouteTag.setText(stop.getRoute().toUpperCase());
                    } else {
                        try {
                            favoriteHolder.txtRouteTag.setText(stop.getTowards().substring(0, 1));
                        } catch(Exception ex) {}
                    }

                    favoriteHolder.bindClick(null, model, clickListener, position);

                    // Recent rows hide the popup icon, and favorite rows bind it to the listener.
                    if(holder.getItemViewType()!=CommonModel.Recent) {
                        favoriteHolder.bindClick(favoriteHolder.popupMenuRoute, model, clickListener, position);
                    } else {
                        favoriteHolder.popupMenuRoute.setVisibility(View.GONE);
                    }

                    if (showMinute) {

                        // "-1" means no cached arrival yet, so load it
                        if(stop.getCachedMinute().equals("-1")) {

                            // The minute label is hidden until a value arrives. ArrivalLoader
                            // receives the minute, tag and stop-number views plus the stop, and
                            // the new object is not stored here.
                            favoriteHolder.txtMinutes.setVisibility(View.GONE);

                            if(stop.getRoute()!=null && stop.getRoute().length()>0) {

                                new ArrivalLoader(favoriteHolder.txtMinutes,favoriteHolder.txtRouteTag,favoriteHolder.txtStopNumber,stop,true);
                            }
                        } else {

                            // The cached minute is rendered as HTML. While it shows, the
                            // stop-number line is replaced by the towards text.
                            favoriteHolder.txtMinutes.setText(Html.fromHtml(stop.getCachedMinute()));
                            favoriteHolder.txtMinutes.setVisibility(View.VISIBLE);

                            favoriteHolder.txtStopNumber.setText(stop.getTowards());
                        }
                    }

                    break;
                // These types only get a whole-row click and have no fields to fill.
                case 15:
                case 17:
                case 31:
                    holder.bindClick(null, model, clickListener, position);
                    break;
                case 33:
                    holder.bindClick(null, model, clickListener, position);
                    break;
                case CommonModel.ScheduledArrival:
                    ScheduledArrivalHolder scheduledArrivalHolder = (ScheduledArrivalHolder) holder;
                    scheduledArrivalHolder.txtTime.setText(UiHelper.formatTimeFromCode(model.getArrival().getArrival_time()));

                    // Towards text appears only when fancy towards has at least three characters.
                    // When the branch differs from the route, the upper-cased branch is added in
                    // front. For example, route "504" with branch "504a" and towards "East" shows
                    // "504A - East".
                    if(model.getArrival().getFancyTowards()!=null && model.getArrival().getFancyTowards().length()>=3) {
                        scheduledArrivalHolder.txtTowards.setVisibility(View.VISIBLE);
                        if(model.getArrival().getRoute().equals(model.getArrival().getBranch())) {
                            scheduledArrivalHolder.txtTowards.setText(model.getArrival().getFancyTowards());
                        } else {
                            scheduledArrivalHolder.txtTowards.setText(model.getArrival().getBranch().toUpperCase() + " - " + model.getArrival().getFancyTowards());
                        }
                    } else {
                        scheduledArrivalHolder.txtTowards.setVisibility(View.GONE);
                    }

                    // With fade 3, positions 0 to 2 get the shaded colour and position 3 onward is
                    // white.
                    if(position>=fade)
                        scheduledArrivalHolder.itemView.setBackgroundColor(Color.WHITE);
                    else
                        scheduledArrivalHolder.itemView.setBackgroundColor(Color.parseColor("#d6d4d4"));

                    break;
                case CommonModel.Saved_Address:
                case CommonModel.Recent_Search:
                case CommonModel.Home_Address:
                case CommonModel.Work_Address:
                case CommonModel.My_Location:
                case CommonModel.Choose_On_Map:
                    AddressHolder addressHolder = (AddressHolder) holder;
                    addressHolder.txtHeader.setText(model.getAddress().getTitle());

                    // The inner switch lists the same six types as the enclosing cases, so imgId
                    // always gets one of these icons.
                    int imgId = 0;
                    switch(holder.getItemViewType()) {
                        case CommonModel.Saved_Address:
                            imgId = R.drawable.ic_arrow_forward;
                            break;
                        case CommonModel.Recent_Search:
                            imgId = R.drawable.ic_time;
                            break;
                        case CommonModel.Home_Address:
                            imgId = R.drawable.ic_home;
                            break;
                        case CommonModel.Work_Address:
                            imgId = R.drawable.ic_work;
                            break;
                        case CommonModel.My_Location:
                            imgId = R.drawable.ic_my_location;
                            break;
                        case CommonModel.Choose_On_Map:
                            imgId = R.drawable.ic_place;
                            break;
                    }

                    // This line needs setContext to have been called. With no context, the outer
                    // catch ends the bind before the icon and click are set.
                    Drawable drawable = context.getResources().getDrawable(imgId);
                    addressHolder.imgHeader.setImageDrawable(drawable);

                    holder.bindClick(null, model, clickListener, position);
                    break;
                case CommonModel.Searched_Address:
                    SearchedAddressViewHolder searchedAddressHolder = (SearchedAddressViewHolder) holder;

                    searchedAddressHolder.txtFirst.setText(model.getAddress().getTitle());
                    searchedAddressHolder.txtSecond.setText(model.getAddress().getSubTitle());

                    holder.bindClick(null,model,clickListener,position);

                    break;
                case CommonModel.City:
                    CityViewHolder cityHolder = (CityViewHolder) holder;

                    cityHolder.txtCity.setText(model.getCity().getName());
                    // The state is joined to the upper-cased country. For example, "Ontario" and
                    // "ca" give "Ontario, CA".
                    cityHolder.txtRegionTitle.setText(model.getCity().getState()+", "+model.getCity().getCountry().toUpperCase());

                    holder.bindClick(null,model,clickListener,position);

                    break;
            }

        } catch(Exception ex) {

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // This supplies the fast-scroll section title: the route short name for route rows, and an
    // empty string for all other types.
    @NonNull
    @Override
    public String getSectionTitle(int position) {
        return items.get(position).getType()==CommonModel.Route?items.get(position).getRoute().getRoute_short_name():"";
    }

    // Only the removed row is animated. Later rows keep the positions their click listeners
    // captured until they are rebound, and removeItemAndRefresh forces that rebind.
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    // Swaps the two entries in place; for example, moving 2 to 3 exchanges those rows. It always
    // returns true.
    public boolean moveItem(int from, int to) {
        Log.d("Pos =", "From: " + from + " ; To: " + to);
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    // After the removal, every row from position onward is rebound, so each captured click
    // position moves down by one.
    public void removeItemAndRefresh(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,getItemCount());
    }

    // Hands the live items list to the listener, which must already be set.
    public void notifyListUpdate(int position) {
        listUpdateListener.onUpdate(items, position);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // The caller's list becomes items without a copy. allItems is untouched, so the next filter
    // still rebuilds from the old allItems.
    public void setItems(List<CommonModel> list) {
        try {
            items = list;
            notifyDataSetChanged();
        } catch(Exception ex) {

        }
    }

    // The previously held list is cleared before the new one is adopted. Passing the list already
    // held therefore leaves it empty.
    public void replaceItems(List<CommonModel> list) {
        try {
            items.clear();
            items = list;
            notifyDataSetChanged();
        } catch(Exception ex) {

        }
    }

    public void setListUpdateListener(ListUpdateListener listUpdateListener) {
        this.listUpdateListener = listUpdateListener;
    }

    // The rows are copied into allItems, so later changes to allList do not affect filtering. A
    // null allList is swallowed after the clear and leaves allItems empty.
    public void setAllItems(List<CommonModel> allList) {
        try {
            if (allItems != null) allItems.clear();
            allItems.addAll(allList);
        } catch (Exception ex) {}
    }

    // Only the stop inside the existing model is replaced, so its type stays the same, and then
    // just that row is rebound.
    public void updateStop(CommonModel model, int position) {
        items.get(position).setStop(model.getStop());
        notifyItemChanged(position);
    }

    // Rebuilds items from allItems. A blank filter restores every row. Otherwise header rows are
    // kept, and non-recent routes stay when their tag and title contain the filter.
    public void filterRoutes(String filter) {
        filter = filter.toLowerCase(Locale.getDefault()).trim();

        items.clear();
        if (filter.length() == 0) {
            items.addAll(allItems);
        } else {
            for (CommonModel wp : allItems) {
                // headers are kept here and dropped below when no route follows them
                if(wp.getType()==CommonModel.Header) {
                    items.add(wp);
                    continue;
                }
                // The trimmed, lower-cased filter is matched against tag and title joined by a
                // space. For example, filter " 50 " becomes "50", which matches tag "504" with
                // title "King" because "504 king" contains it.
                if(!wp.getRoute().isRecent() && (wp.getRoute().getTag() + " " + wp.getRoute().getTitle()).toLowerCase(Locale
                        .getDefault()).contains(filter)) {
                    items.add(wp);
                }
            }

            // This marks each header that is directly followed by another header, which means its
            // routes all failed the filter. At the last index, the lookup of i+1 throws and the
            // catch skips it.
            List<Integer> positionToRemove = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                try {
                    if (items.get(i).getType() == items.get(i+1).getType() && items.get(i).getType()==CommonModel.Header)
                        positionToRemove.add(i);
                } catch(Exception ignore){}
            }

            try {
                int c=0;
                // Each earlier removal shifts later rows left by one, so i-c still points at the
                // marked row. For example, marks 1 and 4 remove index 1 and then index 3.
                for(int i: positionToRemove) {
                    items.remove(i-c);
                    c++;
                }

                // A header left at the very end has no routes after it, so it is dropped. On an
                // empty list this lookup throws, and the catch ends the step.
                if(items.get(items.size()-1).getType()==CommonModel.Header) {
                    items.remove(items.size()-1);
                }
            } catch(Exception ex) {

            }
        }
        notifyDataSetChanged();
    }

    // Keeps only rows whose stop title contains the filter, and a blank filter restores all of
    // allItems. Unlike filterRoutes, header rows get no special handling here.
    public void filterStops(String filter) {
        try {
            items.clear();
            // The filter is trimmed and lower-cased; the titles are lower-cased as well.
            filter = filter.toLowerCase(Locale.getDefault()).trim();
            if (filter.length() == 0) {
                items.addAll(allItems);
            } else {
                for (CommonModel wp : allItems) {
                    if (wp.getStop().getTitle().toLowerCase(Locale.getDefault()).contains(filter)) {
                        items.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception ex) {}
    }

    // Returns the live list. Changes made through it show on screen only after a notify call.
    public List<CommonModel> getItems() {
        return items;
    }
}
