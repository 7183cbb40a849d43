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

/**
 * Holds the views of one inflated screen layout. Every public field is non-null once bind returns,
 * because bind throws rather than build a partial instance.
 */
public final class MainActivityBinding {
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
     * The arguments are positional and many share a type. Swapping two Buttons or two
     * LinearLayouts here would still compile but wire the wrong views.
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

    /**
     * Requires a view whose root is a LinearLayout; any other root fails the final cast with a
     * ClassCastException. Each lookup runs only if the previous one was non-null, so the first
     * null result stops the chain.
     */
    public static MainActivityBinding bind(View view) {
        // i always holds the id of the lookup being tried. When a lookup returns null, the
        // exception names that id instead of a generic one.
        int i = 2131296360;
        BottomNavigationView bottomNavigationView = (BottomNavigationView)ViewBindings.findChildViewById(view, 2131296360);
        if (bottomNavigationView != null) {
            i = 2131296378;
            Button button1 = (Button)ViewBindings.findChildViewById(view, 2131296378);
            if (button1 != null) {
                i = 2131296384;
                Button button2 = (Button)ViewBindings.findChildViewById(view, 2131296384);
                if (button2 != null) {
                    i = 2131296480;
                    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131296480);
                    if (frameLayout != null) {
                        i = 2131296512;
                        ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, 2131296512);
                        if (imageView1 != null) {
                            i = 2131296513;
                            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2131296513);
                            if (imageView2 != null) {
                                i = 2131296562;
                                TextView textView1 = (TextView)ViewBindings.findChildViewById(view, 2131296562);
                                if (textView1 != null) {
                                    i = 2131296564;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131296564);
                                    if (textView2 != null) {
                                        i = 2131296909;
                                        LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296909);
                                        if (linearLayout1 != null) {
                                            i = 2131296917;
                                            LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296917);
                                            if (linearLayout2 != null) {
                                                i = 2131296919;
                                                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131296919);
                                                if (linearLayout3 != null)
                                                    return new MainActivityBinding((LinearLayout)view, bottomNavigationView, button1, button2, frameLayout, imageView1, imageView2, textView1, textView2, linearLayout1, linearLayout2, linearLayout3);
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
        // Reached only when some lookup returned null. getResourceName turns the id left in i into
        // a readable name for the message.
        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Returns a detached root. The caller has to add it to a hierarchy itself.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, so layout params are still computed from parent, and then
     * adds the view by hand. When attachToParent is true, parent must be non-null or addView
     * throws.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492899, parent, false);
        if (attachToParent)
            parent.addView(view);
        // bind runs after any addView, so a missing view throws even though the root is already
        // attached to parent.
        return bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
