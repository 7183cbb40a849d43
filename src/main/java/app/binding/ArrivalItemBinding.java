/*
 * Gives typed access to one arrival row: the time, the towards text and the branch text inside a
 * LinearLayout. inflate creates the row and bind resolves the three children, throwing if any is
 * missing.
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
 * View binding for layout/arrival_item.xml
 */
public final class ArrivalItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView towards;

  @NonNull
  public final TextView branch;

  private ArrivalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView arrivalTime, @NonNull TextView towards, @NonNull TextView branch) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.towards = towards;
    this.branch = branch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrivalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached, with the parent used only for layout params; the caller
    // decides whether to attach, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.arrival_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrivalItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrivalTime, then towards, then branch; the first absent one ends the block with
    // id set to it, so later views are not searched.
    missingId: {
      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.towards;
      TextView towards = ViewBindings.findChildViewById(rootView, id);
      if (towards == null) {
        break missingId;
      }

      id = R.id.branch;
      TextView branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ArrivalItemBinding((LinearLayout) rootView, arrivalTime, towards, branch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
