/*
 * Holds an inflated row rooted in a LinearLayout, with one image and two text views found by
 * resource id. inflate creates the tree and passes its root to bind. bind checks the three
 * children in order and throws with the resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding {
    private final LinearLayout rootView;

    public final ImageView avatar;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Both TextView parameters share a type, so bind must pass subtitleText before titleText. A
     * swapped call would compile and cross the two fields.
     */
    private ItemRowBinding(LinearLayout rootView, ImageView avatar, TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemRowBinding bind(View view) {
        int id = 2131296520;
        ImageView avatar = ViewBindings.findChildViewById(view, 2131296520);
        if (avatar != null) {
            id = 2131296861;
            TextView subtitleText = ViewBindings.findChildViewById(view, 2131296861);
            if (subtitleText != null) {
                id = 2131296875;
                TextView titleText = ViewBindings.findChildViewById(view, 2131296875);
                if (titleText != null)
                    return new ItemRowBinding((LinearLayout)view, avatar, subtitleText, titleText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. parent still provides layout params
        // before the optional addView.
        View view = inflater.inflate(2131493051, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
