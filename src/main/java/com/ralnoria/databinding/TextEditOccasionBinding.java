/*
 * Binds the text_edit_occasion layout: a BWEditText, its TextInputLayout, a kind image, and a main
 * button held as a plain View. inflate loads the layout and passes its root to bind. bind finds
 * the four children by id in a fixed order and builds the holder, or throws a NullPointerException
 * naming the first id not found.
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

public final class TextEditOccasionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView kindIco;

  /**
   * Typed as a plain View, so any view class under main_bttn is accepted; callers needing
   * button-specific methods must cast it themselves.
   */
  @NonNull
  public final View mainBttn;

  private TextEditOccasionBinding(@NonNull RelativeLayout rootView, @NonNull BWEditText editText,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView kindIco, @NonNull View mainBttn) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.kindIco = kindIco;
    this.mainBttn = mainBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. Attachment, when requested, is done here with addView, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static TextEditOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_edit_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditOccasionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_text, input_layout, kind_ico, then main_bttn. The first null breaks out
    // with id still set to that child's id.
    missingId: {
      id = R.id.edit_text;
      BWEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.kind_ico;
      ImageView kindIco = ViewBindings.findChildViewById(rootView, id);
      if (kindIco == null) {
        break missingId;
      }

      id = R.id.main_bttn;
      View mainBttn = ViewBindings.findChildViewById(rootView, id);
      if (mainBttn == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a RelativeLayout for this
      // cast.
      return new TextEditOccasionBinding((RelativeLayout) rootView, editText, inputLayout, kindIco,
          mainBttn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
