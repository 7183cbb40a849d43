/*
 * Holds the views of the marker_icon layout, a FrameLayout with two ImageViews. The one-argument
 * inflate builds a detached tree with no parent, and the three-argument form can attach it. Both
 * end in bind, which finds the two images by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/marker_icon.xml
 */
public final class MarkerIconBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final ImageView agencyIcon;

  private MarkerIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView routeIcon, @NonNull ImageView agencyIcon) {
    this.rootView = rootView;
    this.routeIcon = routeIcon;
    this.agencyIcon = agencyIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout parameters from, and false
    // means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The route image is checked first, so if both images are absent the exception names
      // markerRouteIcon.
      id = R.id.markerRouteIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.markerAgencyIcon;
      ImageView agencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (agencyIcon == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; the two images are kept as found.
      return new MarkerIconBinding((FrameLayout) rootView, routeIcon, agencyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
