/*
 * Binds the toast_text layout to its RelativeLayout root and one BWTextView under the id text. It
 * has the same fields and steps as the discount toast binding but uses a different layout
 * resource. bind fails with a NullPointerException naming text if that view is missing, and with
 * ClassCastException if the root is not a RelativeLayout.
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

public final class ToastTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView text;

  private ToastTextBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      BWTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast happens only after the text lookup succeeds, so a tree lacking text reports
      // the missing id before any cast is tried.
      return new ToastTextBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
