/*
 * Binds the fragment_nav_bar_v2_no_shadow layout, a RelativeLayout root with a back ImageButton, a
 * bar RelativeLayout, a basket ImageView, a right MaterialButton and a BWTextView title. inflate
 * creates the tree and bind resolves the five children in a fixed order. The binding is returned
 * only when every child is found; otherwise a NullPointerException carries the resource name of
 * the first absent id.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentNavBarV2NoShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBttn;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final ImageView basketBttn;

  @NonNull
  public final MaterialButton navBarRightBttn;

  @NonNull
  public final BWTextView navBarTitle;

  private FragmentNavBarV2NoShadowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBttn, @NonNull RelativeLayout bar, @NonNull ImageView basketBttn,
      @NonNull MaterialButton navBarRightBttn, @NonNull BWTextView navBarTitle) {
    this.rootView = rootView;
    this.backBttn = backBttn;
    this.bar = bar;
    this.basketBttn = basketBttn;
    this.navBarRightBttn = navBarRightBttn;
    this.navBarTitle = navBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavBarV2NoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBarV2NoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind uses the same five child ids as the v2 nav bar, so this layout must declare all of them
    // for binding to succeed.
    View root = inflater.inflate(R.layout.fragment_nav_bar_v2_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBarV2NoShadowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order back, bar, basket, right button, title. That order decides which
      // id a missing-view error reports when several are absent.
      id = R.id.back_bttn;
      ImageButton backBttn = ViewBindings.findChildViewById(rootView, id);
      if (backBttn == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.basket_bttn;
      ImageView basketBttn = ViewBindings.findChildViewById(rootView, id);
      if (basketBttn == null) {
        break missingId;
      }

      id = R.id.nav_bar_right_bttn;
      MaterialButton navBarRightBttn = ViewBindings.findChildViewById(rootView, id);
      if (navBarRightBttn == null) {
        break missingId;
      }

      id = R.id.nav_bar_title;
      BWTextView navBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navBarTitle == null) {
        break missingId;
      }

      // Each argument has passed its null check, so the stored fields are non-null. The root cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentNavBarV2NoShadowBinding((RelativeLayout) rootView, backBttn, bar,
          basketBttn, navBarRightBttn, navBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
