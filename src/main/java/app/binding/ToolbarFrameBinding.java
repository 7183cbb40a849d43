/*
 * Binds the toolbar_frame tree: an app bar, a fragment container, and a RelativeLayout content
 * area with a button, an icon, a title text and a divider. inflate creates the tree and passes its
 * root to bind, which also accepts a root built elsewhere. bind resolves seven IDs in order and
 * throws a NullPointerException naming the first absent one, so the binding is built only when all
 * resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ToolbarFrameBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Filled from the confirmButton ID; iconImage comes from rowIcon, titleText from frameTitleText
   * and contentLayout from frameContentLayout.
   */
  @NonNull public final Button actionButton;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final FrameLayout fragmentContainer;

  @NonNull public final ImageView iconImage;

  /**
   * Typed as plain View, so any widget class under the dividerView ID satisfies the lookup.
   */
  @NonNull public final View dividerView;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final TextView titleText;

  private ToolbarFrameBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView iconImage, @NonNull View dividerView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.toolbar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding bind(@NonNull View rootView) {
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

      id = R.id.confirmButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.rowIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.frameTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.frameContentLayout;
      // The lookup result is declared as RelativeLayout, so a view of another class under this ID
      // fails at the assignment with ClassCastException rather than the missing-ID message.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ToolbarFrameBinding((LinearLayout) rootView, actionButton, appBar,
          fragmentContainer, iconImage, dividerView, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
