package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Unlike the other bindings, the root here is a RelativeLayout. A LinearLayout root would fail the
 * cast in bind.
 */
public final class LoadingItemBinding {
    private final RelativeLayout rootView;

    public final Button startButton;

    public final TextView countText;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final TextView permissionText;

    public final TextView timeText;

    public final TextView sloganText;

    /**
     * Four TextView arguments in a row; swapping any two compiles silently.
     */
    private LoadingItemBinding(RelativeLayout rootView, Button actionButton, ImageView icon, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.startButton = actionButton;
        this.icon = icon;
        this.sloganText = titleText;
        this.permissionText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.progressBar = progressBar;
    }

    /**
     * The root must be a RelativeLayout. The first null lookup stops the chain and throws with its
     * id.
     */
    public static LoadingItemBinding bind(View view) {
        int i = 2131296372;
        Button button = (Button)ViewBindings.findChildViewById(view, 2131296372);
        if (button != null) {
            i = 2131296522;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296522);
            if (imageView != null) {
                i = 2131296546;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view, 2131296546);
                if (textView1 != null) {
                    i = 2131296552;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131296552);
                    if (textView2 != null) {
                        i = 2131296555;
                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131296555);
                        if (textView3 != null) {
                            i = 2131296561;
                            TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131296561);
                            if (textView4 != null) {
                                i = 2131296710;
                                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131296710);
                                if (progressBar != null)
                                    return new LoadingItemBinding((RelativeLayout)view, button, imageView, textView1, textView2, textView3, textView4, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that returned null, and its resource name goes into
        // the message.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Returns a detached root that the caller must add to a hierarchy.
     */
    public static LoadingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so layout params come from parent, then adds the view by hand. A null
     * parent with attachToParent set to true throws.
     */
    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492903, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
