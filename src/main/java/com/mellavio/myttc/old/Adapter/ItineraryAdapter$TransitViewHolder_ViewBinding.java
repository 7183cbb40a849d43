/*
 * Fills the three view fields of a TransitViewHolder: the colored line, the bottom dot that is
 * hidden for single-stop legs, and the RecyclerView that holds the leg's nested stop list.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$TransitViewHolder_ViewBinding implements Unbinder {
  public ItineraryAdapter$TransitViewHolder_ViewBinding(ItineraryAdapter.TransitViewHolder target,
      View source) {
    // The dot and the line are held as plain Views, since only their visibility and background
    // color are set.
    target.imgDotBottom = Utils.findRequiredView(source, R.id.imgDotBottom, "field 'imgDotBottom'");
    target.transitLineColor = Utils.findRequiredView(source, R.id.transitLineColor, "field 'transitLineColor'");
    target.listStops = Utils.findRequiredViewAsType(source, R.id.listStops, "field 'listStops'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
