/*
 * Wraps an inflated fragment_image layout, a LinearLayout root with one NetworkImageView beneath
 * it, so callers reach that view through a typed field instead of a lookup. Both inflate overloads
 * end in bind, which finds the child and throws if it is absent.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView imageImgView;

  private FragmentImageBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView imageImgView) {
    this.rootView = rootView;
    this.imageImgView = imageImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    NetworkImageView imageImgView = ViewBindings.findChildViewById(rootView, R.id.image_img_view);
    if (imageImgView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image_img_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new FragmentImageBinding((LinearLayout) rootView, imageImgView);
  }
}
