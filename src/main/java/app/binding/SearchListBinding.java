/*
 * Binds the search_list tree: an image, a list, a progress bar, a search field, a toolbar and an
 * included header row. The header row is located by ID and then bound with ButtonRowBinding.bind,
 * so its four views are checked below that row's root. Any missing view, at either level, ends
 * bind with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final EditText searchEdit;

  @NonNull public final Toolbar toolbar;

  /**
   * Built by ButtonRowBinding.bind from the view under the headerBinding ID, so it holds the
   * actionButton, iconImage, subtitleText and titleText of that row.
   */
  public final ButtonRowBinding headerBinding;

  private SearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull EditText searchEdit, @NonNull Toolbar toolbar,
      @NonNull ButtonRowBinding headerBinding) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
    this.headerBinding = headerBinding;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      // This finds only the included row's root; the nested bind below runs a second search
      // starting from that root.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // ButtonRowBinding.bind throws on its own missing IDs and casts the row root to
      // LinearLayout, so either failure leaves here before the toolbar lookup; a header lacking
      // actionButton throws naming actionButton even if toolbar is also missing.
      ButtonRowBinding headerBinding1 = ButtonRowBinding.bind(headerBinding);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The search_list root is cast to LinearLayout only after all six lookups succeed.
      return new SearchListBinding((LinearLayout) rootView, imageView, recyclerView, progressBar,
          searchEdit, toolbar, headerBinding1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
