/*
 * Binds the cell_order_full layout: twenty-two child views under a RelativeLayout root, mostly
 * BWTextView labels and headers, plus RelativeLayout containers, an ImageView, two Volley
 * NetworkImageViews and an OasysTertiaryButtonView. Either inflate overload produces the root and
 * passes it to bind. bind resolves the children by id in alphabetical order of id name and builds
 * the binding only when all are present; otherwise it throws, naming the first missing one. The
 * public fields are set once in the constructor and are never reassigned.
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
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class CellOrderFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are public and final, set once by the constructor; callers reach the views directly
   * through the binding instead of calling findViewById.
   */
  @NonNull
  public final BWTextView addonLbl;

  @NonNull
  public final ImageView bundleImg;

  @NonNull
  public final RelativeLayout cardLyt;

  @NonNull
  public final BWTextView dateHeader;

  @NonNull
  public final BWTextView dateLbl;

  /**
   * The view at edit_bttn must be an OasysTertiaryButtonView or a subclass of it; a view of
   * another type fails with a ClassCastException during bind rather than returning null.
   */
  @NonNull
  public final OasysTertiaryButtonView editBttn;

  @NonNull
  public final RelativeLayout giftCardEmptyLyt;

  /**
   * giftCardImg and image are Volley NetworkImageViews, which load their picture from a URL handed
   * to them with an image loader rather than from a local resource.
   */
  @NonNull
  public final NetworkImageView giftCardImg;

  @NonNull
  public final RelativeLayout giftCardLyt;

  @NonNull
  public final RelativeLayout giftVoucherBanner;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final RelativeLayout mainLyt;

  @NonNull
  public final BWTextView messageHeader;

  @NonNull
  public final BWTextView messageLbl;

  @NonNull
  public final BWTextView nameHeader;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  @NonNull
  public final BWTextView priceStrikeLbl;

  @NonNull
  public final RelativeLayout productLyt;

  @NonNull
  public final BWTextView recipientHeader;

  @NonNull
  public final BWTextView recipientLbl;

  @NonNull
  public final BWTextView subsDiscountDescription;

  /**
   * bind passes the arguments by position, and many neighbouring parameters share BWTextView or
   * RelativeLayout. A swapped pair would still compile and bind the wrong views, so the call in
   * bind must keep this exact order.
   */
  private CellOrderFullBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView addonLbl,
      @NonNull ImageView bundleImg, @NonNull RelativeLayout cardLyt,
      @NonNull BWTextView dateHeader, @NonNull BWTextView dateLbl,
      @NonNull OasysTertiaryButtonView editBttn, @NonNull RelativeLayout giftCardEmptyLyt,
      @NonNull NetworkImageView giftCardImg, @NonNull RelativeLayout giftCardLyt,
      @NonNull RelativeLayout giftVoucherBanner, @NonNull NetworkImageView image,
      @NonNull RelativeLayout mainLyt, @NonNull BWTextView messageHeader,
      @NonNull BWTextView messageLbl, @NonNull BWTextView nameHeader, @NonNull BWTextView nameLbl,
      @NonNull BWTextView priceLbl, @NonNull BWTextView priceStrikeLbl,
      @NonNull RelativeLayout productLyt, @NonNull BWTextView recipientHeader,
      @NonNull BWTextView recipientLbl, @NonNull BWTextView subsDiscountDescription) {
    this.rootView = rootView;
    this.addonLbl = addonLbl;
    this.bundleImg = bundleImg;
    this.cardLyt = cardLyt;
    this.dateHeader = dateHeader;
    this.dateLbl = dateLbl;
    this.editBttn = editBttn;
    this.giftCardEmptyLyt = giftCardEmptyLyt;
    this.giftCardImg = giftCardImg;
    this.giftCardLyt = giftCardLyt;
    this.giftVoucherBanner = giftVoucherBanner;
    this.image = image;
    this.mainLyt = mainLyt;
    this.messageHeader = messageHeader;
    this.messageLbl = messageLbl;
    this.nameHeader = nameHeader;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
    this.priceStrikeLbl = priceStrikeLbl;
    this.productLyt = productLyt;
    this.recipientHeader = recipientHeader;
    this.recipientLbl = recipientLbl;
    this.subsDiscountDescription = subsDiscountDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's RelativeLayout root; every child field above lives inside it.
    return rootView;
  }

  @NonNull
  public static CellOrderFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is left to the explicit addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_order_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderFullBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. For example, with addon_lbl and bundle_img
      // present but card_lyt absent, id holds R.id.card_lyt at the break, and the later views are
      // never searched.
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

      id = R.id.card_lyt;
      RelativeLayout cardLyt = ViewBindings.findChildViewById(rootView, id);
      if (cardLyt == null) {
        break missingId;
      }

      id = R.id.date_header;
      BWTextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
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

      id = R.id.gift_card_empty_lyt;
      RelativeLayout giftCardEmptyLyt = ViewBindings.findChildViewById(rootView, id);
      if (giftCardEmptyLyt == null) {
        break missingId;
      }

      id = R.id.gift_card_img;
      NetworkImageView giftCardImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImg == null) {
        break missingId;
      }

      id = R.id.gift_card_lyt;
      RelativeLayout giftCardLyt = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLyt == null) {
        break missingId;
      }

      id = R.id.gift_voucher_banner;
      RelativeLayout giftVoucherBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherBanner == null) {
        break missingId;
      }

      // The ids image and name_lbl also appear in the other cell bindings here. The lookup is
      // scoped to rootView's subtree, so the same ids in other cells don't clash.
      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_lyt;
      RelativeLayout mainLyt = ViewBindings.findChildViewById(rootView, id);
      if (mainLyt == null) {
        break missingId;
      }

      id = R.id.message_header;
      BWTextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.message_lbl;
      BWTextView messageLbl = ViewBindings.findChildViewById(rootView, id);
      if (messageLbl == null) {
        break missingId;
      }

      id = R.id.name_header;
      BWTextView nameHeader = ViewBindings.findChildViewById(rootView, id);
      if (nameHeader == null) {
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

      id = R.id.recipient_header;
      BWTextView recipientHeader = ViewBindings.findChildViewById(rootView, id);
      if (recipientHeader == null) {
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

      // Reached only when all twenty-two lookups returned non-null; the cast requires the layout
      // root to be a RelativeLayout.
      return new CellOrderFullBinding((RelativeLayout) rootView, addonLbl, bundleImg, cardLyt,
          dateHeader, dateLbl, editBttn, giftCardEmptyLyt, giftCardImg, giftCardLyt,
          giftVoucherBanner, image, mainLyt, messageHeader, messageLbl, nameHeader, nameLbl,
          priceLbl, priceStrikeLbl, productLyt, recipientHeader, recipientLbl,
          subsDiscountDescription);
    }
    // getResourceName turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw and the return inside the labelled block are the only exits from bind, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
