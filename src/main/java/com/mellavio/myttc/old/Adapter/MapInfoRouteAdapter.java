/*
 * Lists route labels as tags, one per array entry, all drawn with the same background and text
 * colour. The array and both colours are fixed at construction. onCreateViewHolder inflates one
 * layout, and onBindViewHolder upper-cases and trims each label and then colours its tag.
 */
package com.mellavio.myttc.old.Adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.nyctransit.R;

public class MapInfoRouteAdapter extends RecyclerView.Adapter<MapInfoRouteAdapter.BaseRouteHolder> {

    private String[] routes;
    private int routeColor;
    private int textColor;

    public MapInfoRouteAdapter(String[] routes, int routeColor, int textColor) {

        this.routes = routes;
        this.routeColor = routeColor;
        this.textColor = textColor;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseRouteHolder holder, int position) {

        RouteViewHolder routeHolder = (RouteViewHolder) holder;

        routeHolder.txtRoute.setText(routes[position].toUpperCase().trim());

        // The cast requires txtRoute's background in the layout to be a GradientDrawable, such as
        // a shape drawable. setColor then replaces its fill.
        GradientDrawable drawable = (GradientDrawable) routeHolder.txtRoute.getBackground();
        drawable.setColor(routeColor);

        routeHolder.txtRoute.setTextColor(textColor);

    }

    @NonNull
    @Override
    public BaseRouteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RouteViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_info_list_route, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares view type 0, so one holder class serves the whole list.
        return 0;
    }

    @Override
    public int getItemCount() {
        return routes.length;
    }

    public static class BaseRouteHolder extends RecyclerView.ViewHolder {
        public BaseRouteHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RouteViewHolder extends BaseRouteHolder {

        @BindView(R.id.txtRoute)
        public TextView txtRoute;

        public RouteViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, this.itemView);
        }

    }

}
