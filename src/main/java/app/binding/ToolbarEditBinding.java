/*
 * Binds a Toolbar root that holds two buttons, an input field, a message text and a content
 * LinearLayout. The toolbar field is the root itself, taken by a cast partway through bind; any
 * missing ID ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarEditBinding {
  @NonNull private final Toolbar rootView;

  @NonNull public final Button negativeButton;

  @NonNull public final Button positiveButton;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView messageText;

  @NonNull public final Toolbar toolbar;

  /**
   * Filled from the searchEdit ID; contentLayout comes from editContentLayout.
   */
  @NonNull public final EditText inputEdit;

  private ToolbarEditBinding(@NonNull Toolbar rootView, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView messageText, @NonNull Toolbar toolbar, @NonNull EditText inputEdit) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.inputEdit = inputEdit;
  }

  @NonNull
  public static ToolbarEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negativeButton;
      // Buttons are checked first, negative before positive, so a layout lacking both reports
      // negativeButton.
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // This cast sits between lookups: with the three earlier views present and a non-Toolbar
      // root, ClassCastException is thrown here before editContentLayout or messageText is
      // checked, whereas a missing searchEdit still yields the missing-ID message.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.editContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside toolbar, so both fields hold the same Toolbar.
      return new ToolbarEditBinding((Toolbar) rootView, negativeButton, positiveButton,
          contentLayout, messageText, toolbar, inputEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
