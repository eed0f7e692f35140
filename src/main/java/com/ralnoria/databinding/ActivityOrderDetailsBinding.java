/*
 * Binds the views of the activity_order_details layout to typed, final fields for an order's
 * detail screen. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up twenty-five children by id in a fixed order and stops at the first one missing. It then
 * throws a NullPointerException with that view's resource name. If every lookup succeeds, it hands
 * all references to the private constructor. Unlike some sibling bindings, no field here aliases
 * the root; the root is reachable only through getRoot.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The layout root; bind supplies it by casting its argument, so a root that is not a
   * RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView bouquetImg;

  @NonNull
  public final RelativeLayout cardLyt;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ScrollView dataScroll;

  @NonNull
  public final BWTextView dateHeader;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final OasysSecondaryButtonView deleteBttn;

  @NonNull
  public final OasysTertiaryButtonView editBouquetBtn;

  @NonNull
  public final OasysTertiaryButtonView editDateBtn;

  @NonNull
  public final OasysTertiaryButtonView editPostageBtn;

  @NonNull
  public final OasysTertiaryButtonView editRecipientBtn;

  @NonNull
  public final RelativeLayout giftCardEmptyLyt;

  @NonNull
  public final NetworkImageView giftCardImg;

  @NonNull
  public final RelativeLayout giftCardLyt;

  @NonNull
  public final OasysTertiaryButtonView giftEditLbl;

  @NonNull
  public final RelativeLayout giftVoucherBanner;

  @NonNull
  public final BWTextView messageHeader;

  @NonNull
  public final BWTextView messageLbl;

  @NonNull
  public final BWTextView nameHeader;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView postageHeader;

  @NonNull
  public final BWTextView postageLbl;

  @NonNull
  public final BWTextView recipientHeader;

  @NonNull
  public final BWTextView recipientLbl;

  @NonNull
  public final OasysPrimaryButtonView saveBttn;

  /**
   * Private so that only bind creates instances, and only once every argument is known to be
   * non-null; the body stores references and does no lookups of its own.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView bouquetImg, @NonNull RelativeLayout cardLyt,
      @NonNull LinearLayout dataLayout, @NonNull ScrollView dataScroll,
      @NonNull BWTextView dateHeader, @NonNull BWTextView dateLbl,
      @NonNull OasysSecondaryButtonView deleteBttn, @NonNull OasysTertiaryButtonView editBouquetBtn,
      @NonNull OasysTertiaryButtonView editDateBtn, @NonNull OasysTertiaryButtonView editPostageBtn,
      @NonNull OasysTertiaryButtonView editRecipientBtn,
      @NonNull RelativeLayout giftCardEmptyLyt, @NonNull NetworkImageView giftCardImg,
      @NonNull RelativeLayout giftCardLyt, @NonNull OasysTertiaryButtonView giftEditLbl,
      @NonNull RelativeLayout giftVoucherBanner, @NonNull BWTextView messageHeader,
      @NonNull BWTextView messageLbl, @NonNull BWTextView nameHeader, @NonNull BWTextView nameLbl,
      @NonNull BWTextView postageHeader, @NonNull BWTextView postageLbl,
      @NonNull BWTextView recipientHeader, @NonNull BWTextView recipientLbl,
      @NonNull OasysPrimaryButtonView saveBttn) {
    this.rootView = rootView;
    this.bouquetImg = bouquetImg;
    this.cardLyt = cardLyt;
    this.dataLayout = dataLayout;
    this.dataScroll = dataScroll;
    this.dateHeader = dateHeader;
    this.dateLbl = dateLbl;
    this.deleteBttn = deleteBttn;
    this.editBouquetBtn = editBouquetBtn;
    this.editDateBtn = editDateBtn;
    this.editPostageBtn = editPostageBtn;
    this.editRecipientBtn = editRecipientBtn;
    this.giftCardEmptyLyt = giftCardEmptyLyt;
    this.giftCardImg = giftCardImg;
    this.giftCardLyt = giftCardLyt;
    this.giftEditLbl = giftEditLbl;
    this.giftVoucherBanner = giftVoucherBanner;
    this.messageHeader = messageHeader;
    this.messageLbl = messageLbl;
    this.nameHeader = nameHeader;
    this.nameLbl = nameLbl;
    this.postageHeader = postageHeader;
    this.postageLbl = postageLbl;
    this.recipientHeader = recipientHeader;
    this.recipientLbl = recipientLbl;
    this.saveBttn = saveBttn;
  }

  /**
   * Returns the stored root unchanged; repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must attach the returned root, which has
   * no layout parameters derived from a container.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the inflater returns the layout's root,
    // not the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the exact view that was
    // missing.
    int id;
    // Success returns from inside this labeled block; any break jumps past the return to the error
    // code, so that code runs only on failure.
    missingId: {
      id = R.id.bouquet_img;
      // The assignment casts the found view to NetworkImageView; a view with this id but of
      // another type fails with ClassCastException rather than with the missing-view exception.
      NetworkImageView bouquetImg = ViewBindings.findChildViewById(rootView, id);
      if (bouquetImg == null) {
        break missingId;
      }

      id = R.id.card_lyt;
      RelativeLayout cardLyt = ViewBindings.findChildViewById(rootView, id);
      if (cardLyt == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_scroll;
      ScrollView dataScroll = ViewBindings.findChildViewById(rootView, id);
      if (dataScroll == null) {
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

      id = R.id.delete_bttn;
      OasysSecondaryButtonView deleteBttn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBttn == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the snake_case ids around it; the constant must
      // match the layout's id spelling exactly or the lookup finds nothing.
      id = R.id.editBouquetBtn;
      OasysTertiaryButtonView editBouquetBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBouquetBtn == null) {
        break missingId;
      }

      id = R.id.editDateBtn;
      OasysTertiaryButtonView editDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDateBtn == null) {
        break missingId;
      }

      id = R.id.editPostageBtn;
      OasysTertiaryButtonView editPostageBtn = ViewBindings.findChildViewById(rootView, id);
      if (editPostageBtn == null) {
        break missingId;
      }

      id = R.id.editRecipientBtn;
      OasysTertiaryButtonView editRecipientBtn = ViewBindings.findChildViewById(rootView, id);
      if (editRecipientBtn == null) {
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

      id = R.id.gift_edit_lbl;
      OasysTertiaryButtonView giftEditLbl = ViewBindings.findChildViewById(rootView, id);
      if (giftEditLbl == null) {
        break missingId;
      }

      id = R.id.gift_voucher_banner;
      RelativeLayout giftVoucherBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherBanner == null) {
        break missingId;
      }

      // Header and label pairs are separate lookups, so a layout that keeps message_lbl but drops
      // message_header still fails here, naming message_header.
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

      id = R.id.postage_header;
      BWTextView postageHeader = ViewBindings.findChildViewById(rootView, id);
      if (postageHeader == null) {
        break missingId;
      }

      id = R.id.postage_lbl;
      BWTextView postageLbl = ViewBindings.findChildViewById(rootView, id);
      if (postageLbl == null) {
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

      id = R.id.save_bttn;
      OasysPrimaryButtonView saveBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveBttn == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; many neighbours share a
      // type, such as the BWTextView headers and labels, so a swapped pair would still compile yet
      // bind the wrong view.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, bouquetImg, cardLyt,
          dataLayout, dataScroll, dateHeader, dateLbl, deleteBttn, editBouquetBtn, editDateBtn,
          editPostageBtn, editRecipientBtn, giftCardEmptyLyt, giftCardImg, giftCardLyt, giftEditLbl,
          giftVoucherBanner, messageHeader, messageLbl, nameHeader, nameLbl, postageHeader,
          postageLbl, recipientHeader, recipientLbl, saveBttn);
    }
    // Converts the id of the failed step into its full resource name; if delete_bttn were the
    // first missing view, the message would end with its package:id/delete_bttn name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the result non-null, as bind's annotation promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
