/*
 * Gives typed access to the eight required children of the fragment_change_password layout under a
 * RelativeLayout root: two BWEditText fields, two TextInputLayout instances, two ImageView
 * instances, a LinearLayout and an OasysTertiaryButtonView. Inflation and bind share one path: the
 * tree is built from the layout, its root is handed to bind, and each child is found by id before
 * the constructor stores it. As a result, no public field of a returned binding is null.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OasysTertiaryButtonView changeBttn;

  @NonNull
  public final BWEditText confirmEdit;

  @NonNull
  public final ImageView confirmErrorImg;

  @NonNull
  public final TextInputLayout confirmInputLayout;

  @NonNull
  public final LinearLayout editGroup;

  @NonNull
  public final BWEditText newEdit;

  @NonNull
  public final TextInputLayout newInputLayout;

  @NonNull
  public final ImageView passwordErrorImg;

  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull OasysTertiaryButtonView changeBttn, @NonNull BWEditText confirmEdit,
      @NonNull ImageView confirmErrorImg, @NonNull TextInputLayout confirmInputLayout,
      @NonNull LinearLayout editGroup, @NonNull BWEditText newEdit,
      @NonNull TextInputLayout newInputLayout, @NonNull ImageView passwordErrorImg) {
    this.rootView = rootView;
    this.changeBttn = changeBttn;
    this.confirmEdit = confirmEdit;
    this.confirmErrorImg = confirmErrorImg;
    this.confirmInputLayout = confirmInputLayout;
    this.editGroup = editGroup;
    this.newEdit = newEdit;
    this.newInputLayout = newInputLayout;
    this.passwordErrorImg = passwordErrorImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without layout parameters taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout's own root for bind to
    // search; addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The break leaves the block at the first missing child and skips the rest; with confirm_edit
    // and new_edit both absent, only confirm_edit is reported.
    missingId: {
      id = R.id.change_bttn;
      OasysTertiaryButtonView changeBttn = ViewBindings.findChildViewById(rootView, id);
      if (changeBttn == null) {
        break missingId;
      }

      id = R.id.confirm_edit;
      BWEditText confirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmEdit == null) {
        break missingId;
      }

      id = R.id.confirm_error_img;
      ImageView confirmErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmErrorImg == null) {
        break missingId;
      }

      id = R.id.confirm_input_layout;
      // The looked-up view is cast to TextInputLayout on assignment, so an id bound to a different
      // class throws ClassCastException instead of taking the break.
      TextInputLayout confirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_group;
      LinearLayout editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.new_edit;
      BWEditText newEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEdit == null) {
        break missingId;
      }

      id = R.id.new_input_layout;
      TextInputLayout newInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newInputLayout == null) {
        break missingId;
      }

      id = R.id.password_error_img;
      ImageView passwordErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorImg == null) {
        break missingId;
      }

      // All eight children were found; the root must be a RelativeLayout for this cast to succeed.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, changeBttn, confirmEdit,
          confirmErrorImg, confirmInputLayout, editGroup, newEdit, newInputLayout,
          passwordErrorImg);
    }
    // Only reached through a break; getResourceName turns the id left from the failed lookup into
    // a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
