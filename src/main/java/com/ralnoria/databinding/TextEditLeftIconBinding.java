/*
 * Binds the text_edit_left_icon layout, which has the five views of text_edit plus a BWTextView
 * under edit_icon. inflate loads the layout without attaching it, attaches it itself when asked,
 * and calls bind. bind checks each of the six ids in turn and throws a NullPointerException with
 * the resource name of the first one missing. The resulting object keeps final references to the
 * found views and the RelativeLayout root for its whole life.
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
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextEditLeftIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearBttn;

  @NonNull
  public final MaterialButton editBttn;

  /**
   * This is the extra view that text_edit lacks. It is a BWTextView, not an image, and bind looks
   * it up between edit_bttn and edit_text.
   */
  @NonNull
  public final BWTextView editIcon;

  @NonNull
  public final BWEditText editText;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextInputLayout inputLayout;

  private TextEditLeftIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearBttn,
      @NonNull MaterialButton editBttn, @NonNull BWTextView editIcon, @NonNull BWEditText editText,
      @NonNull ImageView errorImg, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.clearBttn = clearBttn;
    this.editBttn = editBttn;
    this.editIcon = editIcon;
    this.editText = editText;
    this.errorImg = errorImg;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditLeftIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent only supplies layout params. When it is true, the
   * parent is also the target of addView and must not be null.
   */
  @NonNull
  public static TextEditLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_edit_left_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditLeftIconBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before its lookup, so after a break id always holds the id that came
    // back null. For example, a tree lacking only error_img passes four lookups and reports
    // error_img.
    missingId: {
      id = R.id.clear_bttn;
      ImageView clearBttn = ViewBindings.findChildViewById(rootView, id);
      if (clearBttn == null) {
        break missingId;
      }

      id = R.id.edit_bttn;
      MaterialButton editBttn = ViewBindings.findChildViewById(rootView, id);
      if (editBttn == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      BWTextView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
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

      // The argument order must match the constructor's parameter order. Two parameters share the
      // ImageView type, so swapping them would still compile.
      return new TextEditLeftIconBinding((RelativeLayout) rootView, clearBttn, editBttn, editIcon,
          editText, errorImg, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
