/*
 * ButterKnife.bind in ScheduledArrivalHolder's constructor finds this class by name, and it sets
 * the time and towards text fields from views found by id in the row. unbind clears nothing.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class CommonAdapter$ScheduledArrivalHolder_ViewBinding implements Unbinder {
  public CommonAdapter$ScheduledArrivalHolder_ViewBinding(CommonAdapter.ScheduledArrivalHolder target,
      View source) {
    // The quoted field name goes into the error raised when the id is absent from the row.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtTowards = Utils.findRequiredViewAsType(source, R.id.txtTowards, "field 'txtTowards'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
