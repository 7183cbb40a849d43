/*
 * Holds the views of the prediction_list_item layout under a LinearLayout root: a nested badge
 * binding, four TextViews, an ImageView and a plain View. bind finds each child by ID in
 * declaration order. For the badge it delegates to PredictionBadgeBinding.bind, so the holder also
 * exposes the badge's text and icons. Any absent ID stops the process and is reported by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/prediction_list_item.xml
 */
public final class PredictionListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is reached through routeBadge.getRoot().
   */
  @NonNull
  public final PredictionBadgeBinding routeBadge;

  @NonNull
  public final TextView towardsText;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView nextMinutesText;

  @NonNull
  public final TextView unitText;

  /**
   * Typed as View, so any view class placed under trackButton in the layout satisfies the lookup.
   */
  @NonNull
  public final View trackButton;

  private PredictionListItemBinding(@NonNull LinearLayout rootView, @NonNull PredictionBadgeBinding routeBadge, @NonNull TextView towardsText, @NonNull ImageView liveIcon, @NonNull TextView minutesText, @NonNull TextView nextMinutesText, @NonNull TextView unitText, @NonNull View trackButton) {
    this.rootView = rootView;
    this.routeBadge = routeBadge;
    this.towardsText = towardsText;
    this.liveIcon = liveIcon;
    this.minutesText = minutesText;
    this.nextMinutesText = nextMinutesText;
    this.unitText = unitText;
    this.trackButton = trackButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.prediction_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.routeBadge;
      View routeBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (routeBadgeView == null) {
        break missingId;
      }
      // The badge is bound right away, so its own three lookups run before towardsText is checked.
      // A missing badge child is therefore reported before any later ID here.
      PredictionBadgeBinding routeBadge = PredictionBadgeBinding.bind(routeBadgeView);

      id = R.id.towardsText;
      TextView towardsText = ViewBindings.findChildViewById(rootView, id);
      if (towardsText == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      // minutesText, nextMinutesText and unitText are looked up one after another. If
      // nextMinutesText is absent, id holds it and the message names it, even though unitText is
      // never tried.
      id = R.id.minutesText;
      TextView minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.nextMinutesText;
      TextView nextMinutesText = ViewBindings.findChildViewById(rootView, id);
      if (nextMinutesText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.trackButton;
      View trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires a LinearLayout root.
      return new PredictionListItemBinding((LinearLayout) rootView, routeBadge, towardsText, liveIcon, minutesText, nextMinutesText, unitText, trackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
