/*
 * Binds the address screen layout to typed fields: an editable address field, a static address
 * text, an address list with a header view and a clear button. inflate builds the activity_address
 * tree and calls bind, which resolves all five children in declaration order and throws a
 * NullPointerException naming the first id it cannot find. The binding is built only when all five
 * are present.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWEditText;
import com.ralnoria.ui.custom.BWTextView;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWEditText addressAddressEdit;

  @NonNull
  public final BWTextView addressAddressStatic;

  @NonNull
  public final ListView addressList;

  /**
   * Typed as a plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View addressListHeader;

  @NonNull
  public final ImageView clearBttn;

  private ActivityAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull BWEditText addressAddressEdit, @NonNull BWTextView addressAddressStatic,
      @NonNull ListView addressList, @NonNull View addressListHeader,
      @NonNull ImageView clearBttn) {
    this.rootView = rootView;
    this.addressAddressEdit = addressAddressEdit;
    this.addressAddressStatic = addressAddressStatic;
    this.addressList = addressList;
    this.addressListHeader = addressListHeader;
    this.clearBttn = clearBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the addView below attaches it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Exits through break at the first null lookup, so later ids are never checked and id names
    // exactly the absent view.
    missingId: {
      id = R.id.address_address_edit;
      BWEditText addressAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressEdit == null) {
        break missingId;
      }

      id = R.id.address_address_static;
      BWTextView addressAddressStatic = ViewBindings.findChildViewById(rootView, id);
      if (addressAddressStatic == null) {
        break missingId;
      }

      id = R.id.address_list;
      ListView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.address_list_header;
      View addressListHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressListHeader == null) {
        break missingId;
      }

      id = R.id.clear_bttn;
      ImageView clearBttn = ViewBindings.findChildViewById(rootView, id);
      if (clearBttn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new ActivityAddressBinding((RelativeLayout) rootView, addressAddressEdit,
          addressAddressStatic, addressList, addressListHeader, clearBttn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with the full resource name, in the form
    // package:id/clear_bttn, appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
