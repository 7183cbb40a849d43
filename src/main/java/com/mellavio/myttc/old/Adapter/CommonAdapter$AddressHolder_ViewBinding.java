/*
 * ButterKnife.bind in AddressHolder's constructor finds this class by name, and it sets the
 * holder's header text and image fields from views found by id in the row. unbind leaves them set.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class CommonAdapter$AddressHolder_ViewBinding implements Unbinder {
  public CommonAdapter$AddressHolder_ViewBinding(CommonAdapter.AddressHolder target, View source) {
    // The quoted field name goes into the error raised when the id is absent from the row.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
