/*
 * Gives typed access to the five required child views of the cell_shipping layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * child by id and returns a binding only when all are found, and callers already holding an
 * inflated root can call bind directly.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellShippingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final BWTextView cellDesc;

  @NonNull
  public final RadioButton cellIcon;

  @NonNull
  public final BWTextView cellName;

  @NonNull
  public final BWTextView cellPrice;

  private CellShippingBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull BWTextView cellDesc, @NonNull RadioButton cellIcon, @NonNull BWTextView cellName,
      @NonNull BWTextView cellPrice) {
    this.rootView = rootView;
    this.background = background;
    this.cellDesc = cellDesc;
    this.cellIcon = cellIcon;
    this.cellName = cellName;
    this.cellPrice = cellPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout parameters and never attaches the view itself;
    // addView does that when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShippingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out at once, so the constructor only ever sees non-null views; lookups
    // follow field order, so with cell_icon and cell_price both absent the message names
    // cell_icon.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cell_desc;
      BWTextView cellDesc = ViewBindings.findChildViewById(rootView, id);
      if (cellDesc == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      RadioButton cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_name;
      BWTextView cellName = ViewBindings.findChildViewById(rootView, id);
      if (cellName == null) {
        break missingId;
      }

      id = R.id.cell_price;
      BWTextView cellPrice = ViewBindings.findChildViewById(rootView, id);
      if (cellPrice == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
      return new CellShippingBinding((RelativeLayout) rootView, background, cellDesc, cellIcon,
          cellName, cellPrice);
    }
    // Reached only by a break, with id left at the failed lookup; getResourceName turns it into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
