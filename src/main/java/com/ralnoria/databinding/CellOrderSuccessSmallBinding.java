/*
 * Holds typed references to the views of the cell_order_success_small layout, built through
 * inflate or bind in the same way as the full order cell in this package. This cell has no
 * postcode or shipping labels. Its root is a ConstraintLayout and its productLyt is a
 * RelativeLayout rather than a LinearLayout, so code that fills both cells must allow for those
 * type differences. bind is the only path to an instance, and it fails on the first required view
 * it cannot find.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class CellOrderSuccessSmallBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout; a layout whose root is another
   * type fails the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Shares its id with the LinearLayout field of the full order cell but is declared as a
   * RelativeLayout here; if the layout's product_lyt element is another type, the implicit cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout productLyt;

  @NonNull
  public final BWTextView recipientLbl;

  private CellOrderSuccessSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull BWTextView addonLbl, @NonNull NetworkImageView bouquetImg,
      @NonNull BWTextView bouquetLbl, @NonNull BWTextView dateLbl,
      @NonNull OasysTertiaryButtonView editBttn, @NonNull LinearLayout headerLyt,
      @NonNull OasysSecondaryButtonView occasionBttn, @NonNull BWTextView orderNumberLbl,
      @NonNull RelativeLayout productLyt, @NonNull BWTextView recipientLbl) {
    this.rootView = rootView;
    this.addonLbl = addonLbl;
    this.bouquetImg = bouquetImg;
    this.bouquetLbl = bouquetLbl;
    this.dateLbl = dateLbl;
    this.editBttn = editBttn;
    this.headerLyt = headerLyt;
    this.occasionBttn = occasionBttn;
    this.orderNumberLbl = orderNumberLbl;
    this.productLyt = productLyt;
    this.recipientLbl = recipientLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderSuccessSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved against any container, so
    // the caller adds the view later with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderSuccessSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the cell root, not the parent;
    // the parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.cell_order_success_small, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderSuccessSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup and left unchanged by the break, so the code after the block
    // knows which of the ten views was missing first; later views are not searched once one fails.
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

      // Reached only when all ten lookups succeeded.
      return new CellOrderSuccessSmallBinding((ConstraintLayout) rootView, addonLbl, bouquetImg,
          bouquetLbl, dateLbl, editBttn, headerLyt, occasionBttn, orderNumberLbl, productLyt,
          recipientLbl);
    }
    // Maps the id to its package:type/entry resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
