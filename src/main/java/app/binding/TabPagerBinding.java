/*
 * Binds the tab_pager tree, whose LinearLayout root holds an app bar, a tab strip, a pager and two
 * frame containers. inflate creates the tree and passes its root to bind, and bind can also take a
 * root from elsewhere. Lookups run containers, app bar, pager, then tabs, and the first missing ID
 * is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final FrameLayout contentContainer;

  @NonNull public final FrameLayout fragmentContainer;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager viewPager;

  private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, not parent; addView does the
    // attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // With viewPager absent, id holds the viewPager ID at the break, and tabLayout is never looked
    // up even if it is missing too.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Argument order is appBar, contentContainer, fragmentContainer, tabLayout, viewPager,
      // matching the constructor rather than the lookups; the two FrameLayout arguments sit side
      // by side, so swapping them would still compile.
      return new TabPagerBinding((LinearLayout) rootView, appBar, contentContainer,
          fragmentContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
