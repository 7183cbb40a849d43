/*
 * Binds TripPlannerActivity's fields to views found by ID under the source view. These are the
 * from and to text fields with their clear buttons, the results list, the map-centre image and
 * take-location button, the location button container, the progress bar and the go button. Typed
 * lookups check that each view has the expected class.
 */
package com.mellavio.myttc.old.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TripPlannerActivity_ViewBinding implements Unbinder {
  public TripPlannerActivity_ViewBinding(TripPlannerActivity target, View source) {
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtFrom, "field 'txtFrom'", EditText.class);
    target.txtTo = Utils.findRequiredViewAsType(source, R.id.txtTo, "field 'txtTo'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.listResults, "field 'mList'", RecyclerView.class);
    target.btnFromClear = Utils.findRequiredView(source, R.id.btnFromClear, "field 'btnFromClear'");
    target.viewButtonLocationContainer = Utils.findRequiredView(source, R.id.viewButtonLocationContainer, "field 'viewButtonLocationContainer'");
    target.btnToClear = Utils.findRequiredView(source, R.id.btnToClear, "field 'btnToClear'");
    target.btnTakeMapLocation = Utils.findRequiredViewAsType(source, R.id.btnTakeMapLocation, "field 'btnTakeMapLocation'", Button.class);
    target.imgMapCenter = Utils.findRequiredViewAsType(source, R.id.imgMapCenter, "field 'imgMapCenter'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The btnGo field is bound to the fabGo view, so the field name and the view ID differ here.
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.fabGo, "field 'btnGo'", FloatingActionButton.class);
  }

  /**
   * Nothing is released; the target's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
