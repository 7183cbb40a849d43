/*
 * Holds typed references to a weather row's views: a container, and texts for the temperature,
 * city, wind speed and condition, under a LinearLayout root. inflate builds the row from
 * weather_item and passes it to bind. bind looks up each child and returns a binding with all
 * five, or throws naming the first id it could not find. city comes from weatherCity and condition
 * from weatherCondition.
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
 * View binding for layout/weather_item.xml
 */
public final class WeatherItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView windSpeed;

  @NonNull
  public final TextView condition;

  private WeatherItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout weatherContainer, @NonNull TextView temperature, @NonNull TextView city, @NonNull TextView windSpeed, @NonNull TextView condition) {
    this.rootView = rootView;
    this.weatherContainer = weatherContainer;
    this.temperature = temperature;
    this.city = city;
    this.windSpeed = windSpeed;
    this.condition = condition;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but unattached gives the row that parent's layout params, and the
    // call returns the row rather than the parent. With attachToParent true the row is added
    // afterwards, so a parent must be given.
    View root = inflater.inflate(R.layout.weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so the first miss ends the block with id naming the
    // missing view.
    int id;
    missingId: {
      id = R.id.weatherContainer;
      LinearLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.weatherCity;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.windSpeed;
      TextView windSpeed = ViewBindings.findChildViewById(rootView, id);
      if (windSpeed == null) {
        break missingId;
      }

      id = R.id.weatherCondition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws after all lookups have
      // passed.
      return new WeatherItemBinding((LinearLayout) rootView, weatherContainer, temperature, city, windSpeed, condition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
