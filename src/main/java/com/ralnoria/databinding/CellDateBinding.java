/*
 * Binds the cell_date layout, which has two nested RelativeLayout groups, date, price and weekday
 * labels, and an overlay view. inflate builds the tree from the layout and passes its root to
 * bind. bind finds the six children one by one and builds the binding only when all are present;
 * otherwise it throws a NullPointerException that names the missing ID. The returned object keeps
 * the root for getRoot and exposes the children as final public fields.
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

public final class CellDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateGroup;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final RelativeLayout dateMainGroup;

  @NonNull
  public final View disabledOverlay;

  @NonNull
  public final BWTextView priceLbl;

  @NonNull
  public final BWTextView weekdayLbl;

  /**
   * Every field is assigned once here and never changes, so a binding always refers to the one
   * view tree it was built from.
   */
  private CellDateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dateGroup,
      @NonNull BWTextView dateLbl, @NonNull RelativeLayout dateMainGroup,
      @NonNull View disabledOverlay, @NonNull BWTextView priceLbl,
      @NonNull BWTextView weekdayLbl) {
    this.rootView = rootView;
    this.dateGroup = dateGroup;
    this.dateLbl = dateLbl;
    this.dateMainGroup = dateMainGroup;
    this.disabledOverlay = disabledOverlay;
    this.priceLbl = priceLbl;
    this.weekdayLbl = weekdayLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to generate layout params for the root, and nothing is
    // attached. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup rather than after it, so at a break it holds exactly the ID
    // that was not found.
    missingId: {
      id = R.id.date_group;
      RelativeLayout dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      BWTextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.date_main_group;
      RelativeLayout dateMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateMainGroup == null) {
        break missingId;
      }

      // disabledOverlay is typed as a plain View, so any kind of view with this ID passes the
      // lookup.
      id = R.id.disabled_overlay;
      View disabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (disabledOverlay == null) {
        break missingId;
      }

      id = R.id.price_lbl;
      BWTextView priceLbl = ViewBindings.findChildViewById(rootView, id);
      if (priceLbl == null) {
        break missingId;
      }

      id = R.id.weekday_lbl;
      BWTextView weekdayLbl = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLbl == null) {
        break missingId;
      }

      return new CellDateBinding((RelativeLayout) rootView, dateGroup, dateLbl, dateMainGroup,
          disabledOverlay, priceLbl, weekdayLbl);
    }
    // This point is reached only through a break, because the block's normal path ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
