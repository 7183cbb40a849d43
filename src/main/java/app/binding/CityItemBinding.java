/*
 * Wraps one city row, a LinearLayout with the city name and its region, resolved once by bind so
 * list code can set them directly. inflate creates the row and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/city_item.xml
 */
public final class CityItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView region;

  private CityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull TextView region) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.region = region;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attaching is done below when asked.
    View root = inflater.inflate(R.layout.city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemBinding bind(@NonNull View rootView) {
    int id;
    // If cityName is found but cityRegion is not, the block is left with id equal to cityRegion
    // and the thrown message names that view.
    missingId: {
      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The region field is bound to the view with id cityRegion.
      id = R.id.cityRegion;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      return new CityItemBinding((LinearLayout) rootView, cityName, region);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
