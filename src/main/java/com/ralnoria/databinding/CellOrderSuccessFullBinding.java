/*
 * Holds typed references to the views of the cell_order_success_full layout, so callers reach its
 * labels, image, buttons and inner layouts without looking each one up by id. Both inflate
 * overloads turn the layout resource into views and pass the root to bind. bind finds every
 * required child by id and, at the first absent one, throws with that id's resource name. Only
 * bind calls the private constructor, so every public field is non-null once an instance exists,
 * and the layout's root must be a RelativeLayout because bind casts to that type.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class CellOrderSuccessFullBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type spares callers
   * a cast from View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView addonLbl;

  @NonNull
  public final NetworkImageView bouquetImg;

  @NonNull
  public final BWTextView bouquetLbl;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final OasysTertiaryButtonView editBttn;

  @NonNull
  public final LinearLayout headerLyt;

  @NonNull
  public final OasysSecondaryButtonView occasionBttn;

  @NonNull
  public final BWTextView orderNumberLbl;

  @NonNull
  public final BWTextView postcodeLbl;

  @NonNull
  public final LinearLayout productLyt;

  @NonNull
  public final BWTextView recipientLbl;

  @NonNull
  public final BWTextView shippingLbl;

  private CellOrderSuccessFullBinding(@NonNull RelativeLayout rootView,
      @NonNull BWTextView addonLbl, @NonNull NetworkImageView bouquetImg,
      @NonNull BWTextView bouquetLbl, @NonNull BWTextView dateLbl,
      @NonNull OasysTertiaryButtonView editBttn, @NonNull LinearLayout headerLyt,
      @NonNull OasysSecondaryButtonView occasionBttn, @NonNull BWTextView orderNumberLbl,
      @NonNull BWTextView postcodeLbl, @NonNull LinearLayout productLyt,
      @NonNull BWTextView recipientLbl, @NonNull BWTextView shippingLbl) {
    this.rootView = rootView;
    this.addonLbl = addonLbl;
    this.bouquetImg = bouquetImg;
    this.bouquetLbl = bouquetLbl;
    this.dateLbl = dateLbl;
    this.editBttn = editBttn;
    this.headerLyt = headerLyt;
    this.occasionBttn = occasionBttn;
    this.orderNumberLbl = orderNumberLbl;
    this.postcodeLbl = postcodeLbl;
    this.productLyt = productLyt;
    this.recipientLbl = recipientLbl;
    this.shippingLbl = shippingLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderSuccessFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so the returned root has no layout parameters from a parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderSuccessFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflating with attachToRoot true
    // would return the parent instead of the cell root that bind needs; a given parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.cell_order_success_full, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderSuccessFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id still naming
    // the missing view. For example, if date_lbl is absent, the first three lookups succeed, id
    // holds R.id.date_lbl, and the exception below reports that name. The order is fixed, so only
    // the first missing view is ever reported.
    missingId: {
      id = R.id.addon_lbl;
      BWTextView addonLbl = ViewBindings.findChildViewById(rootView, id);
      if (addonLbl == null) {
        break missingId;
      }

      id = R.id.bouquet_img;
      NetworkImageView bouquetImg = ViewBindings.findChildViewById(rootView, id);
      if (bouquetImg == null) {
        break missingId;
      }

      id = R.id.bouquet_lbl;
      BWTextView bouquetLbl = ViewBindings.findChildViewById(rootView, id);
      if (bouquetLbl == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      BWTextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.edit_bttn;
      OasysTertiaryButtonView editBttn = ViewBindings.findChildViewById(rootView, id);
      if (editBttn == null) {
        break missingId;
      }

      id = R.id.header_lyt;
      LinearLayout headerLyt = ViewBindings.findChildViewById(rootView, id);
      if (headerLyt == null) {
        break missingId;
      }

      id = R.id.occasion_bttn;
      OasysSecondaryButtonView occasionBttn = ViewBindings.findChildViewById(rootView, id);
      if (occasionBttn == null) {
        break missingId;
      }

      id = R.id.order_number_lbl;
      BWTextView orderNumberLbl = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLbl == null) {
        break missingId;
      }

      id = R.id.postcode_lbl;
      BWTextView postcodeLbl = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLbl == null) {
        break missingId;
      }

      id = R.id.product_lyt;
      LinearLayout productLyt = ViewBindings.findChildViewById(rootView, id);
      if (productLyt == null) {
        break missingId;
      }

      id = R.id.recipient_lbl;
      BWTextView recipientLbl = ViewBindings.findChildViewById(rootView, id);
      if (recipientLbl == null) {
        break missingId;
      }

      id = R.id.shipping_lbl;
      BWTextView shippingLbl = ViewBindings.findChildViewById(rootView, id);
      if (shippingLbl == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new CellOrderSuccessFullBinding((RelativeLayout) rootView, addonLbl, bouquetImg,
          bouquetLbl, dateLbl, editBttn, headerLyt, occasionBttn, orderNumberLbl, postcodeLbl,
          productLyt, recipientLbl, shippingLbl);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
