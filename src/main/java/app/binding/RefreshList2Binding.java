/*
 * Binds a pull-to-refresh list screen: a LinearLayout root, a frame, an app bar, a recycler view,
 * a SwipeRefreshLayout, and two included sections wrapped in HeaderBinding and EmptyStateBinding.
 * inflate creates the layout and calls bind. bind first stores the root as the container field. It
 * then resolves six ids in order, binds the two included roots through their own classes, and
 * throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class RefreshList2Binding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HeaderBinding header;

  /**
   * Binding for an included section, built from the view found under its id.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  private RefreshList2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull HeaderBinding header, @NonNull EmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.header = header;
    this.emptyState = emptyState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached, so root is this layout's own top view.
    View root = inflater.inflate(2131492933, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshList2Binding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if children are also missing.
      LinearLayout container = (LinearLayout) rootView;

      // The frame, app bar, recycler and header ids match those in the main screen binding; each
      // is resolved only within this root.
      id = 2131296335;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296346;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296599;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296802;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296905;
      // The included header root must be present before its own binding is built.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // An exception from HeaderBinding.bind propagates directly and stops the remaining lookups.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = 2131296930;
      // The main screen binding wraps the view with this same id as FooterBinding; here it becomes
      // an EmptyStateBinding, so each class expects whatever layout its own root includes.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

      // rootView and container both receive the root passed in.
      return new RefreshList2Binding((LinearLayout) rootView, container, contentFrame, appBar,
          recyclerView, refreshLayout, headerBinding, emptyStateBinding);
    }
    // Example: if refreshLayout is missing, id still holds 2131296802, and that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
