/*
 * Binds the activity_change_password layout to typed fields for two BWEditText inputs, their two
 * BWTextView labels, a MaterialButton and a checkmark ImageView. The inflate overloads create the
 * layout and pass its root to bind. bind looks up the six views in ID order and builds the
 * instance only after all are found. A missing view ends in a NullPointerException naming its ID.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton changeBttn;

  @NonNull
  public final ImageView checkmark;

  /**
   * confirmEdit and newEdit share the BWEditText type, as do the two labels, so swapping them
   * compiles. Each field is pinned only by its ID in bind.
   */
  @NonNull
  public final BWEditText confirmEdit;

  @NonNull
  public final BWTextView confirmLbl;

  @NonNull
  public final BWEditText newEdit;

  @NonNull
  public final BWTextView newLbl;

  /**
   * Private, so every instance comes from bind with all six views already non-null.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton changeBttn, @NonNull ImageView checkmark,
      @NonNull BWEditText confirmEdit, @NonNull BWTextView confirmLbl, @NonNull BWEditText newEdit,
      @NonNull BWTextView newLbl) {
    this.rootView = rootView;
    this.changeBttn = changeBttn;
    this.checkmark = checkmark;
    this.confirmEdit = confirmEdit;
    this.confirmLbl = confirmLbl;
    this.newEdit = newEdit;
    this.newLbl = newLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, which leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens below and throws
    // NullPointerException if attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Alphabetical ID order decides which missing view is reported. If both checkmark and
      // new_lbl are absent, the message names checkmark.
      id = R.id.change_bttn;
      MaterialButton changeBttn = ViewBindings.findChildViewById(rootView, id);
      if (changeBttn == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.confirm_edit;
      // The declared BWEditText type acts as the cast on the generic lookup. A plain EditText
      // under confirm_edit throws ClassCastException here.
      BWEditText confirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmEdit == null) {
        break missingId;
      }

      id = R.id.confirm_lbl;
      BWTextView confirmLbl = ViewBindings.findChildViewById(rootView, id);
      if (confirmLbl == null) {
        break missingId;
      }

      id = R.id.new_edit;
      BWEditText newEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEdit == null) {
        break missingId;
      }

      id = R.id.new_lbl;
      BWTextView newLbl = ViewBindings.findChildViewById(rootView, id);
      if (newLbl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, changeBttn, checkmark,
          confirmEdit, confirmLbl, newEdit, newLbl);
    }
    // id holds the ID whose lookup returned null, rendered as package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
