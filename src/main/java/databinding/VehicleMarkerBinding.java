/*
 * Binds layout/vehicle_marker.xml: inflate() builds the tree with no parent and hands it to
 * bind(), which finds all four child views before constructing the binding, so a binding never
 * holds a null view. A missing id ends the lookup early and throws, naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.mellavio.myttc.R;

/**
 * View binding for layout/vehicle_marker.xml: a live vehicle's map marker, drawn off screen into
 * the marker's bitmap.
 */
public final class VehicleMarkerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView headingArrow;

  @NonNull
  public final ImageView headingShadow;

  @NonNull
  public final ImageView routeIcon;

  private VehicleMarkerBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull ImageView headingArrow, @NonNull ImageView headingShadow, @NonNull ImageView routeIcon) {
    this.rootView = rootView;
    this.background = background;
    this.headingArrow = headingArrow;
    this.headingShadow = headingShadow;
    this.routeIcon = routeIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vehicle_marker, null, false));
  }

  @NonNull
  public static VehicleMarkerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path; id keeps the last id tried,
    // which is the one reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.headingArrow;
      ImageView headingArrow = ViewBindings.findChildViewById(rootView, id);
      if (headingArrow == null) {
        break missingId;
      }

      id = R.id.headingShadow;
      ImageView headingShadow = ViewBindings.findChildViewById(rootView, id);
      if (headingShadow == null) {
        break missingId;
      }

      id = R.id.routeIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; any other view class fails here with
      // ClassCastException.
      return new VehicleMarkerBinding((FrameLayout) rootView, background, headingArrow, headingShadow, routeIcon);
    }
    // getResourceName returns the package:type/entry form, for example the app package followed by
    // :id/routeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
