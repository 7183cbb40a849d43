/*
 * Fills the three view fields of an OverViewHolder (total minutes, walking minutes and nested
 * route list) from an inflated overview row before the adapter binds data into them.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$OverViewHolder_ViewBinding implements Unbinder {
  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the field named in its
   * message.
   */
  public ItineraryAdapter$OverViewHolder_ViewBinding(ItineraryAdapter.OverViewHolder target, View source) {
    target.txtMinutes = Utils.findRequiredViewAsType(source, R.id.txtMinutes, "field 'txtMinutes'", TextView.class);
    target.txtWalkTime = Utils.findRequiredViewAsType(source, R.id.txtWalkTime, "field 'txtWalkTime'", TextView.class);
    target.listRoutes = Utils.findRequiredViewAsType(source, R.id.listRoutes, "field 'listRoutes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
