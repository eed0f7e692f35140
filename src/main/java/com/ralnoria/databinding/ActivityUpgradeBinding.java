/*
 * Binds the activity_upgrade layout, exposing an ImageView and a MaterialButton under a
 * RelativeLayout root. bind looks up img, then update_bttn, and builds the object only if both
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final MaterialButton updateBttn;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull MaterialButton updateBttn) {
    this.rootView = rootView;
    this.img = img;
    this.updateBttn = updateBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens in the
    // next step, so root is always the layout's own view.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.update_bttn;
      MaterialButton updateBttn = ViewBindings.findChildViewById(rootView, id);
      if (updateBttn == null) {
        break missingId;
      }

      return new ActivityUpgradeBinding((RelativeLayout) rootView, img, updateBttn);
    }
    // Reached only through a break, with id holding the missing view. getResourceName gives its
    // readable name, so an absent button yields a message ending in id/update_bttn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
