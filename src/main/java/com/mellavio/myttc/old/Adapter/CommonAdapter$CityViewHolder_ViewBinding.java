/*
 * ButterKnife.bind in CityViewHolder's constructor finds this class by name, and it sets the city
 * and region text fields from views found by id in the row. unbind clears nothing.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class CommonAdapter$CityViewHolder_ViewBinding implements Unbinder {
  public CommonAdapter$CityViewHolder_ViewBinding(CommonAdapter.CityViewHolder target, View source) {
    // The quoted field name goes into the error raised when the id is absent from the row.
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtRegionTitle = Utils.findRequiredViewAsType(source, R.id.txtRegionTitle, "field 'txtRegionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
