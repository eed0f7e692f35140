/*
 * Binds the address detail layout to typed fields, so callers can reach its root ConstraintLayout,
 * scroll area, inner layouts and button views without repeated lookups. Callers either use an
 * inflate overload, which inflates the layout and hands the root to bind, or pass an already
 * inflated view straight to bind. bind resolves all ten children by id and builds the object only
 * when every one is found. Otherwise it throws with the resource name of the first id it could not
 * find. Every field is final and set once in the private constructor, so a binding always reflects
 * the tree it was built from.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.alnovo.ui.interoperability.OasysDangerButtonView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;

public final class ActivityAddressDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ScrollView dataScroll;

  @NonNull
  public final OasysDangerButtonView deleteBtn;

  @NonNull
  public final LinearLayout deleteUpdateLayout;

  @NonNull
  public final OasysPrimaryButtonView saveAddressBttn;

  @NonNull
  public final OasysPrimaryButtonView saveChangesBttn;

  @NonNull
  public final OasysSecondaryButtonView saveNewBttn;

  @NonNull
  public final LinearLayout saveNewUpdateLayout;

  @NonNull
  public final OasysPrimaryButtonView updateAddressBttn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAddressDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout dataLayout,
      @NonNull ScrollView dataScroll, @NonNull OasysDangerButtonView deleteBtn,
      @NonNull LinearLayout deleteUpdateLayout, @NonNull OasysPrimaryButtonView saveAddressBttn,
      @NonNull OasysPrimaryButtonView saveChangesBttn, @NonNull OasysSecondaryButtonView saveNewBttn,
      @NonNull LinearLayout saveNewUpdateLayout, @NonNull OasysPrimaryButtonView updateAddressBttn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dataLayout = dataLayout;
    this.dataScroll = dataScroll;
    this.deleteBtn = deleteBtn;
    this.deleteUpdateLayout = deleteUpdateLayout;
    this.saveAddressBttn = saveAddressBttn;
    this.saveChangesBttn = saveChangesBttn;
    this.saveNewBttn = saveNewBttn;
    this.saveNewUpdateLayout = saveNewUpdateLayout;
    this.updateAddressBttn = updateAddressBttn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent still supplies layout params
    // while adding happens separately below; attachToParent true therefore needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_address_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required child is missing, the root is already
    // in the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAddressDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // For example, with bottom_layout and data_layout present but data_scroll absent, the third
    // check breaks out with id left at R.id.data_scroll and later lookups never run.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_scroll;
      ScrollView dataScroll = ViewBindings.findChildViewById(rootView, id);
      if (dataScroll == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      OasysDangerButtonView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_update_layout;
      LinearLayout deleteUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteUpdateLayout == null) {
        break missingId;
      }

      id = R.id.save_address_bttn;
      OasysPrimaryButtonView saveAddressBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressBttn == null) {
        break missingId;
      }

      id = R.id.save_changes_bttn;
      OasysPrimaryButtonView saveChangesBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesBttn == null) {
        break missingId;
      }

      id = R.id.save_new_bttn;
      OasysSecondaryButtonView saveNewBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveNewBttn == null) {
        break missingId;
      }

      id = R.id.save_new_update_layout;
      LinearLayout saveNewUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveNewUpdateLayout == null) {
        break missingId;
      }

      id = R.id.update_address_bttn;
      OasysPrimaryButtonView updateAddressBttn = ViewBindings.findChildViewById(rootView, id);
      if (updateAddressBttn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new ActivityAddressDetailBinding((ConstraintLayout) rootView, bottomLayout, dataLayout,
          dataScroll, deleteBtn, deleteUpdateLayout, saveAddressBttn, saveChangesBttn, saveNewBttn,
          saveNewUpdateLayout, updateAddressBttn);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/data_scroll, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
