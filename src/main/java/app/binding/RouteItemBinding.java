/*
 * Holds typed references to one route row's views: a title, a branch badge and branch text, an
 * icon inside its container, and a details button, all under a LinearLayout root. inflate builds
 * the row from route_item and passes it to bind. bind looks up each required child by id and
 * either returns a binding holding all six or throws, naming the first id it could not find. The
 * fields are fixed once the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/route_item.xml
 */
public final class RouteItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView branchBadge;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageButton detailsButton;

  private RouteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView branchBadge, @NonNull TextView branchText, @NonNull ImageView routeIcon, @NonNull LinearLayout iconContainer, @NonNull ImageButton detailsButton) {
    this.rootView = rootView;
    this.title = title;
    this.branchBadge = branchBadge;
    this.branchText = branchText;
    this.routeIcon = routeIcon;
    this.iconContainer = iconContainer;
    this.detailsButton = detailsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but not attached gives the root that parent's layout params and
    // still returns the row, not the parent. A true attachToParent adds the row afterwards, so a
    // parent must then be given.
    View root = inflater.inflate(R.layout.route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failed lookup that breaks out of the block leaves it
    // naming the missing view; the lines after the block turn it into a resource name for the
    // exception.
    int id;
    missingId: {
      id = R.id.routeTitle;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // title comes from routeTitle and detailsButton from ib_popup.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.branchBadge;
      TextView branchBadge = ViewBindings.findChildViewById(rootView, id);
      if (branchBadge == null) {
        break missingId;
      }

      id = R.id.branchText;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.routeIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ib_popup;
      ImageButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast makes a root that is not a LinearLayout
      // throw ClassCastException.
      return new RouteItemBinding((LinearLayout) rootView, title, branchBadge, branchText, routeIcon, iconContainer, detailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
