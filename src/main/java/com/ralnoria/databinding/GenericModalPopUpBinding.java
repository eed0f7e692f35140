/*
 * Binds the generic_modal_pop_up layout. Its RelativeLayout root also serves as backgroundView,
 * and beneath it sit a buttons LinearLayout, three MaterialButton calls to action, a close
 * ImageView, title and message TextViews, an image and a whiteView LinearLayout. inflate builds
 * the tree, and bind resolves eight children by id, throwing NullPointerException that names the
 * first one missing. Because backgroundView is the root, getRoot() and backgroundView return the
 * same object, so a listener or background set through either affects both.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.google.android.material.button.MaterialButton;

public final class GenericModalPopUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The call-to-action fields and constructor parameters run one, three, two, so positional
   * arguments must keep that order.
   */
  @NonNull
  public final MaterialButton ctaOne;

  @NonNull
  public final MaterialButton ctaThree;

  @NonNull
  public final MaterialButton ctaTwo;

  @NonNull
  public final TextView customMessage;

  @NonNull
  public final TextView customTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout whiteView;

  private GenericModalPopUpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView closeBtn, @NonNull MaterialButton ctaOne,
      @NonNull MaterialButton ctaThree, @NonNull MaterialButton ctaTwo,
      @NonNull TextView customMessage, @NonNull TextView customTitle, @NonNull ImageView image,
      @NonNull LinearLayout whiteView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.buttonsLayout = buttonsLayout;
    this.closeBtn = closeBtn;
    this.ctaOne = ctaOne;
    this.ctaThree = ctaThree;
    this.ctaTwo = ctaTwo;
    this.customMessage = customMessage;
    this.customTitle = customTitle;
    this.image = image;
    this.whiteView = whiteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericModalPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericModalPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.generic_modal_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericModalPopUpBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // No lookup and no null check here. The root is cast directly, so a non-RelativeLayout root
      // throws ClassCastException, and no break can report this view's id.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      // id first gets a value here, so any break below reports one of the eight looked-up ids.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cta_one;
      MaterialButton ctaOne = ViewBindings.findChildViewById(rootView, id);
      if (ctaOne == null) {
        break missingId;
      }

      id = R.id.cta_three;
      MaterialButton ctaThree = ViewBindings.findChildViewById(rootView, id);
      if (ctaThree == null) {
        break missingId;
      }

      id = R.id.cta_two;
      MaterialButton ctaTwo = ViewBindings.findChildViewById(rootView, id);
      if (ctaTwo == null) {
        break missingId;
      }

      id = R.id.custom_message;
      TextView customMessage = ViewBindings.findChildViewById(rootView, id);
      if (customMessage == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.white_view;
      LinearLayout whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as backgroundView, which is why those two fields
      // alias.
      return new GenericModalPopUpBinding(backgroundView, backgroundView, buttonsLayout, closeBtn,
          ctaOne, ctaThree, ctaTwo, customMessage, customTitle, image, whiteView);
    }
    // Example: if every view through custom_title is found but image is absent, id is R.id.image
    // here and white_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
