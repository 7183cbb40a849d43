/*
 * Binds the four views of a timetable row to its holder. Here txtRoute only has to be a TextView,
 * while txtRouteSubway must be an AutofitTextView. A missing id or a wrong view type throws from
 * the lookup, naming the field.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mellavio.nyctransit.R;

import me.grantland.widget.AutofitTextView;

public class PredictionAdapter$TimetableViewHolder_ViewBinding implements Unbinder {
  public PredictionAdapter$TimetableViewHolder_ViewBinding(PredictionAdapter.TimetableViewHolder target,
      View source) {
    target.txtRouteSubway = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRouteSubway, "field 'txtRouteSubway'", AutofitTextView.class);
    target.txtRoute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", TextView.class);
    target.txtTowards = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtTowards, "field 'txtTowards'", TextView.class);
    target.txtMinute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'txtMinute'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
