/*
 * Binds the prediction_branch_item layout, whose root is itself the TextView. No child lookup is
 * needed, so bind cannot fail on a missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View binding for layout/prediction_branch_item.xml: the branch text is the root itself.
 */
public final class PredictionBranchItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView branchText;

  private PredictionBranchItemBinding(@NonNull TextView rootView, @NonNull TextView branchText) {
    this.rootView = rootView;
    this.branchText = branchText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionBranchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.prediction_branch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionBranchItemBinding bind(@NonNull View rootView) {
    // Casting fails with ClassCastException unless the root is a TextView.
    TextView branchText = (TextView) rootView;
    // The same view is passed twice, so getRoot() and branchText refer to one object.
    return new PredictionBranchItemBinding(branchText, branchText);
  }
}
