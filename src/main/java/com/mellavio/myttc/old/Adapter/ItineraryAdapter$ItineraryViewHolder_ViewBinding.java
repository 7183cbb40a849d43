/*
 * Fills the three view fields of an ItineraryViewHolder (duration text, time range text and nested
 * route list) from an inflated itinerary row, so the adapter can set them when it binds that row.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$ItineraryViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup throws, naming the field, if source has no view with that id or the view has
   * another type.
   */
  public ItineraryAdapter$ItineraryViewHolder_ViewBinding(ItineraryAdapter.ItineraryViewHolder target,
      View source) {
    target.txtMinutes = Utils.findRequiredViewAsType(source, R.id.txtMinutes, "field 'txtMinutes'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.listRoutes = Utils.findRequiredViewAsType(source, R.id.listRoutes, "field 'listRoutes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
