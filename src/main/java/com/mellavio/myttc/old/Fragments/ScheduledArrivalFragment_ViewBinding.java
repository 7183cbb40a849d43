/*
 * Binds the fragment's list, first and last time labels, error text, day spinner and progress bar
 * from its root view when ButterKnife.bind runs in onCreateView. Each lookup throws if the id is
 * missing or the view has another type. progressBar only has to be a View, so any view class works
 * there.
 */
package com.mellavio.myttc.old.Fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mellavio.nyctransit.R;

public class ScheduledArrivalFragment_ViewBinding implements Unbinder {
  public ScheduledArrivalFragment_ViewBinding(ScheduledArrivalFragment target, View source) {
    target.mList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.txtFirst = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtFirst, "field 'txtFirst'", TextView.class);
    target.txtError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.txtLast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtLast, "field 'txtLast'", TextView.class);
    target.spinnerDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spinnerDate, "field 'spinnerDate'", Spinner.class);
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    // bound views are not cleared
  }
}
