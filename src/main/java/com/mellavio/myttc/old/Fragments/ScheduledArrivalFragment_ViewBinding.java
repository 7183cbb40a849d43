package com.mellavio.myttc.old.Fragments;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mellavio.nyctransit.R;

/**
 * Binds the fragment's views by id from fragment_scheduled_arrival. A missing id or a type
 * mismatch here surfaces when onCreateView binds the view.
 */
public class ScheduledArrivalFragment_ViewBinding implements Unbinder {
  public ScheduledArrivalFragment_ViewBinding(ScheduledArrivalFragment target, View source) {
    target.mList = butterknife.b.a.c(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.txtFirst = butterknife.b.a.c(source, R.id.txtFirst, "field 'txtFirst'", TextView.class);
    target.txtError = butterknife.b.a.c(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.txtLast = butterknife.b.a.c(source, R.id.txtLast, "field 'txtLast'", TextView.class);
    target.spinnerDate = butterknife.b.a.c(source, R.id.spinnerDate, "field 'spinnerDate'", Spinner.class);
    // progressBar is only shown and hidden, so it is bound as a plain View.
    target.progressBar = butterknife.b.a.b(source, R.id.progressBar, "field 'progressBar'");
  }
}
