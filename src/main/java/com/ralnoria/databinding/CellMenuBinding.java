/*
 * Binds the cell_menu layout, whose root is itself a BWTextView with no children to look up. bind
 * casts the root and builds the binding directly.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellMenuBinding implements ViewBinding {
  @NonNull
  private final BWTextView rootView;

  @NonNull
  public final BWTextView cellMenuLbl;

  private CellMenuBinding(@NonNull BWTextView rootView, @NonNull BWTextView cellMenuLbl) {
    this.rootView = rootView;
    this.cellMenuLbl = cellMenuLbl;
  }

  @Override
  @NonNull
  public BWTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMenuBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so the only check is that a root was passed at
    // all.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root view itself, so cellMenuLbl and getRoot return the same object. A root
    // that is not a BWTextView throws ClassCastException.
    BWTextView cellMenuLbl = (BWTextView) rootView;

    return new CellMenuBinding((BWTextView) rootView, cellMenuLbl);
  }
}
