/*
 * Binds the activity_cards layout to typed fields, among them a ListView, a ScrollView, four
 * ComposeView hosts and a CheckoutSpacer. The inflate overloads create the layout and pass its
 * root to bind. bind resolves nine views in ID order and only then calls the private constructor,
 * so each instance holds non-null references for all of them. This class never sets content on the
 * ComposeView fields; they are only the host views.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.presentation.checkout.CheckoutSpacer;
import com.ralnoria.ui.custom.BWTextView;

public final class ActivityCardsBinding implements ViewBinding {
  /**
   * The view bind received, returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cardsList;

  @NonNull
  public final RelativeLayout cardsLyt;

  @NonNull
  public final BWTextView cardsTitle;

  /**
   * The four ComposeView fields share one type, so mixing two of them up still compiles. Only the
   * ID used in bind tells them apart.
   */
  @NonNull
  public final ComposeView discountSection;

  @NonNull
  public final ComposeView existingVoucher;

  @NonNull
  public final ComposeView paymentsGroup;

  @NonNull
  public final ComposeView priceFooter;

  /**
   * CheckoutSpacer is a project type, and the generic lookup casts to it at assignment. A
   * different view class under price_footer_divisor throws ClassCastException.
   */
  @NonNull
  public final CheckoutSpacer priceFooterDivisor;

  @NonNull
  public final ScrollView scrollContent;

  /**
   * Private, reached only from bind after all nine null checks pass.
   */
  private ActivityCardsBinding(@NonNull RelativeLayout rootView, @NonNull ListView cardsList,
      @NonNull RelativeLayout cardsLyt, @NonNull BWTextView cardsTitle,
      @NonNull ComposeView discountSection, @NonNull ComposeView existingVoucher,
      @NonNull ComposeView paymentsGroup, @NonNull ComposeView priceFooter,
      @NonNull CheckoutSpacer priceFooterDivisor, @NonNull ScrollView scrollContent) {
    this.rootView = rootView;
    this.cardsList = cardsList;
    this.cardsLyt = cardsLyt;
    this.cardsTitle = cardsTitle;
    this.discountSection = discountSection;
    this.existingVoucher = existingVoucher;
    this.paymentsGroup = paymentsGroup;
    this.priceFooter = priceFooter;
    this.priceFooterDivisor = priceFooterDivisor;
    this.scrollContent = scrollContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the next lines add
    // the root and need a non-null parent.
    View root = inflater.inflate(R.layout.activity_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run alphabetically by ID. With cards_title and scrollContent both missing, the
      // message names cards_title.
      id = R.id.cards_list;
      ListView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.cards_lyt;
      RelativeLayout cardsLyt = ViewBindings.findChildViewById(rootView, id);
      if (cardsLyt == null) {
        break missingId;
      }

      id = R.id.cards_title;
      BWTextView cardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitle == null) {
        break missingId;
      }

      id = R.id.discount_section;
      ComposeView discountSection = ViewBindings.findChildViewById(rootView, id);
      if (discountSection == null) {
        break missingId;
      }

      id = R.id.existing_voucher;
      ComposeView existingVoucher = ViewBindings.findChildViewById(rootView, id);
      if (existingVoucher == null) {
        break missingId;
      }

      id = R.id.payments_group;
      ComposeView paymentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentsGroup == null) {
        break missingId;
      }

      // price_footer and price_footer_divisor are separate IDs. A layout with the footer but
      // without its divisor still fails at the divisor lookup.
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

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a wrong root type is detected only after all
      // nine views have been found.
      return new ActivityCardsBinding((RelativeLayout) rootView, cardsList, cardsLyt, cardsTitle,
          discountSection, existingVoucher, paymentsGroup, priceFooter, priceFooterDivisor,
          scrollContent);
    }
    // Reached only by a break, so id is the ID of the failed lookup, converted to a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
