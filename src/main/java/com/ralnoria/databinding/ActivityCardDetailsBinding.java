/*
 * Binds the activity_card_details layout to typed fields: a CreditCardForm, primary and tertiary
 * button views, a camera image, an enable layout and two BWTextView labels. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up all seven views in ID
 * order and constructs the binding only when every lookup returned non-null. The root must be a
 * RelativeLayout, and it is cast only after all lookups succeed.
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

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.devmarvel.creditcardentry.library.CreditCardForm;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class ActivityCardDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, not any parent passed to inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final CreditCardForm cardDetailsCardForm;

  @NonNull
  public final OasysTertiaryButtonView enableBtn;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final BWTextView orLbl;

  @NonNull
  public final BWTextView permissionText;

  @NonNull
  public final OasysPrimaryButtonView takePhoto;

  /**
   * Private, so the only way to get an instance is through bind, where every argument has already
   * been null-checked.
   */
  private ActivityCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraImage, @NonNull CreditCardForm cardDetailsCardForm,
      @NonNull OasysTertiaryButtonView enableBtn, @NonNull RelativeLayout enableLayout,
      @NonNull BWTextView orLbl, @NonNull BWTextView permissionText,
      @NonNull OasysPrimaryButtonView takePhoto) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.cardDetailsCardForm = cardDetailsCardForm;
    this.enableBtn = enableBtn;
    this.enableLayout = enableLayout;
    this.orLbl = orLbl;
    this.permissionText = permissionText;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is left detached and without parent-derived layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // IDs here mix camelCase (cameraImage) and snake_case (card_details_card_form), and lookups
      // follow alphabetical ID order. If cameraImage and take_photo are both missing, only
      // cameraImage is reported.
      id = R.id.cameraImage;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.card_details_card_form;
      // The declared type acts as a cast on the generic lookup. A view with this ID that is not a
      // CreditCardForm throws ClassCastException here.
      CreditCardForm cardDetailsCardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsCardForm == null) {
        break missingId;
      }

      id = R.id.enableBtn;
      // The same cast rule applies to the button view types. A plain Button under enableBtn fails
      // here instead of at the null check.
      OasysTertiaryButtonView enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.enableLayout;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.or_lbl;
      BWTextView orLbl = ViewBindings.findChildViewById(rootView, id);
      if (orLbl == null) {
        break missingId;
      }

      id = R.id.permissionText;
      BWTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.take_photo;
      OasysPrimaryButtonView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a layout whose top element is another type fails only
      // after all seven lookups succeed.
      return new ActivityCardDetailsBinding((RelativeLayout) rootView, cameraImage,
          cardDetailsCardForm, enableBtn, enableLayout, orLbl, permissionText, takePhoto);
    }
    // id still holds the first ID whose lookup failed. getResourceName renders it as
    // package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
