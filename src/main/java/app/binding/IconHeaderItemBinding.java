/*
 * Holds the views of the icon_header_item layout: a LinearLayout root with a text child and an
 * image child. inflate creates the tree, and bind looks up each child by ID in a fixed order. bind
 * stops at the first child that is absent; otherwise it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/icon_header_item.xml
 */
public final class IconHeaderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * Found under the ID headerIcon, not under a name matching this field.
   */
  @NonNull
  public final ImageView icon;

  private IconHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.icon = icon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the failure message stays in step. For example, if
      // headerText is found but headerIcon is not, the exception names headerIcon.
      id = R.id.headerIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new IconHeaderItemBinding((LinearLayout) rootView, headerText, icon);
    }
    // getResourceName turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
