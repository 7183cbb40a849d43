/*
 * Holds the views of the prediction_detail_list_item layout: four TextViews under a LinearLayout
 * root. inflate creates the tree and calls bind, which checks the four IDs in a fixed order. bind
 * either returns the holder or throws, naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/prediction_detail_list_item.xml
 */
public final class PredictionDetailListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final TextView branchBadge;

  @NonNull
  public final TextView towardsText;

  @NonNull
  public final TextView arrivalText;

  private PredictionDetailListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView branchText, @NonNull TextView branchBadge, @NonNull TextView towardsText, @NonNull TextView arrivalText) {
    this.rootView = rootView;
    this.branchText = branchText;
    this.branchBadge = branchBadge;
    this.towardsText = towardsText;
    this.arrivalText = arrivalText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters at this step; attaching waits for
    // the addView call.
    View root = inflater.inflate(R.layout.prediction_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionDetailListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is branchText, branchBadge, towardsText, arrivalText. For instance, if
      // only arrivalText is absent, the first three succeed and the exception names arrivalText.
      id = R.id.branchText;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.branchBadge;
      TextView branchBadge = ViewBindings.findChildViewById(rootView, id);
      if (branchBadge == null) {
        break missingId;
      }

      id = R.id.towardsText;
      TextView towardsText = ViewBindings.findChildViewById(rootView, id);
      if (towardsText == null) {
        break missingId;
      }

      id = R.id.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      // The four TextViews are stored as found. The root must be a LinearLayout or the cast
      // throws.
      return new PredictionDetailListItemBinding((LinearLayout) rootView, branchText, branchBadge, towardsText, arrivalText);
    }
    // getResourceName turns the int ID into a resource name, so the message is readable instead of
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
