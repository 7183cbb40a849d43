/*
 * Fills every view field of a StopViewHolder from one inflated stop row: title, time and realtime
 * text, the route badge views, the towards block, and the expand handle with its text and icon.
 * The adapter then styles each row as header, end stop or middle stop using these fields.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class ItineraryAdapter$StopViewHolder_ViewBinding implements Unbinder {
  public ItineraryAdapter$StopViewHolder_ViewBinding(ItineraryAdapter.StopViewHolder target,
      View source) {
    // viewStop must be a LinearLayout in the layout or the lookup throws; the header row hangs its
    // leg click on it.
    target.viewStop = Utils.findRequiredViewAsType(source, R.id.viewStop, "field 'viewStop'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtRealtime = Utils.findRequiredViewAsType(source, R.id.txtRealtime, "field 'txtRealtime'", TextView.class);
    // towards is kept as a plain View because the adapter only changes its visibility.
    target.towards = Utils.findRequiredView(source, R.id.towards, "field 'towards'");
    target.txtRoute = Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", TextView.class);
    target.txtTrain = Utils.findRequiredViewAsType(source, R.id.txtTrain, "field 'txtTrain'", TextView.class);
    target.imgRouteType = Utils.findRequiredViewAsType(source, R.id.imgRouteType, "field 'imgRouteType'", ImageView.class);
    target.txtTowards = Utils.findRequiredViewAsType(source, R.id.txtTowards, "field 'txtTowards'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    // handle is also a plain View; the adapter sets only its visibility and its click listener.
    target.handle = Utils.findRequiredView(source, R.id.handle, "field 'handle'");
    target.txtHandleText = Utils.findRequiredViewAsType(source, R.id.txtHandleText, "field 'txtHandleText'", TextView.class);
    target.imgHandle = Utils.findRequiredViewAsType(source, R.id.imgHandle, "field 'imgHandle'", ImageView.class);
    target.linearBus = Utils.findRequiredView(source, R.id.linearBus, "field 'linearBus'");
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
