/*
 * Looks up the txtRoute view inside a disabled-route row and stores it on the holder as a
 * TextView. The lookup throws if the id is missing or the view has another type.
 */
package com.mellavio.myttc.old.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mellavio.nyctransit.R;

public class PredictionAdapter$DisabledViewHolder_ViewBinding implements Unbinder {
  public PredictionAdapter$DisabledViewHolder_ViewBinding(PredictionAdapter.DisabledViewHolder target,
      View source) {
    target.txtRoute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRoute, "field 'txtRoute'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
