/*
 * Binds the basket screen's layout to typed fields: Compose hosts for banners and the price
 * footer, the orders RecyclerView, credit and newsletter rows, the empty-basket layout, and a
 * CheckoutSpacer divider. inflate inflates the activity_basket layout and passes its root to bind,
 * which looks up all eighteen children by id in a fixed order. bind returns a binding only when
 * each lookup succeeds; the first absent id stops the search and becomes the exception message.
 * The private constructor just stores the root and the found views in final fields, so callers
 * read the views directly and never see null ones. The empty-basket views and the order list are
 * both required, so the layout has to contain both at once.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.presentation.checkout.CheckoutSpacer;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class ActivityBasketBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cardBanner;

  @NonNull
  public final ImageView creditCheck;

  @NonNull
  public final TextView creditLbl;

  @NonNull
  public final RelativeLayout creditLyt;

  @NonNull
  public final BWTextView emptyLbl;

  @NonNull
  public final RelativeLayout emptyLyt;

  @NonNull
  public final OasysPrimaryButtonView emptyLytContinueShoppingBttn;

  @NonNull
  public final ImageView flowerImg;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ComposeView giftVoucherBasketBanner;

  @NonNull
  public final ImageView newsletterCheck;

  @NonNull
  public final RelativeLayout newsletterLayout;

  @NonNull
  public final RecyclerView ordersRec;

  @NonNull
  public final FrameLayout policyError;

  @NonNull
  public final LinearLayout policyNewsletterLayout;

  @NonNull
  public final ComposeView priceFooter;

  @NonNull
  public final CheckoutSpacer priceFooterDivisor;

  /**
   * Its id is written in camelCase as softAcceptanceOptInCopyView, unlike the snake_case ids of
   * the other views, so the field name matches the id exactly.
   */
  @NonNull
  public final ComposeView softAcceptanceOptInCopyView;

  /**
   * Reached only from bind, after all eighteen views have been found, which is why each parameter
   * can be marked non-null.
   */
  private ActivityBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cardBanner, @NonNull ImageView creditCheck, @NonNull TextView creditLbl,
      @NonNull RelativeLayout creditLyt, @NonNull BWTextView emptyLbl,
      @NonNull RelativeLayout emptyLyt,
      @NonNull OasysPrimaryButtonView emptyLytContinueShoppingBttn, @NonNull ImageView flowerImg,
      @NonNull LinearLayout footer, @NonNull ComposeView giftVoucherBasketBanner,
      @NonNull ImageView newsletterCheck, @NonNull RelativeLayout newsletterLayout,
      @NonNull RecyclerView ordersRec, @NonNull FrameLayout policyError,
      @NonNull LinearLayout policyNewsletterLayout, @NonNull ComposeView priceFooter,
      @NonNull CheckoutSpacer priceFooterDivisor,
      @NonNull ComposeView softAcceptanceOptInCopyView) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.creditCheck = creditCheck;
    this.creditLbl = creditLbl;
    this.creditLyt = creditLyt;
    this.emptyLbl = emptyLbl;
    this.emptyLyt = emptyLyt;
    this.emptyLytContinueShoppingBttn = emptyLytContinueShoppingBttn;
    this.flowerImg = flowerImg;
    this.footer = footer;
    this.giftVoucherBasketBanner = giftVoucherBasketBanner;
    this.newsletterCheck = newsletterCheck;
    this.newsletterLayout = newsletterLayout;
    this.ordersRec = ordersRec;
    this.policyError = policyError;
    this.policyNewsletterLayout = policyNewsletterLayout;
    this.priceFooter = priceFooter;
    this.priceFooterDivisor = priceFooterDivisor;
    this.softAcceptanceOptInCopyView = softAcceptanceOptInCopyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root's own layout params come from the layout
    // file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without the
    // inflater adding the view; adding is done by addView below, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBasketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // The order of the checks decides which id is reported when several are missing: if both
    // credit_lbl and footer are absent, the search stops at credit_lbl, the third lookup, and
    // footer is never searched.
    missingId: {
      id = R.id.card_banner;
      ComposeView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.credit_check;
      ImageView creditCheck = ViewBindings.findChildViewById(rootView, id);
      if (creditCheck == null) {
        break missingId;
      }

      id = R.id.credit_lbl;
      TextView creditLbl = ViewBindings.findChildViewById(rootView, id);
      if (creditLbl == null) {
        break missingId;
      }

      id = R.id.credit_lyt;
      RelativeLayout creditLyt = ViewBindings.findChildViewById(rootView, id);
      if (creditLyt == null) {
        break missingId;
      }

      id = R.id.empty_lbl;
      BWTextView emptyLbl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLbl == null) {
        break missingId;
      }

      id = R.id.empty_lyt;
      RelativeLayout emptyLyt = ViewBindings.findChildViewById(rootView, id);
      if (emptyLyt == null) {
        break missingId;
      }

      id = R.id.empty_lyt_continue_shopping_bttn;
      OasysPrimaryButtonView emptyLytContinueShoppingBttn = ViewBindings.findChildViewById(rootView, id);
      if (emptyLytContinueShoppingBttn == null) {
        break missingId;
      }

      id = R.id.flower_img;
      ImageView flowerImg = ViewBindings.findChildViewById(rootView, id);
      if (flowerImg == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gift_voucher_basket_banner;
      ComposeView giftVoucherBasketBanner = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherBasketBanner == null) {
        break missingId;
      }

      id = R.id.newsletter_check;
      ImageView newsletterCheck = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheck == null) {
        break missingId;
      }

      id = R.id.newsletter_layout;
      RelativeLayout newsletterLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsletterLayout == null) {
        break missingId;
      }

      id = R.id.orders_rec;
      RecyclerView ordersRec = ViewBindings.findChildViewById(rootView, id);
      if (ordersRec == null) {
        break missingId;
      }

      id = R.id.policy_error;
      FrameLayout policyError = ViewBindings.findChildViewById(rootView, id);
      if (policyError == null) {
        break missingId;
      }

      id = R.id.policy_newsletter_layout;
      LinearLayout policyNewsletterLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyNewsletterLayout == null) {
        break missingId;
      }

      id = R.id.price_footer;
      ComposeView priceFooter = ViewBindings.findChildViewById(rootView, id);
      if (priceFooter == null) {
        break missingId;
      }

      id = R.id.price_footer_divisor;
      CheckoutSpacer priceFooterDivisor = ViewBindings.findChildViewById(rootView, id);
      if (priceFooterDivisor == null) {
        break missingId;
      }

      // The last lookup; only when it succeeds does control reach the return below instead of the
      // exception.
      id = R.id.softAcceptanceOptInCopyView;
      ComposeView softAcceptanceOptInCopyView = ViewBindings.findChildViewById(rootView, id);
      if (softAcceptanceOptInCopyView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top-level view is of another type
      // fails here with ClassCastException.
      return new ActivityBasketBinding((ConstraintLayout) rootView, cardBanner, creditCheck,
          creditLbl, creditLyt, emptyLbl, emptyLyt, emptyLytContinueShoppingBttn, flowerImg, footer,
          giftVoucherBasketBanner, newsletterCheck, newsletterLayout, ordersRec, policyError,
          policyNewsletterLayout, priceFooter, priceFooterDivisor, softAcceptanceOptInCopyView);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
