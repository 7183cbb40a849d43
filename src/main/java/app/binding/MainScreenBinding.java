/*
 * Gives typed access to a main screen layout: an app bar, two buttons, a direction spinner, a
 * stops list, a map view, a progress bar, several containers, and two included sections wrapped in
 * their own binding classes. inflate builds the layout from its resource and hands the root to
 * bind. bind resolves thirteen ids in order. For each included section it first finds the included
 * view by id, then passes that view to the section's own bind, and whatever that nested bind
 * throws passes straight out of this method. Every field is final and is set only when all lookups
 * succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnSheet;

  @NonNull
  public final RecyclerView recyclerStops;

  /**
   * This class only finds the map view; it forwards no lifecycle calls to it, so whoever holds the
   * binding has to drive them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerDirection;

  @NonNull
  public final LinearLayout layoutDirection;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Stores the binding of an included section, built in bind from the view found by its id, not
   * the raw view.
   */
  @NonNull
  public final HeaderBinding layoutNoPredictions;

  @NonNull
  public final LinearLayout detailsPanel;

  /**
   * Second included section, wrapped in bind by FooterBinding.bind.
   */
  @NonNull
  public final FooterBinding layoutRouteHeader;

  /**
   * Private; the two nested bindings arrive here already bound.
   */
  private MainScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull AppBarLayout appBar,
      @NonNull Button btnFavorite, @NonNull Button btnSheet, @NonNull RecyclerView recyclerStops,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar, @NonNull Spinner spinnerDirection,
      @NonNull LinearLayout layoutDirection, @NonNull LinearLayout bottomSheet,
      @NonNull HeaderBinding layoutNoPredictions, @NonNull LinearLayout detailsPanel,
      @NonNull FooterBinding layoutRouteHeader) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.appBar = appBar;
    this.btnFavorite = btnFavorite;
    this.btnSheet = btnSheet;
    this.recyclerStops = recyclerStops;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.spinnerDirection = spinnerDirection;
    this.layoutDirection = layoutDirection;
    this.bottomSheet = bottomSheet;
    this.layoutNoPredictions = layoutNoPredictions;
    this.detailsPanel = detailsPanel;
    this.layoutRouteHeader = layoutRouteHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is this layout's own top view.
    View root = inflater.inflate(2131492904, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in ascending id order; the first absent one ends the block with id left at its
      // value.
      id = 2131296335;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131296346;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296370;
      Button btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = 2131296375;
      Button btnSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnSheet == null) {
        break missingId;
      }

      id = 2131296599;
      RecyclerView recyclerStops = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStops == null) {
        break missingId;
      }

      id = 2131296602;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131296710;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131296778;
      Spinner spinnerDirection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDirection == null) {
        break missingId;
      }

      id = 2131296898;
      LinearLayout layoutDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirection == null) {
        break missingId;
      }

      id = 2131296899;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = 2131296905;
      // Kept as a plain View because only its binding is stored; the null check has to pass before
      // HeaderBinding.bind is called on it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the section's own bind surfaces
      // before detailsPanel or the footer view are checked, and it does not go through this
      // method's error path.
      HeaderBinding layoutNoPredictions = HeaderBinding.bind(header);

      id = 2131296922;
      LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = 2131296930;
      // Same pattern as the header: find the included root, check it, then bind it.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any failure inside FooterBinding.bind propagates as is, without the id naming done below.
      FooterBinding layoutRouteHeader = FooterBinding.bind(footer);

      // All arguments are non-null by now; the root cast is the last check.
      return new MainScreenBinding((LinearLayout) rootView, frameContainer, appBar, btnFavorite,
          btnSheet, recyclerStops, mapView, progressBar, spinnerDirection, layoutDirection,
          bottomSheet, layoutNoPredictions, detailsPanel, layoutRouteHeader);
    }
    // Example: if the spinner is missing, id still holds 2131296778, and that resource is named,
    // even though later ids were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
