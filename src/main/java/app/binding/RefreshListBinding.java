/*
 * Binds an inflated tree rooted in a LinearLayout to nine child views, plus two included sections
 * each wrapped by its own binding class. The nine are a FrameLayout, an AppBarLayout, two buttons,
 * a divider view, a RecyclerView, a ProgressBar, a SwipeRefreshLayout and a footer LinearLayout.
 * The one-argument inflate passes no parent to the three-argument form, which inflates the layout
 * resource and hands the root to bind. bind resolves each id in a fixed order, reusing one local
 * for both included views. It returns only after every lookup has passed; the first absent view
 * ends the chain in one NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding {
    /**
     * rootView and contentLayout end up as the same object, because bind passes the cast view for
     * both.
     */
    private final LinearLayout rootView;

    public final AppBarLayout appBar;

    public final LinearLayout contentLayout;

    public final FrameLayout container;

    public final Button firstButton;

    public final Button secondButton;

    public final HeaderBinding headerBar;

    public final LinearLayout footer;

    public final SingleLayoutBinding emptyState;

    public final View divider;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final ProgressBar progressBar;

    /**
     * rootView and contentLayout are adjacent LinearLayout parameters. bind passes the same view
     * for each, so their relative order matters only if one of them changes.
     */
    private RefreshListBinding(LinearLayout rootView, LinearLayout contentLayout, FrameLayout container, AppBarLayout appBar, Button firstButton, Button secondButton, View divider, RecyclerView recyclerView, SingleLayoutBinding emptyState, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, LinearLayout footer, HeaderBinding headerBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.footer = footer;
        this.headerBar = headerBar;
    }

    /**
     * Precondition: view is a LinearLayout. The cast on the first line runs before any lookup, so
     * a wrong root type throws ClassCastException at once, unlike the other bindings here, where
     * the cast comes last.
     */
    public static RefreshListBinding bind(View view) {
        // This local is shared by both included-view lookups. Its first value has already gone to
        // SingleLayoutBinding.bind before the second lookup overwrites it.
        View includedView;
        // The root view also serves as the content layout.
        LinearLayout contentLayout = (LinearLayout)view;
        // id tracks the id of the lookup being tried, so the message names it if that lookup is
        // null.
        int id = 2131296335;
        // Example: container, appBar and firstButton found, secondButton absent: id was set to
        // 2131296385 before that lookup, so that resource name appears in the message.
        FrameLayout container = ViewBindings.findChildViewById(view, 2131296335);
        if (container != null) {
            id = 2131296346;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, 2131296346);
            if (appBar != null) {
                id = 2131296370;
                Button firstButton = ViewBindings.findChildViewById(view, 2131296370);
                if (firstButton != null) {
                    id = 2131296385;
                    Button secondButton = ViewBindings.findChildViewById(view, 2131296385);
                    if (secondButton != null) {
                        id = 2131296423;
                        // Stored as a plain View, so the divider can be any View subtype.
                        View divider = ViewBindings.findChildViewById(view, 2131296423);
                        if (divider != null) {
                            id = 2131296599;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131296599);
                            if (recyclerView != null) {
                                id = 2131296695;
                                includedView = ViewBindings.findChildViewById(view, 2131296695);
                                if (includedView != null) {
                                    // A failure inside this nested bind reports that binding's id,
                                    // since id is not updated until afterwards.
                                    SingleLayoutBinding emptyState = SingleLayoutBinding.bind(includedView);
                                    // From here on id tracks lookups in this layout again.
                                    id = 2131296710;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131296710);
                                    if (progressBar != null) {
                                        id = 2131296801;
                                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, 2131296801);
                                        if (refreshLayout != null) {
                                            id = 2131296899;
                                            LinearLayout footer = ViewBindings.findChildViewById(view, 2131296899);
                                            if (footer != null) {
                                                id = 2131296905;
                                                // This is the second use of includedView, for the
                                                // section wrapped by HeaderBinding.
                                                includedView = ViewBindings.findChildViewById(view, 2131296905);
                                                if (includedView != null) {
                                                    // No null check follows this nested bind; the
                                                    // constructor runs directly with its result.
                                                    HeaderBinding headerBar = HeaderBinding.bind(includedView);
                                                    // This line is reached only after every id lookup in
                                                    // this layout returned non-null.
                                                    return new RefreshListBinding((LinearLayout)view, contentLayout, container, appBar, firstButton, secondButton, divider, recyclerView, emptyState, progressBar, refreshLayout, footer, headerBar);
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
        // Only ids of this layout end up in id, and the failing one is named.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root for bind. The addView
        // below handles attachment.
        View view = inflater.inflate(2131492901, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the view handed to bind, which is the same object held in contentLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
