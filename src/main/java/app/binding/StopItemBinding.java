/*
 * Holds typed references to one stop row's views: the title, two color views, a route line and an
 * action button, under a RelativeLayout root. inflate builds the row from stop_item and passes it
 * to bind. bind looks up each child by id and returns a binding with all five, or throws naming
 * the first id it could not find. title is read from stopTitle and actionButton from btnSchedule.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/stop_item.xml
 */
public final class StopItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View routeColorView;

  @NonNull
  public final View textColorView;

  @NonNull
  public final View routeLine;

  @NonNull
  public final ImageButton actionButton;

  private StopItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull View routeColorView, @NonNull View textColorView, @NonNull View routeLine, @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.routeColorView = routeColorView;
    this.textColorView = textColorView;
    this.routeLine = routeLine;
    this.actionButton = actionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the call returns the row itself with the parent's layout
    // params; a true attachToParent then needs a parent to add it to.
    View root = inflater.inflate(R.layout.stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so breaking out of the labelled block leaves id on the
    // view that was missing, and its resource name goes into the exception.
    int id;
    missingId: {
      id = R.id.stopTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.routeColorView;
      View routeColorView = ViewBindings.findChildViewById(rootView, id);
      if (routeColorView == null) {
        break missingId;
      }

      id = R.id.textColorView;
      View textColorView = ViewBindings.findChildViewById(rootView, id);
      if (textColorView == null) {
        break missingId;
      }

      id = R.id.routeLine;
      View routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      id = R.id.btnSchedule;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another type throws ClassCastException
      // even though every child was found.
      return new StopItemBinding((RelativeLayout) rootView, title, routeColorView, textColorView, routeLine, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
