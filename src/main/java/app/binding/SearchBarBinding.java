/*
 * Holds typed references to a search bar's views: a search button, a hint text, an input field and
 * an add button, under a LinearLayout root. inflate builds the bar from route_search_bar and
 * passes it to bind. bind finds each child by id and returns a binding with all four, or throws
 * naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/route_search_bar.xml
 */
public final class SearchBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton addButton;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull Button searchButton, @NonNull TextView hintText, @NonNull EditText searchInput, @NonNull ImageButton addButton) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.hintText = hintText;
    this.searchInput = searchInput;
    this.addButton = addButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The bar is inflated against the parent without attaching, so it gets the parent's layout
    // params; it is then added only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.route_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; id then still holds that view's id
    // for the message below.
    missingId: {
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws here after all four
      // lookups have passed.
      return new SearchBarBinding((LinearLayout) rootView, searchButton, hintText, searchInput, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
