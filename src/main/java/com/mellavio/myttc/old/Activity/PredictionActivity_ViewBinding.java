/*
 * Binds PredictionActivity's fields to views looked up by ID under the given source view. These
 * include the service-alert and error views, progress bar, swipe-refresh container, prediction
 * list, and the favourite and voice buttons. Each lookup is required, and the field name in its
 * description is reported when the view is missing.
 */
package com.mellavio.myttc.old.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PredictionActivity_ViewBinding implements Unbinder {
  public PredictionActivity_ViewBinding(PredictionActivity target, View source) {
    target.viewServiceAlert = Utils.findRequiredView(source, R.id.viewServiceAlert, "field 'viewServiceAlert'");
    target.mProgressbar = Utils.findRequiredView(source, R.id.prediction_progressBar, "field 'mProgressbar'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btnFavourite, "field 'btnFavorite'", FloatingActionButton.class);
    target.mViewError = Utils.findRequiredViewAsType(source, R.id.viewError, "field 'mViewError'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.prediction_list, "field 'mList'", RecyclerView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'btnVoice'", FloatingActionButton.class);
  }

  /**
   * Does nothing, so the target's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
