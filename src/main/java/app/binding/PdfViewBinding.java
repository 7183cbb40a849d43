/*
 * Binds a screen with a RelativeLayout root that holds a button, a PDFView and a progress bar.
 * inflate builds the layout and delegates to bind. bind checks the three children in order and
 * throws naming the first absent id. Otherwise it returns an instance whose container field is the
 * root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewBinding {
  /**
   * The view bind received, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a separate child: bind sets it to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  private PdfViewBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.container = container;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's own top view.
    View root = inflater.inflate(2131492934, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // A missing child leaves id at its value and skips to the error path.
      id = 2131296369;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296699;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The main screen binding uses the same progress bar id; each lookup is limited to its own
      // root, so the two do not collide.
      id = 2131296710;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast here, not found by id; a root that is not a RelativeLayout throws ClassCastException,
      // and only after the three lookups succeed.
      RelativeLayout container = (RelativeLayout) rootView;

      // rootView and container receive the same object.
      return new PdfViewBinding((RelativeLayout) rootView, button, pdfView, progressBar, container);
    }
    // Example: if the PDFView is missing, id holds 2131296699 and that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
