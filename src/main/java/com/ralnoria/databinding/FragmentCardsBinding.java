/*
 * Gives typed access to the ten required children of the fragment_cards layout under a
 * ConstraintLayout root, among them a CreditCardForm, a ListView and two OasysTertiaryButtonView
 * instances. The inflate overloads build the tree and pass its root to bind, which checks every
 * child by id before the private constructor stores them. A binding therefore exists only for a
 * complete layout, and a missing child ends in a NullPointerException naming its id.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class FragmentCardsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final CreditCardForm cardForm;

  @NonNull
  public final OasysTertiaryButtonView cardPhotoBttn;

  @NonNull
  public final ListView cardsList;

  @NonNull
  public final View dummy;

  @NonNull
  public final OasysTertiaryButtonView enableBtn;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final RelativeLayout paymentsGroup;

  @NonNull
  public final BWTextView permissionText;

  private FragmentCardsBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView cameraImage, @NonNull CreditCardForm cardForm,
      @NonNull OasysTertiaryButtonView cardPhotoBttn, @NonNull ListView cardsList,
      @NonNull View dummy, @NonNull OasysTertiaryButtonView enableBtn,
      @NonNull RelativeLayout enableLayout, @NonNull RelativeLayout paymentsGroup,
      @NonNull BWTextView permissionText) {
    this.rootView = rootView;
    this.border = border;
    this.cameraImage = cameraImage;
    this.cardForm = cardForm;
    this.cardPhotoBttn = cardPhotoBttn;
    this.cardsList = cardsList;
    this.dummy = dummy;
    this.enableBtn = enableBtn;
    this.enableLayout = enableLayout;
    this.paymentsGroup = paymentsGroup;
    this.permissionText = permissionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores any layout parameters set on the layout's root, and the
    // new view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, so the inflater returns the inflated root
    // itself for bind to search; addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id first and breaks at the first null, so the children are checked in
    // the order listed; with cards_list and enableBtn both missing, the exception names
    // cards_list.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.cameraImage;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.card_form;
      CreditCardForm cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.card_photo_bttn;
      // The generic lookup is assigned to the declared type, so a view with this id of another
      // class throws ClassCastException here rather than returning null.
      OasysTertiaryButtonView cardPhotoBttn = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoBttn == null) {
        break missingId;
      }

      id = R.id.cards_list;
      ListView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.enableBtn;
      OasysTertiaryButtonView enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.enableLayout;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.payments_group;
      RelativeLayout paymentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentsGroup == null) {
        break missingId;
      }

      id = R.id.permissionText;
      BWTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentCardsBinding((ConstraintLayout) rootView, border, cameraImage, cardForm,
          cardPhotoBttn, cardsList, dummy, enableBtn, enableLayout, paymentsGroup, permissionText);
    }
    // id holds the lookup that failed; getResourceName expands it to the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
