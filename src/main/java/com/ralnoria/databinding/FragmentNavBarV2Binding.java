/*
 * Exposes five views of the fragment_nav_bar_v2 layout as fields of one object built around a
 * RelativeLayout root: back button, bar container, basket image, right MaterialButton and
 * BWTextView title. Construction runs from inflate to bind to the private constructor. bind looks
 * up the five ids in order, and the constructor only stores what it receives, so every field is
 * non-null once an instance exists. getRoot returns the outer layout, while bar is a separate
 * RelativeLayout found beneath it.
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

public final class FragmentNavBarV2Binding implements ViewBinding {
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

  private FragmentNavBarV2Binding(@NonNull RelativeLayout rootView,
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
  public static FragmentNavBarV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means the returned root is always the
    // inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_nav_bar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBarV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back_bttn;
      ImageButton backBttn = ViewBindings.findChildViewById(rootView, id);
      if (backBttn == null) {
        break missingId;
      }

      // The generic lookup returns the view typed as the variable it is assigned to. A view of
      // another class under this id would fail here with ClassCastException instead of the
      // missing-view error.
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

      return new FragmentNavBarV2Binding((RelativeLayout) rootView, backBttn, bar, basketBttn,
          navBarRightBttn, navBarTitle);
    }
    // Reached only through a break, so id names the first lookup that returned null. For example,
    // it names basket_bttn when the back button and bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
