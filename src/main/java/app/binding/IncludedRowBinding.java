/*
 * Holds the views of the included_row layout. There is no inflate method here, so it is bound only
 * from a view that already exists, such as one created through an include. bind looks up three
 * children by ID. The third is wrapped in its own VehicleRowsBinding, so this holder nests another
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the included layout/included_row.xml
 */
public final class IncludedRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View stopHeader;

  @NonNull
  public final View predictionView;

  @NonNull
  public final VehicleRowsBinding vehicleRows;

  private IncludedRowBinding(@NonNull LinearLayout rootView, @NonNull View stopHeader, @NonNull View predictionView, @NonNull VehicleRowsBinding vehicleRows) {
    this.rootView = rootView;
    this.stopHeader = stopHeader;
    this.predictionView = predictionView;
    this.vehicleRows = vehicleRows;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stopHeader;
      View stopHeader = ViewBindings.findChildViewById(rootView, id);
      if (stopHeader == null) {
        break missingId;
      }

      id = R.id.predictionView;
      View predictionView = ViewBindings.findChildViewById(rootView, id);
      if (predictionView == null) {
        break missingId;
      }

      id = R.id.vehicleRows;
      View vehicleRowsView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRowsView == null) {
        break missingId;
      }
      // Runs only after the child was found. Any failure inside VehicleRowsBinding.bind propagates
      // out of this method unchanged.
      VehicleRowsBinding vehicleRows = VehicleRowsBinding.bind(vehicleRowsView);

      return new IncludedRowBinding((LinearLayout) rootView, stopHeader, predictionView, vehicleRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
