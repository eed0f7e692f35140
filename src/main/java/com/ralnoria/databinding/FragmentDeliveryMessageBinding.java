/*
 * Binds the fragment_delivery_message layout to typed fields: a RelativeLayout root holding a
 * TextInputLayout, its edit field and a counter label. inflate creates the root and hands it to
 * bind, which resolves the three child IDs and throws a NullPointerException that names the first
 * one missing.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWEditText;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDeliveryMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BWTextView deliveryMessageCounter;

    @NonNull
    public final BWEditText deliveryMessageEdit;

    /**
     * This is the same object as the root. bind assigns rootView to it without a lookup, so it and
     * getRoot() always refer to one view.
     */
    @NonNull
    public final RelativeLayout deliveryMessageRoot;

    @NonNull
    public final TextInputLayout inputLayout;

    private FragmentDeliveryMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull BWTextView deliveryMessageCounter, @NonNull BWEditText deliveryMessageEdit,
            @NonNull RelativeLayout deliveryMessageRoot, @NonNull TextInputLayout inputLayout) {
      this.rootView = rootView;
      this.deliveryMessageCounter = deliveryMessageCounter;
      this.deliveryMessageEdit = deliveryMessageEdit;
      this.deliveryMessageRoot = deliveryMessageRoot;
      this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentDeliveryMessageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies LayoutParams only. When attaching is requested, addView does it, which
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_delivery_message, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentDeliveryMessageBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so after a break it names the view that was not
      // found.
      int id;
      missingId: {
        id = R.id.delivery_message_counter;
        BWTextView deliveryMessageCounter = ViewBindings.findChildViewById(rootView, id);
        if (deliveryMessageCounter == null) {
          break missingId;
        }

        id = R.id.delivery_message_edit;
        BWEditText deliveryMessageEdit = ViewBindings.findChildViewById(rootView, id);
        if (deliveryMessageEdit == null) {
          break missingId;
        }

        // findChildViewById looks only below rootView, so the root is taken directly instead of
        // being searched for. id is not updated here, so this step can never be the one the error
        // reports.
        RelativeLayout deliveryMessageRoot = (RelativeLayout) rootView;

        id = R.id.input_layout;
        TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
          break missingId;
        }

        // rootView is passed twice, as the private root and as deliveryMessageRoot. Both uses
        // assume the top element is a RelativeLayout.
        return new FragmentDeliveryMessageBinding((RelativeLayout) rootView, deliveryMessageCounter,
            deliveryMessageEdit, deliveryMessageRoot, inputLayout);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
