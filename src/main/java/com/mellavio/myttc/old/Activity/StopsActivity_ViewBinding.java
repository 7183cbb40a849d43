/*
 * Binds StopsActivity's two service-status views, the alert view and the good-service view, by ID
 * under the source view; both are required.
 */
package com.mellavio.myttc.old.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class StopsActivity_ViewBinding implements Unbinder {
  public StopsActivity_ViewBinding(StopsActivity target, View source) {
    target.viewServiceAlert = Utils.findRequiredView(source, R.id.viewServiceAlert, "field 'viewServiceAlert'");
    target.viewServiceGood = Utils.findRequiredView(source, R.id.viewServiceGood, "field 'viewServiceGood'");
  }

  /**
   * Leaves both view fields set.
   */
  @Override
  public void unbind() {
  }
}
