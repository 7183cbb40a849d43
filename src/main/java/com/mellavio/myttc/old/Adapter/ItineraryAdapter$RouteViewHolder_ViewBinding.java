/*
 * Fills the view fields of a RouteViewHolder from one inflated route chip: the icon, bus text,
 * train text and divider, plus the bus badge container that the adapter shows or hides by route
 * type.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$RouteViewHolder_ViewBinding implements Unbinder {
  public ItineraryAdapter$RouteViewHolder_ViewBinding(ItineraryAdapter.RouteViewHolder target,
      View source) {
    target.imgRouteType = Utils.findRequiredViewAsType(source, R.id.imgRouteType, "field 'imgRouteType'", ImageView.class);
    target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", TextView.class);
    target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txtTrain, "field 'txtTrain'", TextView.class);
    target.imgDivider = Utils.findRequiredViewAsType(source, R.id.imgDivider, "field 'imgDivider'", ImageView.class);
    // linearBus is taken as a plain View with no type check; the adapter later casts its
    // background to GradientDrawable, so the layout must give it that kind of background.
    target.linearBus = Utils.findRequiredView(source, R.id.linearBus, "field 'linearBus'");
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
