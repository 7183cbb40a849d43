/*
 * ButterKnife.bind in SearchedAddressViewHolder's constructor finds this class by name, and it
 * sets the two text fields from views found by id in the row. unbind leaves both fields set.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class CommonAdapter$SearchedAddressViewHolder_ViewBinding implements Unbinder {
  public CommonAdapter$SearchedAddressViewHolder_ViewBinding(
      CommonAdapter.SearchedAddressViewHolder target, View source) {
    // The quoted field name goes into the error raised when the id is absent from the row.
    target.txtFirst = Utils.findRequiredViewAsType(source, R.id.txtFirst, "field 'txtFirst'", TextView.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txtSecond, "field 'txtSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
