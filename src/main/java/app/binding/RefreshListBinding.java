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

/**
 * Holds the views of the refreshable list. It contains two nested bindings, emptyState and
 * headerBar.
 */
public final class RefreshListBinding {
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
     * Arguments are positional and their order differs from the field declarations. rootView and
     * contentLayout receive the same object from bind.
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
     * The root must be a LinearLayout, because of the cast right below. The two nested bindings
     * may throw their own errors when their inner views are absent.
     */
    public static RefreshListBinding bind(View view) {
        // Reused for both included layouts. It is reassigned before the second nested bind, so the
        // first value is not kept.
        View includedView;
        // The root view also serves as the content layout.
        LinearLayout linearLayout2 = (LinearLayout)view;
        // i tracks the id of the lookup being tried, so the message names it if that lookup is
        // null.
        int i = 2131296335;
        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131296335);
        if (frameLayout != null) {
            i = 2131296346;
            AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, 2131296346);
            if (appBarLayout != null) {
                i = 2131296370;
                Button button1 = (Button)ViewBindings.findChildViewById(view, 2131296370);
                if (button1 != null) {
                    i = 2131296385;
                    Button button2 = (Button)ViewBindings.findChildViewById(view, 2131296385);
                    if (button2 != null) {
                        i = 2131296423;
                        // Stored uncast, so the divider can be any View subtype.
                        View view1 = ViewBindings.findChildViewById(view, 2131296423);
                        if (view1 != null) {
                            i = 2131296599;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131296599);
                            if (recyclerView != null) {
                                i = 2131296695;
                                includedView = ViewBindings.findChildViewById(view, 2131296695);
                                if (includedView != null) {
                                    // A failure inside this nested bind reports that binding's id,
                                    // since i is not updated until afterwards.
                                    SingleLayoutBinding singleLayoutBinding = SingleLayoutBinding.bind(includedView);
                                    i = 2131296710;
                                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131296710);
                                    if (progressBar != null) {
                                        i = 2131296801;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131296801);
                                        if (swipeRefreshLayout != null) {
                                            i = 2131296899;
                                            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131296899);
                                            if (linearLayout != null) {
                                                i = 2131296905;
                                                includedView = ViewBindings.findChildViewById(view, 2131296905);
                                                if (includedView != null) {
                                                    // This is the last required lookup. Once the header
                                                    // binds, construction cannot fail.
                                                    HeaderBinding headerBinding = HeaderBinding.bind(includedView);
                                                    return new RefreshListBinding((LinearLayout)view, linearLayout2, frameLayout, appBarLayout, button1, button2, view1, recyclerView, singleLayoutBinding, progressBar, swipeRefreshLayout, linearLayout, headerBinding);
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
        // Only ids of this layout end up in i, and the failing one is named.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached with parent used for layout params, then attaches by hand if asked. parent
     * must be non-null in that case.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492901, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
