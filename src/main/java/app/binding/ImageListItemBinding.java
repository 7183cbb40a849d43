/*
 * Holds typed references to the four children of an image list item layout: two image views, a
 * recycler view and a relative layout. Its only inflate takes an explicit parent and attach flag,
 * then hands the new root to bind. bind checks the children in order and throws on the first one
 * that is absent, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ImageListItemBinding {
  /**
   * The same object bind was given, seen as the LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout container;

  private ImageListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is this layout's own top view, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(2131493053, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131296516;
      // A null result leaves id at this value and jumps to the error path; the later lookups do
      // not run.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296517;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296598;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296849;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root of the wrong type
      // that also lacks a child reports the missing child first.
      return new ImageListItemBinding((LinearLayout) rootView, firstImage, secondImage,
          recyclerView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
