/*
 * Exposes the views of an inflated premium plans card as fields, so the screen that shows plans
 * can fill prices and wire buttons without repeated lookups. inflate creates the tree and calls
 * bind. bind resolves ten children in a fixed order and builds the binding only when every one of
 * them exists; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/detail_card.xml: the premium plans (monthly and yearly cards with their
 * prices), the discount and note texts, and the subscribe, restore and close buttons.
 */
public final class DetailCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout monthlyPlanCard;

  @NonNull
  public final LinearLayout yearlyPlanCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the view with id monthlyPrice.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Holds the view with id yearlyPrice.
   */
  @NonNull
  public final TextView typeText;

  /**
   * Holds the view with id discountText.
   */
  @NonNull
  public final TextView detailText;

  /**
   * Holds the view with id planNote.
   */
  @NonNull
  public final TextView noteText;

  /**
   * Holds the view with id subscribeButton.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView closeButton;

  /**
   * The restore control is a TextView bound to id restoreButton.
   */
  @NonNull
  public final TextView restoreButton;

  private DetailCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout monthlyPlanCard,
      @NonNull LinearLayout yearlyPlanCard, @NonNull ProgressBar progressBar, @NonNull TextView dateText,
      @NonNull TextView typeText, @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull Button button, @NonNull ImageView closeButton, @NonNull TextView restoreButton) {
    this.rootView = rootView;
    this.monthlyPlanCard = monthlyPlanCard;
    this.yearlyPlanCard = yearlyPlanCard;
    this.progressBar = progressBar;
    this.dateText = dateText;
    this.typeText = typeText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.button = button;
    this.closeButton = closeButton;
    this.restoreButton = restoreButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so layout params come from the parent; with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its search, so when a view is missing the break leaves id at
    // that view. For example, if only planNote is absent, the plan cards and prices were found and
    // the message names planNote.
    missingId: {
      id = R.id.monthlyPlanCard;
      LinearLayout monthlyPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanCard == null) {
        break missingId;
      }

      id = R.id.yearlyPlanCard;
      LinearLayout yearlyPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      // From here on, field names and resource names differ: the text view found under
      // monthlyPrice is stored as dateText, and the lookups below follow the same kind of mapping.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.planNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top view is another
      // type.
      return new DetailCardBinding((LinearLayout) rootView, monthlyPlanCard, yearlyPlanCard, progressBar,
          dateText, typeText, detailText, noteText, button, closeButton, restoreButton);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
