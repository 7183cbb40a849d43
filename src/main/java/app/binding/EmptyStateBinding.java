/*
 * Wraps the stop_list_actions layout, a LinearLayout of three buttons, so code can set their
 * listeners through fields. inflate creates the bar and bind resolves the tripPlannerButton,
 * mtaButton and scheduleButton ids in that order, throwing on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/stop_list_actions.xml: the action bar above the saved stops.
 */
public final class EmptyStateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tripPlannerButton;

  @NonNull
  public final Button mtaButton;

  @NonNull
  public final Button scheduleButton;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull Button tripPlannerButton, @NonNull Button mtaButton, @NonNull Button scheduleButton) {
    this.rootView = rootView;
    this.tripPlannerButton = tripPlannerButton;
    this.mtaButton = mtaButton;
    this.scheduleButton = scheduleButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent used for layout params; attaching happens below only on
    // request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.stop_list_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // Because each id is set before its search, a missing scheduleButton, for example, is reported
    // even though the first two were found.
    missingId: {
      id = R.id.tripPlannerButton;
      Button tripPlannerButton = ViewBindings.findChildViewById(rootView, id);
      if (tripPlannerButton == null) {
        break missingId;
      }

      id = R.id.mtaButton;
      Button mtaButton = ViewBindings.findChildViewById(rootView, id);
      if (mtaButton == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      Button scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      // Reached only when all three buttons exist; the root must be a LinearLayout for the cast.
      return new EmptyStateBinding((LinearLayout) rootView, tripPlannerButton, mtaButton, scheduleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
