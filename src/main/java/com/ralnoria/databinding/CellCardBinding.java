/*
 * Gives typed access to the cell_card layout: a background view, an image, a number text view, a
 * delete ImageButton and a RadioButton under a RelativeLayout root. Every construction path ends
 * in bind, which is the only caller of the private constructor. bind therefore guarantees that
 * every public field is non-null once an instance exists.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class CellCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView cellCardCard;

  @NonNull
  public final TextView cellCardNumber;

  @NonNull
  public final ImageButton deleteBttn;

  @NonNull
  public final RadioButton radioIcon;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private CellCardBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull ImageView cellCardCard, @NonNull TextView cellCardNumber,
      @NonNull ImageButton deleteBttn, @NonNull RadioButton radioIcon) {
    this.rootView = rootView;
    this.background = background;
    this.cellCardCard = cellCardCard;
    this.cellCardNumber = cellCardNumber;
    this.deleteBttn = deleteBttn;
    this.radioIcon = radioIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_card, parent, false);
    // addView with no index places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first absent view. When several views are
    // missing, only the first in this order is named; background is checked first.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cell_card_card;
      ImageView cellCardCard = ViewBindings.findChildViewById(rootView, id);
      if (cellCardCard == null) {
        break missingId;
      }

      id = R.id.cell_card_number;
      TextView cellCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cellCardNumber == null) {
        break missingId;
      }

      id = R.id.delete_bttn;
      ImageButton deleteBttn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBttn == null) {
        break missingId;
      }

      id = R.id.radio_icon;
      RadioButton radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // The root is passed through a cast rather than looked up, because findChildViewById never
      // matches rootView itself.
      return new CellCardBinding((RelativeLayout) rootView, background, cellCardCard,
          cellCardNumber, deleteBttn, radioIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
