/*
 * Binds the prediction_link_list_item layout, whose root is a TextView with no child views
 * exposed, so the holder offers only getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View binding for layout/prediction_link_list_item.xml
 */
public final class PredictionLinkListItemBinding {
  @NonNull
  private final TextView rootView;

  private PredictionLinkListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionLinkListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.prediction_link_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionLinkListItemBinding bind(@NonNull View rootView) {
    // No lookup is done, so the only failure here is a ClassCastException when the root is not a
    // TextView.
    return new PredictionLinkListItemBinding((TextView) rootView);
  }
}
