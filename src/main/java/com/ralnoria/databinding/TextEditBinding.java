/*
 * Binds the text_edit layout to five typed views: a clear image, an edit MaterialButton, a
 * BWEditText, an error image and the TextInputLayout, plus the RelativeLayout root. inflate
 * creates the views and defers to bind, which finds each child by id in a fixed order and builds
 * the holder only after all are present. Ids such as edit_text and input_layout are shared with
 * the other edit bindings here, so bind accepts any tree holding views of the right classes under
 * these ids, not only one inflated from text_edit.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearBttn;

  @NonNull
  public final MaterialButton editBttn;

  @NonNull
  public final BWEditText editText;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextInputLayout inputLayout;

  private TextEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearBttn,
      @NonNull MaterialButton editBttn, @NonNull BWEditText editText, @NonNull ImageView errorImg,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.clearBttn = clearBttn;
    this.editBttn = editBttn;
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
  public static TextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since parent.addView is then
   * skipped.
   */
  @NonNull
  public static TextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several are missing: clear_bttn
    // is checked first and input_layout last.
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

      id = R.id.edit_text;
      // The lookup's type is inferred from this variable, so a view of another class under
      // edit_text fails here with ClassCastException rather than returning null.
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

      // All five children were found. The root cast requires a RelativeLayout at the top of the
      // tree.
      return new TextEditBinding((RelativeLayout) rootView, clearBttn, editBttn, editText,
          errorImg, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
