/*
 * Wraps the children of one form layout in typed fields, so callers reach each view without their
 * own lookups. A caller either calls inflate, which builds the layout from its resource and passes
 * the new root to bind, or calls bind directly on a root it already holds. bind looks up eleven
 * children by id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. It builds an instance only when every lookup succeeds, so each public field
 * is set once and is never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mellavio.myttc.old.Util.HorizontalPicker;

public final class FormBinding {
  /**
   * The view bind was given, cast to LinearLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ListView listItems;

  @NonNull
  public final HorizontalPicker horizontalPicker;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so the only caller is bind, which has already checked every argument.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView txtTitle, @NonNull TextView subtitleText, @NonNull ListView listItems,
      @NonNull HorizontalPicker horizontalPicker, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container, @NonNull TextView labelText, @NonNull EditText inputField,
      @NonNull TextView hintText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.txtTitle = txtTitle;
    this.subtitleText = subtitleText;
    this.listItems = listItems;
    this.horizontalPicker = horizontalPicker;
    this.recyclerView = recyclerView;
    this.container = container;
    this.labelText = labelText;
    this.inputField = inputField;
    this.hintText = hintText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, so the returned view is this layout's own root, which bind
    // needs; a given parent only supplies layout params.
    View root = inflater.inflate(2131492931, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws; attaching runs
    // before bind, so the view is already in the parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131296401;
      // A null result jumps past the return to the error path with id still set here. A child of
      // another class fails at this assignment with ClassCastException and is not reported as
      // missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296556;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = 2131296557;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296595;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = 2131296702;
      HorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPicker == null) {
        break missingId;
      }

      id = 2131296717;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296839;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296866;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296878;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131296882;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296890;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // bind was handed a root that is not a LinearLayout.
      return new FormBinding((LinearLayout) rootView, checkBox, txtTitle, subtitleText, listItems,
          horizontalPicker, recyclerView, container, labelText, inputField, hintText, valueText);
    }
    // Example: if checkBox and txtTitle are found but subtitleText is not, id still holds
    // 2131296557, so the message names that resource and not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so any caller that wants to handle a bad
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
