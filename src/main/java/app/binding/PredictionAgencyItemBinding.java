/*
 * Holds the views of the prediction_agency_item layout: a FrameLayout root and one TextView found
 * under the ID agencyText. inflate builds the tree and passes it to bind. bind can also be called
 * alone on a view inflated elsewhere.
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
 * View binding for layout/prediction_agency_item.xml
 */
public final class PredictionAgencyItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agencyText;

  private PredictionAgencyItemBinding(@NonNull FrameLayout rootView, @NonNull TextView agencyText) {
    this.rootView = rootView;
    this.agencyText = agencyText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionAgencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view itself. addView does that only when attachToParent is
    // true, and a parent must then be given.
    View root = inflater.inflate(R.layout.prediction_agency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionAgencyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agencyText;
      TextView agencyText = ViewBindings.findChildViewById(rootView, id);
      if (agencyText == null) {
        break missingId;
      }

      return new PredictionAgencyItemBinding((FrameLayout) rootView, agencyText);
    }
    // Only the agencyText lookup can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
