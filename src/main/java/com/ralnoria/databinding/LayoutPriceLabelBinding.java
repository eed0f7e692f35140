/*
 * Binds the layout_price_label layout, a ConstraintLayout root with four BWTextViews: priceLabel,
 * subsDiscountDescription, totalPriceLbl and totalPriceStrikeLbl. The root itself is also exposed
 * as totalLbl, so getRoot() and totalLbl are one object. The flow runs from inflate to bind to the
 * private constructor. bind checks the four text ids in order and throws on the first one it
 * cannot find.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class LayoutPriceLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BWTextView priceLabel;

  @NonNull
  public final BWTextView subsDiscountDescription;

  /**
   * Holds the same ConstraintLayout as rootView, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout totalLbl;

  @NonNull
  public final BWTextView totalPriceLbl;

  @NonNull
  public final BWTextView totalPriceStrikeLbl;

  private LayoutPriceLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BWTextView priceLabel, @NonNull BWTextView subsDiscountDescription,
      @NonNull ConstraintLayout totalLbl, @NonNull BWTextView totalPriceLbl,
      @NonNull BWTextView totalPriceStrikeLbl) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
    this.subsDiscountDescription = subsDiscountDescription;
    this.totalLbl = totalLbl;
    this.totalPriceLbl = totalPriceLbl;
    this.totalPriceStrikeLbl = totalPriceStrikeLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The addView below attaches, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_price_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceLabelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.price_label;
      BWTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.subs_discount_description;
      BWTextView subsDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDiscountDescription == null) {
        break missingId;
      }

      // Taken from the root with no id lookup, between the other lookups, so id still holds
      // subs_discount_description here. A wrong root type throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout totalLbl = (ConstraintLayout) rootView;

      id = R.id.total_price_lbl;
      BWTextView totalPriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLbl == null) {
        break missingId;
      }

      id = R.id.total_price_strike_lbl;
      BWTextView totalPriceStrikeLbl = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceStrikeLbl == null) {
        break missingId;
      }

      // The root is cast again and stored as both rootView and totalLbl.
      return new LayoutPriceLabelBinding((ConstraintLayout) rootView, priceLabel,
          subsDiscountDescription, totalLbl, totalPriceLbl, totalPriceStrikeLbl);
    }
    // Example: with price_label and subs_discount_description present but total_price_lbl absent,
    // id is R.id.total_price_lbl here and the strike label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
