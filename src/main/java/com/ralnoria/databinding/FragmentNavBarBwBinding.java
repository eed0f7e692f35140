/*
 * Binds the fragment_nav_bar_bw layout, a RelativeLayout root with a logo ImageView and a
 * BWTextView title, to typed fields. inflate creates the tree and passes it to bind. bind looks up
 * the logo, then the title, and throws NullPointerException naming whichever is missing first.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class FragmentNavBarBwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navBarLogo;

  @NonNull
  public final BWTextView navBarTitle;

  private FragmentNavBarBwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navBarLogo,
      @NonNull BWTextView navBarTitle) {
    this.rootView = rootView;
    this.navBarLogo = navBarLogo;
    this.navBarTitle = navBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavBarBwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavBarBwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting parent supply layout
    // params for the root; the addView below does the attach.
    View root = inflater.inflate(R.layout.fragment_nav_bar_bw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavBarBwBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nav_bar_logo;
      ImageView navBarLogo = ViewBindings.findChildViewById(rootView, id);
      if (navBarLogo == null) {
        break missingId;
      }

      id = R.id.nav_bar_title;
      BWTextView navBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navBarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentNavBarBwBinding((RelativeLayout) rootView, navBarLogo, navBarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout's id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
