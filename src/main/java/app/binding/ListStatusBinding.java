/*
 * Holds the views of the map_list layout under a LinearLayout root: two texts, a floating action
 * button, two inner LinearLayouts, a progress bar, a nested panel binding and a RecyclerView. bind
 * looks up the eight children in a fixed order, stops at the first missing one and throws with
 * that ID's name. Callers either inflate the layout here or hand bind a view inflated elsewhere,
 * then use the final fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for layout/map_list.xml
 */
public final class ListStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Wraps the child found under the ID statePanel; its fields come from HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding summaryPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  private ListStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull FloatingActionButton fab, @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar, @NonNull HeaderBinding summaryPanel, @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.summaryPanel = summaryPanel;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The resource inflated is map_list, so its IDs must match the lookups in bind.
    View root = inflater.inflate(R.layout.map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs carry a map prefix that the field names drop. So titleText is read from
      // mapTitleText, and the same holds for messageText, fab, footerLayout and bottomLayout.
      id = R.id.mapTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mapMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mapFab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.mapFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statePanel;
      View summaryPanelView = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanelView == null) {
        break missingId;
      }
      // The nested panel is bound before the RecyclerView lookup. So an error raised inside
      // HeaderBinding.bind surfaces even when later views are also absent.
      HeaderBinding summaryPanel = HeaderBinding.bind(summaryPanelView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.mapBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast then requires the root to be a
      // LinearLayout.
      return new ListStatusBinding((LinearLayout) rootView, titleText, messageText, fab, footerLayout, progressBar, summaryPanel, recyclerView, bottomLayout);
    }
    // id holds the ID of the first failed lookup. For example, it holds mapFab when both texts
    // exist but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
