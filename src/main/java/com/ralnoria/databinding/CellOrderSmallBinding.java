/*
 * Binds the cell_order_small layout: thirteen child views under a RelativeLayout root, made up of
 * BWTextView labels, RelativeLayout containers, an ImageView and a Volley NetworkImageView.
 * inflate produces the root and passes it to bind. bind looks each child up by id in alphabetical
 * order of id name and builds the binding only when all are present; otherwise it throws with the
 * first missing id. It shares id names such as image, name_lbl and price_lbl with the full order
 * cell, but resolves each within its own root.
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

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellOrderSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView addonLbl;

  @NonNull
  public final ImageView bundleImg;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final RelativeLayout dateLyt;

  @NonNull
  public final NetworkImageView image;

  /**
   * itemContainer is a child found by id under rootView, not the root itself. Both are
   * RelativeLayouts, so getRoot and itemContainer must not be confused.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  @NonNull
  public final RelativeLayout priceLyt;

  @NonNull
  public final BWTextView priceStrikeLbl;

  @NonNull
  public final RelativeLayout productLyt;

  @NonNull
  public final BWTextView recipientLbl;

  @NonNull
  public final BWTextView subsDiscountDescription;

  /**
   * Argument order matters: many neighbouring parameters share BWTextView or RelativeLayout, so a
   * swap in bind's call would still compile and silently bind the wrong views.
   */
  private CellOrderSmallBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView addonLbl,
      @NonNull ImageView bundleImg, @NonNull BWTextView dateLbl, @NonNull RelativeLayout dateLyt,
      @NonNull NetworkImageView image, @NonNull RelativeLayout itemContainer,
      @NonNull BWTextView nameLbl, @NonNull BWTextView priceLbl, @NonNull RelativeLayout priceLyt,
      @NonNull BWTextView priceStrikeLbl, @NonNull RelativeLayout productLyt,
      @NonNull BWTextView recipientLbl, @NonNull BWTextView subsDiscountDescription) {
    this.rootView = rootView;
    this.addonLbl = addonLbl;
    this.bundleImg = bundleImg;
    this.dateLbl = dateLbl;
    this.dateLyt = dateLyt;
    this.image = image;
    this.itemContainer = itemContainer;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
    this.priceLyt = priceLyt;
    this.priceStrikeLbl = priceStrikeLbl;
    this.productLyt = productLyt;
    this.recipientLbl = recipientLbl;
    this.subsDiscountDescription = subsDiscountDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is added only by the addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_order_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderSmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // For example, if only price_lyt is absent, eight lookups succeed, id holds R.id.price_lyt
      // at the break, and the exception names it; the remaining ids are not searched.
      id = R.id.addon_lbl;
      BWTextView addonLbl = ViewBindings.findChildViewById(rootView, id);
      if (addonLbl == null) {
        break missingId;
      }

      id = R.id.bundle_img;
      ImageView bundleImg = ViewBindings.findChildViewById(rootView, id);
      if (bundleImg == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      BWTextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.date_lyt;
      RelativeLayout dateLyt = ViewBindings.findChildViewById(rootView, id);
      if (dateLyt == null) {
        break missingId;
      }

      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.name_lbl;
      BWTextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.price_lbl;
      BWTextView priceLbl = ViewBindings.findChildViewById(rootView, id);
      if (priceLbl == null) {
        break missingId;
      }

      id = R.id.price_lyt;
      RelativeLayout priceLyt = ViewBindings.findChildViewById(rootView, id);
      if (priceLyt == null) {
        break missingId;
      }

      id = R.id.price_strike_lbl;
      BWTextView priceStrikeLbl = ViewBindings.findChildViewById(rootView, id);
      if (priceStrikeLbl == null) {
        break missingId;
      }

      id = R.id.product_lyt;
      RelativeLayout productLyt = ViewBindings.findChildViewById(rootView, id);
      if (productLyt == null) {
        break missingId;
      }

      id = R.id.recipient_lbl;
      BWTextView recipientLbl = ViewBindings.findChildViewById(rootView, id);
      if (recipientLbl == null) {
        break missingId;
      }

      id = R.id.subs_discount_description;
      BWTextView subsDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (subsDiscountDescription == null) {
        break missingId;
      }

      // Reached only with all thirteen views non-null; the cast fails with a ClassCastException
      // unless the inflated root is a RelativeLayout.
      return new CellOrderSmallBinding((RelativeLayout) rootView, addonLbl, bundleImg, dateLbl,
          dateLyt, image, itemContainer, nameLbl, priceLbl, priceLyt, priceStrikeLbl, productLyt,
          recipientLbl, subsDiscountDescription);
    }
    // Resolves the failing int id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
