/*
 * Gives typed access to the views of the cell_address layout: a text view, a divider and the
 * RelativeLayout at its root. Callers either use an inflate overload, which builds the view tree
 * and then calls bind, or call bind directly on a root that was inflated elsewhere. bind finds
 * each required child and throws a NullPointerException naming the first one it cannot find.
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

public final class CellAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView cellAddressAddress;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rootLayout;

  private CellAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull BWTextView cellAddressAddress, @NonNull View divider,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cellAddressAddress = cellAddressAddress;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it returns the layout's own
    // root rather than the parent, which is what bind needs. The parent still supplies layout
    // params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block returns only when every lookup succeeds. Any break leaves id holding the
    // ID that failed, and the statements after the block report it.
    missingId: {
      id = R.id.cell_address_address;
      BWTextView cellAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (cellAddressAddress == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is the root itself, cast rather than searched for, so it is the same object that
      // getRoot returns. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CellAddressBinding((RelativeLayout) rootView, cellAddressAddress, divider,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
