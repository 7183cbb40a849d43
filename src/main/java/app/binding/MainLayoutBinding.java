/*
 * Binds the main_layout tree: an app bar, a fragment container and two included layouts, each
 * wrapped by its own binding class. bind finds each included root by ID and hands it to
 * IncludedRowBinding.bind or IncludedToolbarBinding.bind, storing the nested bindings as fields.
 * The root serves twice, as the returned root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class MainLayoutBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the view found under the headerRow ID; toolbarBinding likewise wraps the
   * view under the toolbar ID.
   */
  public final IncludedRowBinding headerBinding;

  public final IncludedToolbarBinding toolbarBinding;

  public final LinearLayout contentLayout;

  private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout fragmentContainer, @NonNull IncludedRowBinding headerBinding,
      @NonNull IncludedToolbarBinding toolbarBinding, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.headerBinding = headerBinding;
    this.toolbarBinding = toolbarBinding;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every ID is present.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerRow;
      // Only the included view's root is located here; what it must contain is left to
      // IncludedRowBinding.bind, and any exception from that call leaves this method without
      // reaching the toolbar lookup.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      IncludedRowBinding headerBinding1 = IncludedRowBinding.bind(headerBinding);

      id = R.id.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IncludedToolbarBinding toolbarBinding1 = IncludedToolbarBinding.bind(toolbarBinding);

      // contentLayout is passed twice, as the root and as the contentLayout field, so both fields
      // reference one object.
      return new MainLayoutBinding(contentLayout, appBar, fragmentContainer,
          headerBinding1, toolbarBinding1, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
