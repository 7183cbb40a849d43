/*
 * Holds the views of the route_badge layout: two TextViews, longBadge and shortBadge, inside a
 * FrameLayout root. The one-argument inflate forwards a null parent and false, while the
 * three-argument form may attach the tree. Both hand the tree to bind, which finds the two texts
 * by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/route_badge.xml: a route number shown as a wide or a round badge.
 */
public final class RouteBadgeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView longBadge;

  @NonNull
  public final TextView shortBadge;

  private RouteBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView longBadge, @NonNull TextView shortBadge) {
    this.rootView = rootView;
    this.longBadge = longBadge;
    this.shortBadge = shortBadge;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.longBadge;
      TextView longBadge = ViewBindings.findChildViewById(rootView, id);
      if (longBadge == null) {
        break missingId;
      }

      // Reached only when longBadge exists; otherwise the exception already names longBadge.
      id = R.id.shortBadge;
      TextView shortBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortBadge == null) {
        break missingId;
      }

      return new RouteBadgeBinding((FrameLayout) rootView, longBadge, shortBadge);
    }
    // id is the ID last assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
