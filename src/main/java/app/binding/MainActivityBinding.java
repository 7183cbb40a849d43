/*
 * Binds an inflated tree rooted in a LinearLayout and exposes eleven children: a
 * BottomNavigationView, two buttons, a FrameLayout, two images, two text views and three
 * LinearLayouts. inflate builds the tree from one layout resource and passes its root to bind; the
 * one-argument form supplies no parent. bind checks the eleven ids one after another. The private
 * constructor runs only once every check has passed, so each public field of a returned instance
 * is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
    /**
     * This is the same view given to bind, cast to LinearLayout, and it is exposed only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final Button firstButton;

    public final Button secondButton;

    public final FrameLayout contentFrame;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final LinearLayout firstTab;

    public final LinearLayout secondTab;

    public final LinearLayout thirdTab;

    /**
     * bind must pass arguments in exactly this order. The pairs firstButton/secondButton,
     * firstIcon/secondIcon and firstLabel/secondLabel, and the three tabs, share types, so a
     * mix-up still compiles.
     */
    private MainActivityBinding(LinearLayout rootView, BottomNavigationView bottomNavigation, Button firstButton, Button secondButton, FrameLayout contentFrame, ImageView firstIcon, ImageView secondIcon, TextView firstLabel, TextView secondLabel, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentFrame = contentFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    public static MainActivityBinding bind(View view) {
        // id always holds the id of the lookup being tried. When a lookup returns null, the
        // exception names that id instead of a generic one.
        int id = 2131296360;
        // Lookups search below view, so the root's own id never matches. A view of the wrong class
        // at an id fails with ClassCastException at the assignment, not with the
        // NullPointerException at the end.
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, 2131296360);
        if (bottomNavigation != null) {
            id = 2131296378;
            Button firstButton = ViewBindings.findChildViewById(view, 2131296378);
            if (firstButton != null) {
                id = 2131296384;
                Button secondButton = ViewBindings.findChildViewById(view, 2131296384);
                if (secondButton != null) {
                    id = 2131296480;
                    FrameLayout contentFrame = ViewBindings.findChildViewById(view, 2131296480);
                    if (contentFrame != null) {
                        id = 2131296512;
                        ImageView firstIcon = ViewBindings.findChildViewById(view, 2131296512);
                        if (firstIcon != null) {
                            id = 2131296513;
                            ImageView secondIcon = ViewBindings.findChildViewById(view, 2131296513);
                            if (secondIcon != null) {
                                id = 2131296562;
                                TextView firstLabel = ViewBindings.findChildViewById(view, 2131296562);
                                if (firstLabel != null) {
                                    id = 2131296564;
                                    TextView secondLabel = ViewBindings.findChildViewById(view, 2131296564);
                                    if (secondLabel != null) {
                                        // Example: if every lookup through secondLabel succeeds
                                        // and firstTab is absent, the chain stops with id equal to
                                        // 2131296909, and that resource name ends the message.
                                        id = 2131296909;
                                        LinearLayout firstTab = ViewBindings.findChildViewById(view, 2131296909);
                                        if (firstTab != null) {
                                            id = 2131296917;
                                            LinearLayout secondTab = ViewBindings.findChildViewById(view, 2131296917);
                                            if (secondTab != null) {
                                                id = 2131296919;
                                                LinearLayout thirdTab = ViewBindings.findChildViewById(view, 2131296919);
                                                // The nesting is what guarantees all eleven results
                                                // are non-null before the constructor call.
                                                if (thirdTab != null)
                                                    return new MainActivityBinding((LinearLayout)view, bottomNavigation, firstButton, secondButton, contentFrame, firstIcon, secondIcon, firstLabel, secondLabel, firstTab, secondTab, thirdTab);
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
        // Reached only when some lookup returned null. getResourceName turns the id left in id into
        // a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the root is left unattached and gets no parent layout
     * params.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the new root, which bind needs. A non-null
        // parent still supplies layout params, and addView below attaches the root when asked.
        View view = inflater.inflate(2131492899, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
