package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * View binding for the included layout/included_toolbar.xml: the toolbar is the root itself.
 */
public final class IncludedToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  private IncludedToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    // Nothing is looked up: this throws ClassCastException unless the included root is a Toolbar.
    return new IncludedToolbarBinding((Toolbar) rootView);
  }
}
