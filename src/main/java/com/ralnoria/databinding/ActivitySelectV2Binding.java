/*
 * Turns the activity_select_v2 layout into an object holding typed references to its named views.
 * The two inflate methods build the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one it cannot find. Only when every lookup
 * succeeds is the private constructor called, so each looked-up view handed to it is non-null. The
 * price total area is a nested layout, so bind wraps it in a LayoutPriceLabelBinding instead of
 * keeping the raw view.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class ActivitySelectV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addonLayout;

  @NonNull
  public final RecyclerView addonsRecycler;

  @NonNull
  public final RelativeLayout bundleLayout;

  @NonNull
  public final BWTextView bundlePriceLbl;

  @NonNull
  public final ImageView bundleTick;

  @NonNull
  public final OasysTertiaryButtonView detailsBttn;

  @NonNull
  public final OasysSecondaryButtonView editBttn;

  @NonNull
  public final OasysSecondaryButtonView removeBttn;

  @NonNull
  public final ImageView selectBundleBttn;

  @NonNull
  public final BWTextView selectBundleLbl;

  @NonNull
  public final OasysPrimaryButtonView selectNextBttn;

  /**
   * Holds a binding of a nested layout, not a view. It is built in bind from the view found under
   * select_total_lbl, and its own views are reached through this object.
   */
  @NonNull
  public final LayoutPriceLabelBinding selectTotalLbl;

  @NonNull
  public final BWTextView treatLbl;

  @NonNull
  public final BWTextView upgradeLbl;

  /**
   * Private, so bind is the only way to get an instance. bind calls it only after every lookup
   * returned non-null, which is what keeps the NonNull annotations true.
   */
  private ActivitySelectV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addonLayout, @NonNull RecyclerView addonsRecycler,
      @NonNull RelativeLayout bundleLayout, @NonNull BWTextView bundlePriceLbl,
      @NonNull ImageView bundleTick, @NonNull OasysTertiaryButtonView detailsBttn,
      @NonNull OasysSecondaryButtonView editBttn, @NonNull OasysSecondaryButtonView removeBttn,
      @NonNull ImageView selectBundleBttn, @NonNull BWTextView selectBundleLbl,
      @NonNull OasysPrimaryButtonView selectNextBttn, @NonNull LayoutPriceLabelBinding selectTotalLbl,
      @NonNull BWTextView treatLbl, @NonNull BWTextView upgradeLbl) {
    this.rootView = rootView;
    this.addonLayout = addonLayout;
    this.addonsRecycler = addonsRecycler;
    this.bundleLayout = bundleLayout;
    this.bundlePriceLbl = bundlePriceLbl;
    this.bundleTick = bundleTick;
    this.detailsBttn = detailsBttn;
    this.editBttn = editBttn;
    this.removeBttn = removeBttn;
    this.selectBundleBttn = selectBundleBttn;
    this.selectBundleLbl = selectBundleLbl;
    this.selectNextBttn = selectNextBttn;
    this.selectTotalLbl = selectTotalLbl;
    this.treatLbl = treatLbl;
    this.upgradeLbl = upgradeLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is asked for. The parent is still
    // passed so the root gets layout params suited to it. Attaching is done by hand below, so root
    // stays the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; a
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectV2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the exception below with id set to the missing view. Checks run in the order written, so if
    // both treat_lbl and upgrade_lbl were absent the message would name treat_lbl.
    missingId: {
      id = R.id.addon_layout;
      RelativeLayout addonLayout = ViewBindings.findChildViewById(rootView, id);
      if (addonLayout == null) {
        break missingId;
      }

      id = R.id.addons_recycler;
      RecyclerView addonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecycler == null) {
        break missingId;
      }

      id = R.id.bundle_layout;
      RelativeLayout bundleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleLayout == null) {
        break missingId;
      }

      id = R.id.bundle_price_lbl;
      BWTextView bundlePriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (bundlePriceLbl == null) {
        break missingId;
      }

      id = R.id.bundle_tick;
      ImageView bundleTick = ViewBindings.findChildViewById(rootView, id);
      if (bundleTick == null) {
        break missingId;
      }

      id = R.id.details_bttn;
      OasysTertiaryButtonView detailsBttn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBttn == null) {
        break missingId;
      }

      id = R.id.edit_bttn;
      OasysSecondaryButtonView editBttn = ViewBindings.findChildViewById(rootView, id);
      if (editBttn == null) {
        break missingId;
      }

      id = R.id.remove_bttn;
      OasysSecondaryButtonView removeBttn = ViewBindings.findChildViewById(rootView, id);
      if (removeBttn == null) {
        break missingId;
      }

      id = R.id.select_bundle_bttn;
      ImageView selectBundleBttn = ViewBindings.findChildViewById(rootView, id);
      if (selectBundleBttn == null) {
        break missingId;
      }

      id = R.id.select_bundle_lbl;
      BWTextView selectBundleLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectBundleLbl == null) {
        break missingId;
      }

      id = R.id.select_next_bttn;
      OasysPrimaryButtonView selectNextBttn = ViewBindings.findChildViewById(rootView, id);
      if (selectNextBttn == null) {
        break missingId;
      }

      id = R.id.select_total_lbl;
      // Looked up as a plain View because it is the root of an included layout. It is then passed
      // to LayoutPriceLabelBinding.bind to get the typed object stored in selectTotalLbl.
      View selectTotalLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectTotalLbl == null) {
        break missingId;
      }
      LayoutPriceLabelBinding binding_selectTotalLbl = LayoutPriceLabelBinding.bind(selectTotalLbl);

      id = R.id.treat_lbl;
      BWTextView treatLbl = ViewBindings.findChildViewById(rootView, id);
      if (treatLbl == null) {
        break missingId;
      }

      id = R.id.upgrade_lbl;
      BWTextView upgradeLbl = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLbl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here even after every child was found.
      return new ActivitySelectV2Binding((RelativeLayout) rootView, addonLayout, addonsRecycler,
          bundleLayout, bundlePriceLbl, bundleTick, detailsBttn, editBttn, removeBttn,
          selectBundleBttn, selectBundleLbl, selectNextBttn, binding_selectTotalLbl, treatLbl,
          upgradeLbl);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so a missing
    // upgrade_lbl is reported as "<package>:id/upgrade_lbl" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
