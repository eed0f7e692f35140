/*
 * Binds the cell_addon layout: one item with an image, name and price labels, add, remove and
 * details buttons, a free ribbon, a selection border and a tick. inflate creates the item and
 * passes its root to bind. bind checks nine ids in order and only then calls the private
 * constructor, so each public field is non-null. Ids such as details_bttn and remove_bttn also
 * appear in activity_select_v2. The lookup only searches below this cell's root, so the two
 * layouts do not interfere.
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
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class CellAddonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OasysSecondaryButtonView addBttn;

  @NonNull
  public final OasysTertiaryButtonView detailsBttn;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  @NonNull
  public final OasysSecondaryButtonView removeBttn;

  @NonNull
  public final BWTextView ribbonFree;

  /**
   * Typed as a plain View, so without a cast only View methods such as visibility or background
   * are available.
   */
  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView tick;

  private CellAddonBinding(@NonNull RelativeLayout rootView,
      @NonNull OasysSecondaryButtonView addBttn, @NonNull OasysTertiaryButtonView detailsBttn,
      @NonNull NetworkImageView image, @NonNull BWTextView nameLbl, @NonNull BWTextView priceLbl,
      @NonNull OasysSecondaryButtonView removeBttn, @NonNull BWTextView ribbonFree,
      @NonNull View selectedBorder, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.addBttn = addBttn;
    this.detailsBttn = detailsBttn;
    this.image = image;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
    this.removeBttn = removeBttn;
    this.ribbonFree = ribbonFree;
    this.selectedBorder = selectedBorder;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params for that parent
   * without adding it, since inflation always uses attachToRoot false and attaching is done by
   * addView below. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static CellAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup leaves this block and skips the constructor. With add_bttn present but
    // details_bttn absent, id was last set to details_bttn, so that is the name reported.
    missingId: {
      id = R.id.add_bttn;
      OasysSecondaryButtonView addBttn = ViewBindings.findChildViewById(rootView, id);
      if (addBttn == null) {
        break missingId;
      }

      id = R.id.details_bttn;
      OasysTertiaryButtonView detailsBttn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBttn == null) {
        break missingId;
      }

      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.remove_bttn;
      OasysSecondaryButtonView removeBttn = ViewBindings.findChildViewById(rootView, id);
      if (removeBttn == null) {
        break missingId;
      }

      id = R.id.ribbon_free;
      BWTextView ribbonFree = ViewBindings.findChildViewById(rootView, id);
      if (ribbonFree == null) {
        break missingId;
      }

      id = R.id.selected_border;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails with ClassCastException here
      // even after all nine children were found.
      return new CellAddonBinding((RelativeLayout) rootView, addBttn, detailsBttn, image, nameLbl,
          priceLbl, removeBttn, ribbonFree, selectedBorder, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
