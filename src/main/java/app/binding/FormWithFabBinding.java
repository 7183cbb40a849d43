/*
 * Gives field access to the views of form_with_fab, whose root is a CoordinatorLayout. inflate
 * builds the tree and bind resolves six ids in order: the list, the floating button, a
 * LinearLayout, a spinner, a text field and a button. The binding exists only when every one is
 * found; otherwise a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/form_with_fab.xml: the menu list, a close button and a hidden bottom sheet with the stop-code search.
 */
public final class FormWithFabBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the LinearLayout bound to id linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * Typed as EditText, so callers can read and set its text without a cast.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final Button button;

  private FormWithFabBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton fab, @NonNull LinearLayout linearLayout, @NonNull Spinner spinner, @NonNull EditText editText, @NonNull Button button) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.fab = fab;
    this.linearLayout = linearLayout;
    this.spinner = spinner;
    this.editText = editText;
    this.button = button;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormWithFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.form_with_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormWithFabBinding bind(@NonNull View rootView) {
    int id;
    // Each search is preceded by its id assignment, so an early break reports exactly the view
    // that was absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // If this lookup fails, recyclerView and fab were found but id now names linearLayout, and
      // spinner, editText and button are not searched.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FormWithFabBinding((CoordinatorLayout) rootView, recyclerView, fab, linearLayout, spinner, editText, button);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
