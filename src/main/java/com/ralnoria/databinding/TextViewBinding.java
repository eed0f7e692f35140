/*
 * Binds the text_view layout. Its edit button is an OasysTertiaryButtonView rather than a
 * MaterialButton, and it also holds a BWEditText, an error image, a TextInputLayout and a main
 * button typed as a plain View. inflate loads the layout without attaching it, attaches it on
 * request, and then calls bind, which resolves every child by id before building the holder. The
 * first absent child stops the lookups, and its resource name goes into the thrown
 * NullPointerException.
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
import com.ralnoria.ui.custom.BWEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same edit_bttn id as text_edit but is bound as an OasysTertiaryButtonView, so a
   * MaterialButton under that id in this tree would fail the typed assignment in bind.
   */
  @NonNull
  public final OasysTertiaryButtonView editBttn;

  @NonNull
  public final BWEditText editText;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * A plain View, so no particular class is required under main_bttn.
   */
  @NonNull
  public final View mainBttn;

  private TextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull OasysTertiaryButtonView editBttn, @NonNull BWEditText editText,
      @NonNull ImageView errorImg, @NonNull TextInputLayout inputLayout, @NonNull View mainBttn) {
    this.rootView = rootView;
    this.editBttn = editBttn;
    this.editText = editText;
    this.errorImg = errorImg;
    this.inputLayout = inputLayout;
    this.mainBttn = mainBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order edit_bttn, edit_text, error_img, input_layout, main_bttn; a
    // break leaves id at the child that was null.
    missingId: {
      id = R.id.edit_bttn;
      OasysTertiaryButtonView editBttn = ViewBindings.findChildViewById(rootView, id);
      if (editBttn == null) {
        break missingId;
      }

      id = R.id.edit_text;
      BWEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_img;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.main_bttn;
      View mainBttn = ViewBindings.findChildViewById(rootView, id);
      if (mainBttn == null) {
        break missingId;
      }

      return new TextViewBinding((RelativeLayout) rootView, editBttn, editText, errorImg,
          inputLayout, mainBttn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
