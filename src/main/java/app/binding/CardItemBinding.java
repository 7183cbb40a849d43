/*
 * Wraps one inflated tree rooted in a LinearLayout and keeps direct references to five of its
 * children, each found by resource id. inflate builds the tree from a layout resource and hands
 * its root to bind. bind tries the ids in a fixed order and builds the object only when all five
 * are present. Since the private constructor is reached only from there, every view field of an
 * instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final LinearLayout content;

    public final ImageView rightIcon;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameter order differs from the field order. bind must pass arguments in exactly this
     * order, and because leftIcon/rightIcon and titleText/subtitleText share types, a swap would
     * still compile.
     */
    private CardItemBinding(LinearLayout rootView, ImageView leftIcon, ImageView rightIcon, LinearLayout content, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static CardItemBinding bind(View view) {
        int id = 2131296515;
        // Example: if this lookup succeeds and the one for 2131296526 returns null, id was already
        // set to 2131296526 and that name is reported.
        ImageView leftIcon = ViewBindings.findChildViewById(view, 2131296515);
        if (leftIcon != null) {
            id = 2131296526;
            ImageView rightIcon = ViewBindings.findChildViewById(view, 2131296526);
            if (rightIcon != null) {
                id = 2131296594;
                LinearLayout content = ViewBindings.findChildViewById(view, 2131296594);
                if (content != null) {
                    id = 2131296872;
                    TextView titleText = ViewBindings.findChildViewById(view, 2131296872);
                    if (titleText != null) {
                        id = 2131296888;
                        TextView subtitleText = ViewBindings.findChildViewById(view, 2131296888);
                        if (subtitleText != null)
                            return new CardItemBinding((LinearLayout)view, leftIcon, rightIcon, content, titleText, subtitleText);
                    }
                }
            }
        }
        // id still holds the one whose lookup returned null, so the message names that view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the new root, which is what bind needs. parent
        // still supplies layout params, and addView below attaches the root when asked.
        View view = inflater.inflate(2131493050, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
