/*
 * Fills the eight view fields of a WalkViewHolder from one inflated walk row. The adapter shows
 * the from and start-time views on the first walk row and the to and end-time views on the last,
 * and hides both sets and both dots for walks in between.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$WalkViewHolder_ViewBinding implements Unbinder {
  public ItineraryAdapter$WalkViewHolder_ViewBinding(ItineraryAdapter.WalkViewHolder target,
      View source) {
    target.txtWalkTime = Utils.findRequiredViewAsType(source, R.id.txtWalkTime, "field 'txtWalkTime'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTimeTo = Utils.findRequiredViewAsType(source, R.id.txtTimeTo, "field 'txtTimeTo'", TextView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", TextView.class);
    target.txtTo = Utils.findRequiredViewAsType(source, R.id.txtTo, "field 'txtTo'", TextView.class);
    // The dots and the line are plain Views; the adapter reads the line's layout params as
    // MarginLayoutParams, so its parent must supply that kind.
    target.imgDotTop = Utils.findRequiredView(source, R.id.imgDotTop, "field 'imgDotTop'");
    target.imgDotBottom = Utils.findRequiredView(source, R.id.imgDotBottom, "field 'imgDotBottom'");
    target.transitLineColor = Utils.findRequiredView(source, R.id.transitLineColor, "field 'transitLineColor'");
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
