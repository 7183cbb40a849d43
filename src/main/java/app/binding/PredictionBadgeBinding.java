/*
 * Holds the views of the prediction_badge layout. There is no inflate method here, so it is bound
 * from an existing view, such as the one PredictionListItemBinding finds under routeBadge. bind
 * looks up a text and two images in order and returns the holder only when all three exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the included layout/prediction_badge.xml
 */
public final class PredictionBadgeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView crowdIcon;

  /**
   * Private, so the only way to build a holder is through bind, which has already checked all
   * three references for null.
   */
  private PredictionBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView routeText, @NonNull ImageView alertIcon, @NonNull ImageView crowdIcon) {
    this.rootView = rootView;
    this.routeText = routeText;
    this.alertIcon = alertIcon;
    this.crowdIcon = crowdIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.routeText;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // Checked last, so an absent crowdIcon is reported only when routeText and alertIcon were
      // both found.
      id = R.id.crowdIcon;
      ImageView crowdIcon = ViewBindings.findChildViewById(rootView, id);
      if (crowdIcon == null) {
        break missingId;
      }

      return new PredictionBadgeBinding((LinearLayout) rootView, routeText, alertIcon, crowdIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
