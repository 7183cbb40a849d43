/*
 * Binds a time selection layout with two spinners, a TimePicker and a label under a LinearLayout
 * root. Both inflate overloads inflate unattached and end in bind. bind fills the four fields or
 * throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding {
  /**
   * The root bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner daySpinner;

  @NonNull
  public final Spinner timeModeSpinner;

  /**
   * The framework TimePicker; this class only locates it, and reading or setting the time is left
   * to the code that holds the binding.
   */
  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView label;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull Spinner daySpinner,
      @NonNull Spinner timeModeSpinner, @NonNull TimePicker timePicker, @NonNull TextView label) {
    this.rootView = rootView;
    this.daySpinner = daySpinner;
    this.timeModeSpinner = timeModeSpinner;
    this.timePicker = timePicker;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent or attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached, so root is this layout's own top view for bind.
    View root = inflater.inflate(2131492932, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Lookups run day spinner, time mode spinner, picker, then label; the first missing one is
    // reported.
    missingId: {
      // A missing day spinner ends the lookups at once, so the message names this id even if the
      // other three are also absent.
      id = 2131296777;
      Spinner daySpinner = ViewBindings.findChildViewById(rootView, id);
      if (daySpinner == null) {
        break missingId;
      }

      id = 2131296779;
      Spinner timeModeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeModeSpinner == null) {
        break missingId;
      }

      id = 2131296838;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The form and info bindings share this id; here it is resolved only under this root.
      id = 2131296882;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed.
      return new TimePickerBinding((LinearLayout) rootView, daySpinner, timeModeSpinner, timePicker,
          label);
    }
    // Example: if only the label is missing, id holds 2131296882, and that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
