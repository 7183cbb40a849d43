/*
 * Binds a screen tree rooted in a LinearLayout to nineteen references: eighteen child views, plus
 * one HeaderBinding built over an included child. Either inflate overload creates the tree from a
 * layout resource and forwards its root to bind. bind walks the lookups in one fixed sequence and
 * stores each expected id in id before trying it. It calls the private constructor only when all
 * of them succeed. Any null ends the chain and falls through to a single NullPointerException, so
 * callers get either a complete binding or an exception, never a partial object.
 */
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

public final class ListScreenBinding {
    /**
     * This is the same object as the view given to bind after its cast to LinearLayout. Outside
     * code reads it only through getRoot.
     */
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final Button earlierButton;

    public final Button planButton;

    /**
     * Holds a HeaderBinding rather than a view. The included child view itself is not kept in any
     * field of this class.
     */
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
     * There are twenty parameters, and several share a type: four Buttons, two ImageViews, three
     * TextViews and four LinearLayouts besides rootView. bind passes them by position, so its
     * argument list must follow this order exactly, or fields swap without a compile error.
     */
    private ListScreenBinding(LinearLayout rootView, FrameLayout container, Button earlierButton, Button laterButton, Button timeText, Button planButton, ImageView swapButton, ImageView resetTimeButton, TextView fromAddressText, TextView toAddressText, TextView timeShortText, RecyclerView itineraryList, ProgressBar progressBar, View emptyView, HeaderBinding messageLayout, LinearLayout fromAddressLayout, LinearLayout toAddressLayout, LinearLayout footerLayout, Toolbar toolbar, LinearLayout statusLayout) {
        this.rootView = rootView;
        this.container = container;
        this.earlierButton = earlierButton;
        this.laterButton = laterButton;
        this.timeText = timeText;
        this.planButton = planButton;
        this.swapButton = swapButton;
        this.resetTimeButton = resetTimeButton;
        this.fromAddressText = fromAddressText;
        this.toAddressText = toAddressText;
        this.timeShortText = timeShortText;
        this.itineraryList = itineraryList;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.messageLayout = messageLayout;
        this.fromAddressLayout = fromAddressLayout;
        this.toAddressLayout = toAddressLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
    }

    /**
     * Precondition: view is the root of this layout and a LinearLayout. The cast in the return
     * throws ClassCastException otherwise, but only after every lookup has passed.
     * findChildViewById searches below view and never matches view itself.
     */
    public static ListScreenBinding bind(View view) {
        // Declared ahead of the chain, it is assigned only just before the nested bind and is not
        // used after it.
        View messageView;
        // Each id assignment comes before its lookup so that on a null, id still names that
        // lookup. Example: container and earlierButton found, laterButton absent: the chain exits
        // with id equal to 2131296382, and that resource name ends the message.
        int id = 2131296335;
        // A lookup returns the match cast to the assignment's type. A view of another class at
        // that id throws ClassCastException here, not the NullPointerException at the end.
        FrameLayout container = ViewBindings.findChildViewById(view, 2131296335);
        if (container != null) {
            id = 2131296371;
            Button earlierButton = ViewBindings.findChildViewById(view, 2131296371);
            if (earlierButton != null) {
                id = 2131296382;
                Button laterButton = ViewBindings.findChildViewById(view, 2131296382);
                if (laterButton != null) {
                    id = 2131296383;
                    Button timeText = ViewBindings.findChildViewById(view, 2131296383);
                    if (timeText != null) {
                        id = 2131296386;
                        Button planButton = ViewBindings.findChildViewById(view, 2131296386);
                        if (planButton != null) {
                            id = 2131296529;
                            ImageView swapButton = ViewBindings.findChildViewById(view, 2131296529);
                            if (swapButton != null) {
                                id = 2131296532;
                                ImageView resetTimeButton = ViewBindings.findChildViewById(view, 2131296532);
                                if (resetTimeButton != null) {
                                    id = 2131296551;
                                    TextView fromAddressText = ViewBindings.findChildViewById(view, 2131296551);
                                    if (fromAddressText != null) {
                                        id = 2131296580;
                                        TextView toAddressText = ViewBindings.findChildViewById(view, 2131296580);
                                        if (toAddressText != null) {
                                            id = 2131296581;
                                            TextView timeShortText = ViewBindings.findChildViewById(view, 2131296581);
                                            if (timeShortText != null) {
                                                id = 2131296599;
                                                // The RecyclerView is only located here; this class
                                                // sets no adapter or layout manager on it.
                                                RecyclerView itineraryList = ViewBindings.findChildViewById(view, 2131296599);
                                                if (itineraryList != null) {
                                                    id = 2131296710;
                                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131296710);
                                                    if (progressBar != null) {
                                                        id = 2131296904;
                                                        // This one is kept as a plain View, so any view type
                                                        // is accepted here.
                                                        View emptyView = ViewBindings.findChildViewById(view, 2131296904);
                                                        if (emptyView != null) {
                                                            id = 2131296905;
                                                            messageView = ViewBindings.findChildViewById(view, 2131296905);
                                                            if (messageView != null) {
                                                                // After this call messageView is no longer
                                                                // referenced; only the HeaderBinding result is
                                                                // stored.
                                                                HeaderBinding messageLayout = HeaderBinding.bind(messageView);
                                                                // id is set only after the nested bind. A failure
                                                                // inside HeaderBinding reports that binding's id,
                                                                // not one from this layout.
                                                                id = 2131296906;
                                                                LinearLayout fromAddressLayout = ViewBindings.findChildViewById(view, 2131296906);
                                                                if (fromAddressLayout != null) {
                                                                    id = 2131296928;
                                                                    LinearLayout toAddressLayout = ViewBindings.findChildViewById(view, 2131296928);
                                                                    if (toAddressLayout != null) {
                                                                        id = 2131296929;
                                                                        LinearLayout footerLayout = ViewBindings.findChildViewById(view, 2131296929);
                                                                        if (footerLayout != null) {
                                                                            id = 2131296930;
                                                                            Toolbar toolbar = ViewBindings.findChildViewById(view, 2131296930);
                                                                            if (toolbar != null) {
                                                                                id = 2131296933;
                                                                                LinearLayout statusLayout = ViewBindings.findChildViewById(view, 2131296933);
                                                                                // This is the last lookup. Reaching the return means
                                                                                // all eighteen views were found and the nested bind
                                                                                // returned normally.
                                                                                if (statusLayout != null)
                                                                                    return new ListScreenBinding((LinearLayout)view, container, earlierButton, laterButton, timeText, planButton, swapButton, resetTimeButton, fromAddressText, toAddressText, timeShortText, itineraryList, progressBar, emptyView, messageLayout, fromAddressLayout, toAddressLayout, footerLayout, toolbar, statusLayout);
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
        // The id left in id belongs to this layout, so the message points at the view that was absent.
        String missingId = view.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported. A second absent view surfaces
        // only once the first one exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and stays detached.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the call returns the new root, which bind requires.
        // The optional addView below provides attachment without losing that root.
        View view = inflater.inflate(2131492900, parent, false);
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
