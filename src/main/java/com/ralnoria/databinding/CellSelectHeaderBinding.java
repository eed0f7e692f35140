/*
 * Wraps the cell_select_header layout, which exposes no child views, so the binding holds only its
 * RelativeLayout root. inflate creates the view, optionally attaches it, and passes it to bind.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnoria.R;

public final class CellSelectHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CellSelectHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSelectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cell_select_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSelectHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here explicitly; the other
    // bindings in this package fail on null at their first lookup instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts without any child lookups; a root of another type throws ClassCastException.
    return new CellSelectHeaderBinding((RelativeLayout) rootView);
  }
}
