/*
 * Gives typed access to three views of the fragment_nav_bar layout: two MaterialButtons and a
 * BWTextView title under a RelativeLayout root. inflate builds the view tree and hands it to bind.
 * bind resolves each child by id in a fixed order, then either returns a binding holding all of
 * them or throws, naming the first one not found. Callers then work through the public fields and
 * use getRoot for the whole bar.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentNavBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton navBarLeftBttn;

  @NonNull
  public final MaterialButton navBarRightBttn;

  @NonNull
  public final BWTextView navBarTitle;

  private FragmentNavBarBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton navBarLeftBttn, @NonNull MaterialButton navBarRightBttn,
      @NonNull BWTextView navBarTitle) {
    this.rootView = rootView;
    this.navBarLeftBttn = navBarLeftBttn;
    this.navBarRightBttn = navBarRightBttn;
    this.navBarTitle = navBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nav_bar, parent, false);
    // addView runs after inflating with false, so a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nav_bar_left_bttn;
      MaterialButton navBarLeftBttn = ViewBindings.findChildViewById(rootView, id);
      if (navBarLeftBttn == null) {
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

      return new FragmentNavBarBinding((RelativeLayout) rootView, navBarLeftBttn, navBarRightBttn,
          navBarTitle);
    }
    // Example: if the left button is found but nav_bar_right_bttn is not, id still holds
    // R.id.nav_bar_right_bttn here. The message names that entry, and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
