/*
 * Binds an inflated tree rooted in a RelativeLayout, holding seven children: a button, an image,
 * four text views and a progress bar. The no-parent inflate overload forwards to the
 * three-argument one, which inflates the layout resource and passes its root to bind. bind tries
 * the seven ids in a fixed order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first absent id.
 */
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
     * Four TextView parameters sit together. bind's call must keep the order sloganText,
     * permissionText, timeText, countText, or two fields would silently swap.
     */
    private LoadingItemBinding(RelativeLayout rootView, Button startButton, ImageView icon, TextView sloganText, TextView permissionText, TextView timeText, TextView countText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.icon = icon;
        this.sloganText = sloganText;
        this.permissionText = permissionText;
        this.timeText = timeText;
        this.countText = countText;
        this.progressBar = progressBar;
    }

    public static LoadingItemBinding bind(View view) {
        // Example: startButton and icon found, sloganText absent: id was set to 2131296546 just
        // before that lookup, so the chain exits with that value.
        int id = 2131296372;
        Button startButton = ViewBindings.findChildViewById(view, 2131296372);
        if (startButton != null) {
            id = 2131296522;
            ImageView icon = ViewBindings.findChildViewById(view, 2131296522);
            if (icon != null) {
                id = 2131296546;
                TextView sloganText = ViewBindings.findChildViewById(view, 2131296546);
                if (sloganText != null) {
                    id = 2131296552;
                    TextView permissionText = ViewBindings.findChildViewById(view, 2131296552);
                    if (permissionText != null) {
                        id = 2131296555;
                        TextView timeText = ViewBindings.findChildViewById(view, 2131296555);
                        if (timeText != null) {
                            id = 2131296561;
                            TextView countText = ViewBindings.findChildViewById(view, 2131296561);
                            if (countText != null) {
                                id = 2131296710;
                                // A view at this id that is not a ProgressBar fails with
                                // ClassCastException at the assignment rather than reaching the
                                // NullPointerException below.
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131296710);
                                // The cast of view to RelativeLayout happens only in this return.
                                // A root of another type therefore throws ClassCastException after
                                // all seven lookups have passed.
                                if (progressBar != null)
                                    return new LoadingItemBinding((RelativeLayout)view, startButton, icon, sloganText, permissionText, timeText, countText, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, and its resource name goes into
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so inflate gets null: root layout params from the layout are not
        // applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the new root rather than parent.
        // Attachment is left to the addView below.
        View view = inflater.inflate(2131492903, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
