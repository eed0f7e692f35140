/*
 * Gives typed access to the five child views of the activity_reset_password layout: an email field
 * of class BWEditText, a TextInputLayout, an error image, a RelativeLayout named entry and a
 * BWTextView label. inflate builds the tree and hands it to bind. bind looks up each ID, stops at
 * the first absent one, and otherwise returns a binding whose fields are all set.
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
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWEditText emailEdit;

  @NonNull
  public final ImageView emailErrorImg;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final RelativeLayout entry;

  @NonNull
  public final BWTextView label;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull BWEditText emailEdit, @NonNull ImageView emailErrorImg,
      @NonNull TextInputLayout emailInputLayout, @NonNull RelativeLayout entry,
      @NonNull BWTextView label) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.emailErrorImg = emailErrorImg;
    this.emailInputLayout = emailInputLayout;
    this.entry = entry;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the caller owns the returned root and must add it to a
    // hierarchy itself, for example with setContentView(binding.getRoot()).
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookup order is email_edit, email_error_img, email_input_layout, entry, label; that order
    // decides which ID the error names when several are absent.
    missingId: {
      id = R.id.email_edit;
      BWEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_error_img;
      ImageView emailErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorImg == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.entry;
      RelativeLayout entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.label;
      BWTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Every argument here is non-null, because each null result above breaks out before this
      // point.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, emailEdit, emailErrorImg,
          emailInputLayout, entry, label);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; the
    // exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
