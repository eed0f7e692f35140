/*
 * Binds the activity_sign_user layout, giving typed access to a fragment container, a ViewPager2
 * and a TabLayout under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * finds nav_bar, pager and signTabLayout in that order and throws on the first absent one, so a
 * returned object holds all three. The pager and tab strip are only exposed side by side; nothing
 * here links them.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnoria.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySignUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout signTabLayout;

  private ActivitySignUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navBar, @NonNull ViewPager2 pager,
      @NonNull TabLayout signTabLayout) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.pager = pager;
    this.signTabLayout = signTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. With attachToParent
    // true the parent must be non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.activity_sign_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUserBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out to the exception below. If only pager were absent, nav_bar would
    // already have passed and the message would name pager.
    missingId: {
      id = R.id.nav_bar;
      FragmentContainerView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.signTabLayout;
      TabLayout signTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (signTabLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; calling bind on a view of another type throws
      // ClassCastException.
      return new ActivitySignUserBinding((ConstraintLayout) rootView, navBar, pager,
          signTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
