/*
 * Holds typed references to three vehicle rows inside a LinearLayout root. It has no inflate of
 * its own: bind takes a view that is already inflated as part of a larger layout. It returns a
 * binding holding all three rows, or throws naming the first row id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the included layout/vehicle_rows.xml
 */
public final class VehicleRowsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstVehicleRow;

  @NonNull
  public final View secondVehicleRow;

  @NonNull
  public final View thirdVehicleRow;

  private VehicleRowsBinding(@NonNull LinearLayout rootView, @NonNull View firstVehicleRow, @NonNull View secondVehicleRow, @NonNull View thirdVehicleRow) {
    this.rootView = rootView;
    this.firstVehicleRow = firstVehicleRow;
    this.secondVehicleRow = secondVehicleRow;
    this.thirdVehicleRow = thirdVehicleRow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRowsBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn, so after a break it names the first row that was missing,
    // and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.firstVehicleRow;
      View firstVehicleRow = ViewBindings.findChildViewById(rootView, id);
      if (firstVehicleRow == null) {
        break missingId;
      }

      id = R.id.secondVehicleRow;
      View secondVehicleRow = ViewBindings.findChildViewById(rootView, id);
      if (secondVehicleRow == null) {
        break missingId;
      }

      id = R.id.thirdVehicleRow;
      View thirdVehicleRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdVehicleRow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the rows are kept as plain Views.
      return new VehicleRowsBinding((LinearLayout) rootView, firstVehicleRow, secondVehicleRow, thirdVehicleRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
