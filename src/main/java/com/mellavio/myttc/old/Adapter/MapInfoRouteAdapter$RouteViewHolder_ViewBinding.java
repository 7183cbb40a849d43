/*
 * ButterKnife.bind in RouteViewHolder's constructor finds this class by name, and it sets txtRoute
 * from the row by id. unbind leaves the field set.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class MapInfoRouteAdapter$RouteViewHolder_ViewBinding implements Unbinder {
  public MapInfoRouteAdapter$RouteViewHolder_ViewBinding(MapInfoRouteAdapter.RouteViewHolder target,
      View source) {
    // The quoted field name goes into the error raised when the id is absent.
    target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
