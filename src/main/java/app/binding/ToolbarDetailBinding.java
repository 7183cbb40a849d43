/*
 * Binds a Toolbar root that holds an image, three texts and a content LinearLayout. Only bind
 * exists and there is no getRoot, so the root is reached through the toolbar field, which is the
 * same object. bind throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarDetailBinding {
  @NonNull private final Toolbar rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ImageView iconImage;

  @NonNull public final Toolbar toolbar;

  /**
   * Filled from the primaryText ID; subtitleText comes from detailText and titleText from
   * tertiaryText.
   */
  @NonNull public final TextView footerText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  private ToolbarDetailBinding(@NonNull Toolbar rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconImage, @NonNull Toolbar toolbar, @NonNull TextView footerText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs below the root, so these IDs must sit inside the Toolbar, not on the
      // Toolbar itself.
      id = R.id.detailImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast to Toolbar only after all five lookups succeed, and the same reference is
      // passed again as rootView, so toolbar and rootView never differ.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarDetailBinding((Toolbar) rootView, contentLayout, iconImage, toolbar,
          footerText, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
