/*
 * Binds the cell_favourite layout, whose twelve required children include two RelativeLayout
 * containers, a HorizontalScrollView, a Volley NetworkImageView, text labels, a MaterialButton and
 * three views referenced only as View. Inflation always passes the new root to bind. bind looks up
 * each child by ID in a fixed order and builds the binding only when all twelve are found. The
 * first miss stops the search and becomes a NullPointerException naming that ID, and the root is
 * cast to RelativeLayout for getRoot.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class CellFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so bind accepts any kind of view under this ID, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View cancelBtn;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final View deleteBtn;

  /**
   * A Volley NetworkImageView; the binding only holds the reference and does no image loading of
   * its own.
   */
  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final RelativeLayout mainSubView;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final BWTextView priceLbl;

  /**
   * The HorizontalScrollView is found by ID like every other child, so it must sit below the root
   * rather than be the root itself.
   */
  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final View selectBtn;

  @NonNull
  public final MaterialButton sendBttn;

  @NonNull
  public final BWTextView skuLbl;

  @NonNull
  public final ImageView tickImg;

  /**
   * Thirteen arguments in a fixed positional order; bind must pass them in exactly this order,
   * because several share the same type and a swap would still compile.
   */
  private CellFavouriteBinding(@NonNull RelativeLayout rootView, @NonNull View cancelBtn,
      @NonNull BWTextView dateLbl, @NonNull View deleteBtn, @NonNull NetworkImageView image,
      @NonNull RelativeLayout mainSubView, @NonNull RelativeLayout mainView,
      @NonNull BWTextView priceLbl, @NonNull HorizontalScrollView scroll,
      @NonNull View selectBtn, @NonNull MaterialButton sendBttn, @NonNull BWTextView skuLbl,
      @NonNull ImageView tickImg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateLbl = dateLbl;
    this.deleteBtn = deleteBtn;
    this.image = image;
    this.mainSubView = mainSubView;
    this.mainView = mainView;
    this.priceLbl = priceLbl;
    this.scroll = scroll;
    this.selectBtn = selectBtn;
    this.sendBttn = sendBttn;
    this.skuLbl = skuLbl;
    this.tickImg = tickImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cell_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run top to bottom, and each one sets id first. If both date_lbl and sku_lbl
    // are missing, only date_lbl is reported, because it is checked earlier.
    missingId: {
      id = R.id.cancel_btn;
      View cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // date_lbl and price_lbl are also used by the date cell. The search covers only this root's
      // children, so the IDs do not clash.
      id = R.id.date_lbl;
      BWTextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      View deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_sub_view;
      RelativeLayout mainSubView = ViewBindings.findChildViewById(rootView, id);
      if (mainSubView == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.price_lbl;
      BWTextView priceLbl = ViewBindings.findChildViewById(rootView, id);
      if (priceLbl == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.select_btn;
      View selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.send_bttn;
      MaterialButton sendBttn = ViewBindings.findChildViewById(rootView, id);
      if (sendBttn == null) {
        break missingId;
      }

      id = R.id.sku_lbl;
      BWTextView skuLbl = ViewBindings.findChildViewById(rootView, id);
      if (skuLbl == null) {
        break missingId;
      }

      id = R.id.tick_img;
      ImageView tickImg = ViewBindings.findChildViewById(rootView, id);
      if (tickImg == null) {
        break missingId;
      }

      // The cast makes getRoot return a RelativeLayout. A layout whose top element is another type
      // throws ClassCastException here, even after all twelve lookups have succeeded.
      return new CellFavouriteBinding((RelativeLayout) rootView, cancelBtn, dateLbl, deleteBtn,
          image, mainSubView, mainView, priceLbl, scroll, selectBtn, sendBttn, skuLbl, tickImg);
    }
    // getResourceName turns the failed integer ID into its resource name, so the message reads as
    // a view ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
