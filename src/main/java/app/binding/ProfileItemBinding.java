/*
 * Binds an inflated tree rooted in a LinearLayout to seventeen child references: two plain views,
 * two images, eight text views, four LinearLayouts and a RelativeLayout. The single inflate
 * overload takes a parent, inflates the layout resource and passes the root to bind. bind looks up
 * the seventeen ids in a fixed order, setting id before each one. It constructs the object only
 * after all have been found; the first absent view ends the chain with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileItemBinding {
    /**
     * This is the same object as the view handed to bind, cast to LinearLayout, and getRoot
     * returns it.
     */
    private final LinearLayout rootView;

    public final View dividerBottom;

    public final LinearLayout actionsLayout;

    public final ImageView avatar;

    public final TextView countText;

    public final TextView emailText;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView addressText;

    public final View dividerTop;

    public final RelativeLayout overlayLayout;

    public final LinearLayout detailsLayout;

    public final TextView dateText;

    public final LinearLayout leftLayout;

    public final ImageView badge;

    public final TextView phoneText;

    public final TextView extraText;

    public final LinearLayout rightLayout;

    /**
     * There are eighteen parameters, in an order unlike the field declarations. With eight
     * TextViews and four LinearLayouts among them, bind's positional call must match this list,
     * because a transposition compiles and silently swaps fields.
     */
    private ProfileItemBinding(LinearLayout rootView, View dividerTop, View dividerBottom, ImageView avatar, ImageView badge, TextView nameText, TextView emailText, TextView phoneText, TextView addressText, LinearLayout detailsLayout, TextView statusText, TextView dateText, TextView countText, TextView extraText, LinearLayout actionsLayout, RelativeLayout overlayLayout, LinearLayout leftLayout, LinearLayout rightLayout) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.detailsLayout = detailsLayout;
        this.statusText = statusText;
        this.dateText = dateText;
        this.countText = countText;
        this.extraText = extraText;
        this.actionsLayout = actionsLayout;
        this.overlayLayout = overlayLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Precondition: view is the root of this layout and is a LinearLayout. The cast in the return
     * checks that only once every lookup has passed. Lookups search view's descendants and never
     * view itself.
     */
    public static ProfileItemBinding bind(View view) {
        int id = 2131296442;
        // Both divider lookups are kept as plain Views.
        View dividerTop = ViewBindings.findChildViewById(view, 2131296442);
        if (dividerTop != null) {
            id = 2131296443;
            View dividerBottom = ViewBindings.findChildViewById(view, 2131296443);
            if (dividerBottom != null) {
                id = 2131296519;
                // A typed lookup casts the found view to the assignment's type. A different class
                // at this id throws ClassCastException here, not the NullPointerException at the
                // end.
                ImageView avatar = ViewBindings.findChildViewById(view, 2131296519);
                if (avatar != null) {
                    id = 2131296526;
                    ImageView badge = ViewBindings.findChildViewById(view, 2131296526);
                    if (badge != null) {
                        id = 2131296569;
                        TextView nameText = ViewBindings.findChildViewById(view, 2131296569);
                        if (nameText != null) {
                            id = 2131296570;
                            TextView emailText = ViewBindings.findChildViewById(view, 2131296570);
                            if (emailText != null) {
                                id = 2131296571;
                                TextView phoneText = ViewBindings.findChildViewById(view, 2131296571);
                                if (phoneText != null) {
                                    id = 2131296577;
                                    TextView addressText = ViewBindings.findChildViewById(view, 2131296577);
                                    if (addressText != null) {
                                        // Example: dividerTop through addressText found,
                                        // detailsLayout absent: id was last set to 2131296594, the
                                        // chain exits, and getResourceName receives that value.
                                        id = 2131296594;
                                        LinearLayout detailsLayout = ViewBindings.findChildViewById(view, 2131296594);
                                        if (detailsLayout != null) {
                                            id = 2131296863;
                                            TextView statusText = ViewBindings.findChildViewById(view, 2131296863);
                                            if (statusText != null) {
                                                id = 2131296872;
                                                TextView dateText = ViewBindings.findChildViewById(view, 2131296872);
                                                if (dateText != null) {
                                                    id = 2131296873;
                                                    TextView countText = ViewBindings.findChildViewById(view, 2131296873);
                                                    if (countText != null) {
                                                        id = 2131296887;
                                                        TextView extraText = ViewBindings.findChildViewById(view, 2131296887);
                                                        if (extraText != null) {
                                                            id = 2131296908;
                                                            LinearLayout actionsLayout = ViewBindings.findChildViewById(view, 2131296908);
                                                            if (actionsLayout != null) {
                                                                id = 2131296910;
                                                                RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, 2131296910);
                                                                if (overlayLayout != null) {
                                                                    id = 2131296918;
                                                                    LinearLayout leftLayout = ViewBindings.findChildViewById(view, 2131296918);
                                                                    if (leftLayout != null) {
                                                                        id = 2131296927;
                                                                        LinearLayout rightLayout = ViewBindings.findChildViewById(view, 2131296927);
                                                                        // This is the final check. Passing it means all
                                                                        // seventeen references are non-null when the
                                                                        // constructor runs.
                                                                        if (rightLayout != null)
                                                                            return new ProfileItemBinding((LinearLayout)view, dividerTop, dividerBottom, avatar, badge, nameText, emailText, phoneText, addressText, detailsLayout, statusText, dateText, countText, extraText, actionsLayout, overlayLayout, leftLayout, rightLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of whichever lookup returned null, so the message names that view.
        String missingId = view.getResources().getResourceName(id);
        // Only the first absent view in lookup order is named. Any later absent views are not
        // reported until this one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, comes back for bind. parent
        // supplies layout params and receives the root through addView only when attachToParent is
        // set.
        View view = inflater.inflate(2131493052, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the very view that was passed to bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
