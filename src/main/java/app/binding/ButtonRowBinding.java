/*
 * Binds four required views below a LinearLayout root that the caller already has; no inflate
 * method is offered here, and SearchListBinding uses it for its included header row. bind looks up
 * the IDs in order and throws a NullPointerException naming the first absent one, so the binding
 * is never built with a missing view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button actionButton;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // A missing ID short-circuits: with subtitleText absent, id holds the subtitleText ID at the
    // break and titleText is never searched.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only now, after all four lookups, so a non-LinearLayout root that also
      // lacks a view reports the missing ID first.
      return new ButtonRowBinding((LinearLayout) rootView, actionButton, iconImage, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
