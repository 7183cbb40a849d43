package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the list screen. The header is stored as a nested HeaderBinding rather than
 * as a plain view.
 */
public final class ListScreenBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final Button earlierButton;

    public final Button planButton;

    public final HeaderBinding messageLayout;

    public final TextView toAddressText;

    public final ImageView resetTimeButton;

    public final TextView timeShortText;

    public final LinearLayout footerLayout;

    public final LinearLayout toAddressLayout;

    public final RecyclerView itineraryList;

    public final LinearLayout statusLayout;

    public final TextView fromAddressText;

    public final Button timeText;

    public final View emptyView;

    public final ImageView swapButton;

    public final LinearLayout fromAddressLayout;

    public final Button laterButton;

    public final Toolbar toolbar;

    public final ProgressBar progressBar;

    /**
     * There are twenty positional arguments with repeated types: four Buttons, three TextViews and
     * four LinearLayouts. Order mistakes compile silently.
     */
    private ListScreenBinding(LinearLayout rootView, FrameLayout container, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, ImageView emptyIcon, ImageView errorIcon, TextView titleText, TextView messageText, TextView footerText, RecyclerView recyclerView, ProgressBar progressBar, View emptyView, HeaderBinding headerBar, LinearLayout contentLayout, LinearLayout stateLayout, LinearLayout footerLayout, Toolbar toolbar, LinearLayout statusLayout) {
        this.rootView = rootView;
        this.container = container;
        this.earlierButton = firstButton;
        this.laterButton = secondButton;
        this.timeText = thirdButton;
        this.planButton = fourthButton;
        this.swapButton = emptyIcon;
        this.resetTimeButton = errorIcon;
        this.fromAddressText = titleText;
        this.toAddressText = messageText;
        this.timeShortText = footerText;
        this.itineraryList = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.messageLayout = headerBar;
        this.fromAddressLayout = contentLayout;
        this.toAddressLayout = stateLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
    }

    /**
     * The root must be a LinearLayout. The lookups run in a fixed chain, and the first null one
     * throws with its id.
     */
    public static ListScreenBinding bind(View view) {
        // Declared outside the chain because it receives the header container before that
        // container is bound.
        View view2;
        int i = 2131296335;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131296335);
        if (frameLayout != null) {
            i = 2131296371;
            Button button1 = (Button)ViewBindings.findChildViewById(view, 2131296371);
            if (button1 != null) {
                i = 2131296382;
                Button button2 = (Button)ViewBindings.findChildViewById(view, 2131296382);
                if (button2 != null) {
                    i = 2131296383;
                    Button button3 = (Button)ViewBindings.findChildViewById(view, 2131296383);
                    if (button3 != null) {
                        i = 2131296386;
                        Button button4 = (Button)ViewBindings.findChildViewById(view, 2131296386);
                        if (button4 != null) {
                            i = 2131296529;
                            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, 2131296529);
                            if (imageView1 != null) {
                                i = 2131296532;
                                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131296532);
                                if (imageView2 != null) {
                                    i = 2131296551;
                                    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, 2131296551);
                                    if (textView1 != null) {
                                        i = 2131296580;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131296580);
                                        if (textView2 != null) {
                                            i = 2131296581;
                                            TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131296581);
                                            if (textView3 != null) {
                                                i = 2131296599;
                                                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131296599);
                                                if (recyclerView != null) {
                                                    i = 2131296710;
                                                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131296710);
                                                    if (progressBar != null) {
                                                        i = 2131296904;
                                                        // This one is kept as a plain View with no cast, so
                                                        // any view type is accepted here.
                                                        View view1 = ViewBindings.findChildViewById(view, 2131296904);
                                                        if (view1 != null) {
                                                            i = 2131296905;
                                                            view2 = ViewBindings.findChildViewById(view, 2131296905);
                                                            if (view2 != null) {
                                                                // The nested bind can throw on its own for views
                                                                // missing inside the header, before the lookups
                                                                // below run.
                                                                HeaderBinding headerBinding = HeaderBinding.bind(view2);
                                                                // i is set only after the nested bind. A failure
                                                                // inside HeaderBinding reports that binding's id,
                                                                // not one from this layout.
                                                                i = 2131296906;
                                                                LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296906);
                                                                if (linearLayout1 != null) {
                                                                    i = 2131296928;
                                                                    LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296928);
                                                                    if (linearLayout2 != null) {
                                                                        i = 2131296929;
                                                                        LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296929);
                                                                        if (linearLayout3 != null) {
                                                                            i = 2131296930;
                                                                            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131296930);
                                                                            if (toolbar != null) {
                                                                                i = 2131296933;
                                                                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296933);
                                                                                if (linearLayout4 != null)
                                                                                    return new ListScreenBinding((LinearLayout)view, frameLayout, button1, button2, button3, button4, imageView1, imageView2, textView1, textView2, textView3, recyclerView, progressBar, view1, headerBinding, linearLayout1, linearLayout2, linearLayout3, toolbar, linearLayout4);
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
            }
        }
        // The id in i belongs to this layout, so the message points at the view that was absent.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Returns a root that is not attached to anything. The caller must add it to a hierarchy.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so layout params still come from parent, then adds the view by hand. A
     * null parent with attachToParent set to true throws in addView.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492900, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
