/*
 * Gives field access to the views of one stop prediction row inflated from stop_prediction_item,
 * including a nested route badge binding. inflate builds the row and passes it to bind. bind
 * searches ten ids in order, wraps the badge's root in RouteBadgeBinding, and returns an instance
 * only when all are found; the first missing id ends the search and is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/stop_prediction_item.xml
 */
public final class DividerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get just the base View methods without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ImageView predictionIcon;

  /**
   * Nested binding for the included badge; its own children are resolved by
   * RouteBadgeBinding.bind.
   */
  @NonNull
  public final RouteBadgeBinding routeBadge;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView towards;

  @NonNull
  public final TextView predictionText;

  @NonNull
  public final TextView predictionDetail;

  @NonNull
  public final TextView predictionSecondary;

  /**
   * Bound to the view with id ib_popup.
   */
  @NonNull
  public final ImageButton actionButton;

  private DividerItemBinding(@NonNull LinearLayout rootView, @NonNull View statusView, @NonNull ProgressBar progressView, @NonNull ImageView predictionIcon, @NonNull RouteBadgeBinding routeBadge, @NonNull TextView stopName, @NonNull TextView towards, @NonNull TextView predictionText, @NonNull TextView predictionDetail, @NonNull TextView predictionSecondary, @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.progressView = progressView;
    this.predictionIcon = predictionIcon;
    this.routeBadge = routeBadge;
    this.stopName = stopName;
    this.towards = towards;
    this.predictionText = predictionText;
    this.predictionDetail = predictionDetail;
    this.predictionSecondary = predictionSecondary;
    this.actionButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.stop_prediction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that, after a break, it names the view that could
    // not be found.
    missingId: {
      id = R.id.statusView;
      // statusView is looked up as a plain View, so any view type under that id satisfies this
      // step.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.predictionIcon;
      ImageView predictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictionIcon == null) {
        break missingId;
      }

      id = R.id.routeBadge;
      View routeBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (routeBadgeView == null) {
        break missingId;
      }
      // RouteBadgeBinding.bind runs its own lookups inside the badge and throws with its own
      // missing id before stopName and the rest are searched.
      RouteBadgeBinding routeBadge = RouteBadgeBinding.bind(routeBadgeView);

      id = R.id.stopName;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.towards;
      TextView towards = ViewBindings.findChildViewById(rootView, id);
      if (towards == null) {
        break missingId;
      }

      id = R.id.predictionText;
      TextView predictionText = ViewBindings.findChildViewById(rootView, id);
      if (predictionText == null) {
        break missingId;
      }

      id = R.id.predictionDetail;
      TextView predictionDetail = ViewBindings.findChildViewById(rootView, id);
      if (predictionDetail == null) {
        break missingId;
      }

      id = R.id.predictionSecondary;
      TextView predictionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (predictionSecondary == null) {
        break missingId;
      }

      id = R.id.ib_popup;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new DividerItemBinding((LinearLayout) rootView, statusView, progressView, predictionIcon, routeBadge, stopName, towards, predictionText, predictionDetail, predictionSecondary, actionButton);
    }
    // For example, if only predictionSecondary is missing, the message ends with that entry name,
    // since id was last set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
