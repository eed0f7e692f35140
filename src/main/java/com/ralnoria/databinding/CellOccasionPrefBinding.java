/*
 * Binds the cell_occasion_pref layout to typed references: a RelativeLayout root holding a
 * background RelativeLayout, a TextView and a Switch. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up each child by id and returns an instance only when all
 * three are found, so every public field is non-null once a binding exists.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class CellOccasionPrefBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView nameLbl;

  @NonNull
  public final Switch prefSwitch;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private CellOccasionPrefBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgView,
      @NonNull TextView nameLbl, @NonNull Switch prefSwitch) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.nameLbl = nameLbl;
    this.prefSwitch = prefSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOccasionPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOccasionPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. The addView below does the attaching, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_occasion_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOccasionPrefBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bg_view;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.name_lbl;
      TextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.pref_switch;
      Switch prefSwitch = ViewBindings.findChildViewById(rootView, id);
      if (prefSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new CellOccasionPrefBinding((RelativeLayout) rootView, bgView, nameLbl, prefSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
