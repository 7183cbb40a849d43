/*
 * Fills the nine view fields of a prediction row holder from the row's item view once, when the
 * holder is created. Each lookup searches source by id. Every lookup except imgAlert also casts to
 * the field's declared type. A missing id or a view of another type throws, and the quoted field
 * name goes into that error message.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mellavio.nyctransit.R;

import me.grantland.widget.AutofitTextView;

public class PredictionAdapter$PredictionViewHolder_ViewBinding implements Unbinder {
  public PredictionAdapter$PredictionViewHolder_ViewBinding(PredictionAdapter.PredictionViewHolder target,
      View source) {
    target.imgRealtime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgRealtime, "field 'imgRealtime'", ImageView.class);
    // txtRoute and txtRouteSubway must be AutofitTextView in the row layout, not plain TextView,
    // or this cast throws.
    target.txtRoute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", AutofitTextView.class);
    target.txtRouteSubway = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRouteSubway, "field 'txtRouteSubway'", AutofitTextView.class);
    target.txtTowards = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtTowards, "field 'txtTowards'", TextView.class);
    target.txtMinute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'txtMinute'", TextView.class);
    target.txtMinuteStatic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMinuteStatic, "field 'txtMinuteStatic'", TextView.class);
    target.txtMinutes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMinutes, "field 'txtMinutes'", TextView.class);
    target.btnShowLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnShowLocation, "field 'btnShowLocation'", Button.class);
    // imgAlert is kept as a plain View, so its layout may use any view class; the adapter only
    // toggles its visibility.
    target.imgAlert = butterknife.internal.Utils.findRequiredView(source, R.id.imgAlert, "field 'imgAlert'");
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
