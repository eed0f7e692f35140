/*
 * Binds the cell_addons_addon layout, a ConstraintLayout item holding an image, name, price and
 * selected labels, an add button, remove_btn, a border view and a nested addonDetails
 * ConstraintLayout. inflate builds the tree and calls bind. bind looks up the eight ids in order
 * and builds the object only if all are found. Any absent id stops the lookups at once and raises
 * a NullPointerException naming that id.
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

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;

public final class CellAddonsAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OasysSecondaryButtonView addBtn;

  @NonNull
  public final ConstraintLayout addonDetails;

  @NonNull
  public final View border;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  /**
   * Typed as a BWTextView, unlike addBtn which is an OasysSecondaryButtonView, so it exposes only
   * that text view's API.
   */
  @NonNull
  public final BWTextView removeBtn;

  @NonNull
  public final BWTextView selectedLbl;

  private CellAddonsAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull OasysSecondaryButtonView addBtn, @NonNull ConstraintLayout addonDetails,
      @NonNull View border, @NonNull NetworkImageView image, @NonNull BWTextView nameLbl,
      @NonNull BWTextView priceLbl, @NonNull BWTextView removeBtn, @NonNull BWTextView selectedLbl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addonDetails = addonDetails;
    this.border = border;
    this.image = image;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
    this.removeBtn = removeBtn;
    this.selectedLbl = selectedLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddonsAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddonsAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the item view itself. When attachToParent is
    // true, the given parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cell_addons_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddonsAddonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run add_btn, addonDetails, border, image, name_lbl, price_lbl, remove_btn, then
    // selected_lbl. The first null breaks out with id set to it, so if image and border were both
    // missing only border is reported.
    missingId: {
      id = R.id.add_btn;
      OasysSecondaryButtonView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addonDetails;
      ConstraintLayout addonDetails = ViewBindings.findChildViewById(rootView, id);
      if (addonDetails == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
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

      id = R.id.remove_btn;
      BWTextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.selected_lbl;
      BWTextView selectedLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectedLbl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a view of another type throws
      // ClassCastException after the lookups succeed.
      return new CellAddonsAddonBinding((ConstraintLayout) rootView, addBtn, addonDetails, border,
          image, nameLbl, priceLbl, removeBtn, selectedLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
