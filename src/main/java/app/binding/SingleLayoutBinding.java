/*
 * Wraps a LinearLayout root with no child lookups; rootView and contentLayout end up as the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class SingleLayoutBinding {
  @NonNull private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  private SingleLayoutBinding(@NonNull LinearLayout rootView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView; a non-LinearLayout root
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
