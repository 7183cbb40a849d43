/*
 * Binds an inflated dual_fab_list layout whose root is a CoordinatorLayout, exposing only the
 * primary floating button and the list. inflate creates the tree and bind finds both views,
 * throwing on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for dual_fab_list: a map container, a floating button and a list in a bottom sheet.
 */
public final class DualFabListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final RecyclerView recyclerView;

  private DualFabListBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton primaryFab,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.primaryFab = primaryFab;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns a CoordinatorLayout rather than a plain View, so callers can use coordinator features
   * on the root directly.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualFabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dual_fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualFabListBinding bind(@NonNull View rootView) {
    int id;
    // primaryFab is searched before recyclerView; if it is missing, id stays at primaryFab and the
    // list is never searched.
    missingId: {
      id = R.id.primaryFab;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout.
      return new DualFabListBinding((CoordinatorLayout) rootView, primaryFab, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
