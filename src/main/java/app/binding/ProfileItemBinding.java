package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a profile row. All seventeen fields are non-null after bind.
 */
public final class ProfileItemBinding {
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
     * There are eighteen positional arguments with many repeated TextView and LinearLayout types.
     * A misordered call compiles but swaps views.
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
     * The root must be a LinearLayout. Each lookup depends on the previous one being non-null, and
     * the first null one throws.
     */
    public static ProfileItemBinding bind(View view) {
        int i = 2131296442;
        // Both divider lookups are kept as plain Views with no cast.
        View view1 = ViewBindings.findChildViewById(view, 2131296442);
        if (view1 != null) {
            i = 2131296443;
            View view2 = ViewBindings.findChildViewById(view, 2131296443);
            if (view2 != null) {
                i = 2131296519;
                ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, 2131296519);
                if (imageView1 != null) {
                    i = 2131296526;
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131296526);
                    if (imageView2 != null) {
                        i = 2131296569;
                        TextView textView1 = (TextView)ViewBindings.findChildViewById(view, 2131296569);
                        if (textView1 != null) {
                            i = 2131296570;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131296570);
                            if (textView2 != null) {
                                i = 2131296571;
                                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131296571);
                                if (textView3 != null) {
                                    i = 2131296577;
                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131296577);
                                    if (textView4 != null) {
                                        i = 2131296594;
                                        LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296594);
                                        if (linearLayout1 != null) {
                                            i = 2131296863;
                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2131296863);
                                            if (textView5 != null) {
                                                i = 2131296872;
                                                TextView textView6 = (TextView)ViewBindings.findChildViewById(view, 2131296872);
                                                if (textView6 != null) {
                                                    i = 2131296873;
                                                    TextView textView7 = (TextView)ViewBindings.findChildViewById(view, 2131296873);
                                                    if (textView7 != null) {
                                                        i = 2131296887;
                                                        TextView textView8 = (TextView)ViewBindings.findChildViewById(view, 2131296887);
                                                        if (textView8 != null) {
                                                            i = 2131296908;
                                                            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296908);
                                                            if (linearLayout2 != null) {
                                                                i = 2131296910;
                                                                RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, 2131296910);
                                                                if (relativeLayout != null) {
                                                                    i = 2131296918;
                                                                    LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296918);
                                                                    if (linearLayout3 != null) {
                                                                        i = 2131296927;
                                                                        LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296927);
                                                                        if (linearLayout4 != null)
                                                                            return new ProfileItemBinding((LinearLayout)view, view1, view2, imageView1, imageView2, textView1, textView2, textView3, textView4, linearLayout1, textView5, textView6, textView7, textView8, linearLayout2, relativeLayout, linearLayout3, linearLayout4);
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
        // i holds the id of whichever lookup returned null, so the message names that view.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * There is no parentless overload here. parent must be non-null when attachToParent is true.
     */
    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131493052, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
