/*
 * Holds the views of an inflated timetable screen as fields, including two nested bindings for
 * included layouts. inflate creates the view tree and passes it to bind. bind looks up each
 * required child in a fixed order, wraps the two included roots in their own bindings, and builds
 * the instance only if all eight views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/app_bar_form.xml: a stop's timetable: route header, day picker, favourite button, first and last times, the list and its empty state.
 */
public final class AppBarFormBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included view with id loadingState; its root must be a Toolbar holding
   * the route icon, number and title.
   */
  @NonNull
  public final FooterBinding loadingState;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding over the included view with id summaryPanel, giving the icon, title, subtitle
   * and action button of a state panel.
   */
  @NonNull
  public final HeaderBinding summaryPanel;

  private AppBarFormBinding(@NonNull LinearLayout rootView, @NonNull FooterBinding loadingState, @NonNull Spinner spinner, @NonNull ImageButton button, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull HeaderBinding summaryPanel) {
    this.rootView = rootView;
    this.loadingState = loadingState;
    this.spinner = spinner;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.summaryPanel = summaryPanel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.app_bar_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.loadingState;
      View loadingStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateRoot == null) {
        break missingId;
      }
      // FooterBinding.bind does its own lookups and throws with its own missing id, such as
      // routeTitle, before the remaining views here are searched.
      FooterBinding loadingState = FooterBinding.bind(loadingStateRoot);

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.summaryPanel;
      View summaryPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanelRoot == null) {
        break missingId;
      }
      HeaderBinding summaryPanel = HeaderBinding.bind(summaryPanelRoot);

      // The root is cast to LinearLayout, so a layout whose top view is another type fails here
      // with a ClassCastException.
      return new AppBarFormBinding((LinearLayout) rootView, loadingState, spinner, button, titleText, subtitleText, recyclerView, progressBar, summaryPanel);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
