/*
 * Gives typed access to the views of the cell_select_addon layout. These are an image, name and
 * price labels with their container, a row of add, remove and details buttons in a FlexboxLayout,
 * a ribbon label, a tick image and a bare border view. inflate builds the views and calls bind,
 * which looks up each of the twelve children in a fixed order and throws, naming the first id it
 * cannot find. Only bind constructs the class, so no public field is ever null, and the root must
 * be a ConstraintLayout.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class CellSelectAddonBinding implements ViewBinding {
  /**
   * Private, and exposed by getRoot typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout actionButtons;

  @NonNull
  public final OasysSecondaryButtonView addBttn;

  /**
   * Like the root, a ConstraintLayout; bind matches it by the data_lyt id only, so it is a
   * separate view from the root.
   */
  @NonNull
  public final ConstraintLayout dataLyt;

  @NonNull
  public final OasysTertiaryButtonView detailsBttn;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final ConstraintLayout nameAndPrice;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  @NonNull
  public final OasysSecondaryButtonView removeBttn;

  @NonNull
  public final BWTextView ribbonFree;

  /**
   * Declared as plain View, so any view type under selected_border in the layout satisfies it and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView tick;

  private CellSelectAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout actionButtons, @NonNull OasysSecondaryButtonView addBttn,
      @NonNull ConstraintLayout dataLyt, @NonNull OasysTertiaryButtonView detailsBttn,
      @NonNull NetworkImageView image, @NonNull ConstraintLayout nameAndPrice,
      @NonNull BWTextView nameLbl, @NonNull BWTextView priceLbl,
      @NonNull OasysSecondaryButtonView removeBttn, @NonNull BWTextView ribbonFree,
      @NonNull View selectedBorder, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.addBttn = addBttn;
    this.dataLyt = dataLyt;
    this.detailsBttn = detailsBttn;
    this.image = image;
    this.nameAndPrice = nameAndPrice;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
    this.removeBttn = removeBttn;
    this.ribbonFree = ribbonFree;
    this.selectedBorder = selectedBorder;
    this.tick = tick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSelectAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSelectAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.cell_select_addon, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSelectAddonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the first
    // missing view; e.g. if image is absent, the four lookups before it succeed, id holds
    // R.id.image and the message below names image.
    missingId: {
      // Field names follow the layout ids, here camelCase as in nameAndPrice while others are
      // snake_case; renaming an id in the layout changes the R.id constant this line needs.
      id = R.id.actionButtons;
      FlexboxLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.add_bttn;
      OasysSecondaryButtonView addBttn = ViewBindings.findChildViewById(rootView, id);
      if (addBttn == null) {
        break missingId;
      }

      id = R.id.data_lyt;
      ConstraintLayout dataLyt = ViewBindings.findChildViewById(rootView, id);
      if (dataLyt == null) {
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

      id = R.id.nameAndPrice;
      ConstraintLayout nameAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPrice == null) {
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

      // All twelve lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new CellSelectAddonBinding((ConstraintLayout) rootView, actionButtons, addBttn,
          dataLyt, detailsBttn, image, nameAndPrice, nameLbl, priceLbl, removeBttn, ribbonFree,
          selectedBorder, tick);
    }
    // getResourceName converts the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
