/*
 * Binds a route header whose root is a Toolbar, exposing its icon, number and title views. It can
 * be inflated on its own or bound over an included view, as AppBarFormBinding does for its
 * loadingState field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/route_header.xml: a route's header (icon, number, title) in a toolbar.
 */
public final class FooterBinding {
  /**
   * The root is a Toolbar, so getRoot can be passed where a Toolbar is expected without a cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView routeNumber;

  @NonNull
  public final TextView routeTitle;

  private FooterBinding(@NonNull Toolbar rootView, @NonNull ImageView routeIcon, @NonNull TextView routeNumber, @NonNull TextView routeTitle) {
    this.rootView = rootView;
    this.routeIcon = routeIcon;
    this.routeNumber = routeNumber;
    this.routeTitle = routeTitle;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.route_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run routeIcon, then routeNumber, then routeTitle; the first missing one leaves id
    // set to it and exits the block.
    missingId: {
      id = R.id.routeIcon;
      ImageView routeIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeIcon == null) {
        break missingId;
      }

      id = R.id.routeNumber;
      TextView routeNumber = ViewBindings.findChildViewById(rootView, id);
      if (routeNumber == null) {
        break missingId;
      }

      id = R.id.routeTitle;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a Toolbar, which applies to an
      // included view as well.
      return new FooterBinding((Toolbar) rootView, routeIcon, routeNumber, routeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
