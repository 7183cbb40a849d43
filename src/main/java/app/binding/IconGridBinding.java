/*
 * Binds nine required descendants of a LinearLayout root: four images, three text views and two
 * nested LinearLayout sections. Only bind is offered, so the caller supplies an existing root and
 * keeps the binding; with no getRoot, the root cannot be read back from it. Lookups run images
 * first, then texts, then sections, and the first missing ID is the one reported in the thrown
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class IconGridBinding {
  /**
   * Held but not exposed, since this class has no getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView firstImage;

  @NonNull public final ImageView fourthImage;

  @NonNull public final LinearLayout firstSection;

  /**
   * Filled from the primaryText ID; secondTextView and thirdTextView come from secondaryText and
   * tertiaryText.
   */
  @NonNull public final TextView firstTextView;

  @NonNull public final LinearLayout secondSection;

  @NonNull public final ImageView secondImage;

  @NonNull public final TextView secondTextView;

  @NonNull public final ImageView thirdImage;

  @NonNull public final TextView thirdTextView;

  private IconGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout firstSection,
      @NonNull TextView firstTextView, @NonNull LinearLayout secondSection,
      @NonNull ImageView secondImage, @NonNull TextView secondTextView,
      @NonNull ImageView thirdImage, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.fourthImage = fourthImage;
    this.firstSection = firstSection;
    this.firstTextView = firstTextView;
    this.secondSection = secondSection;
    this.secondImage = secondImage;
    this.secondTextView = secondTextView;
    this.thirdImage = thirdImage;
    this.thirdTextView = thirdTextView;
  }

  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are absent: if both fourthImage and
    // firstSection are missing, the break fires at fourthImage, so only that name appears in the
    // message.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.firstSection;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.secondSection;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order, so a change to either
      // must keep each local paired with its parameter by type and name.
      return new IconGridBinding((LinearLayout) rootView, firstImage, fourthImage, firstSection,
          firstTextView, secondSection, secondImage, secondTextView, thirdImage, thirdTextView);
    }
    // getResourceName turns the stored int back into a package:type/name string for the message;
    // an ID the resources don't know would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
