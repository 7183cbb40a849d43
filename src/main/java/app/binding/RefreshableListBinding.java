/*
 * Holds the views of the route_list layout under a LinearLayout root: a nested SearchBarBinding, a
 * SwipeRefreshLayout and a RecyclerView. bind finds the three children in order, wrapping the
 * first in its own binding. It throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/route_list.xml
 */
public final class RefreshableListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named emptyState here, but found under the ID routeSearchBar and wrapped by
   * SearchBarBinding.bind.
   */
  @NonNull
  public final SearchBarBinding emptyState;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private RefreshableListBinding(@NonNull LinearLayout rootView, @NonNull SearchBarBinding emptyState, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if it is absent the exception names routeSearchBar, no matter which
      // other views exist.
      id = R.id.routeSearchBar;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Runs before the refresh layout lookup, so a failure inside SearchBarBinding.bind is raised
      // ahead of any missing ID below.
      SearchBarBinding emptyState = SearchBarBinding.bind(emptyStateView);

      id = R.id.routeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Looked up from the root, not from refreshLayout, so it is found wherever it sits among the
      // root's descendants.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RefreshableListBinding((LinearLayout) rootView, emptyState, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
