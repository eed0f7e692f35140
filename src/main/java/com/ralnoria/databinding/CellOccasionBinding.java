/*
 * Binds the cell_occasion layout: a name, a date and a days text view, an inner RelativeLayout and
 * a MaterialButton, all under a RelativeLayout root. Both inflate overloads produce the root and
 * pass it to bind. bind resolves the five children in order and builds the binding only if each is
 * present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.google.android.material.button.MaterialButton;

public final class CellOccasionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cellOccasionName;

  @NonNull
  public final TextView dateLbl;

  @NonNull
  public final TextView daysLbl;

  @NonNull
  public final RelativeLayout mainLyt;

  @NonNull
  public final MaterialButton sendBttn;

  /**
   * Private, so the five children are known to be non-null only because bind checks each one
   * before calling this.
   */
  private CellOccasionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellOccasionName, @NonNull TextView dateLbl, @NonNull TextView daysLbl,
      @NonNull RelativeLayout mainLyt, @NonNull MaterialButton sendBttn) {
    this.rootView = rootView;
    this.cellOccasionName = cellOccasionName;
    this.dateLbl = dateLbl;
    this.daysLbl = daysLbl;
    this.mainLyt = mainLyt;
    this.sendBttn = sendBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here ensures the returned view is the cell's root; addView below attaches it
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.cell_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOccasionBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either through the final return or through a break, and a break carries
    // the failed ID in id.
    missingId: {
      id = R.id.cell_occasion_name;
      TextView cellOccasionName = ViewBindings.findChildViewById(rootView, id);
      if (cellOccasionName == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      TextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.days_lbl;
      TextView daysLbl = ViewBindings.findChildViewById(rootView, id);
      if (daysLbl == null) {
        break missingId;
      }

      // main_lyt is a RelativeLayout nested inside the root, distinct from the root that getRoot
      // returns.
      id = R.id.main_lyt;
      RelativeLayout mainLyt = ViewBindings.findChildViewById(rootView, id);
      if (mainLyt == null) {
        break missingId;
      }

      id = R.id.send_bttn;
      MaterialButton sendBttn = ViewBindings.findChildViewById(rootView, id);
      if (sendBttn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children.
      return new CellOccasionBinding((RelativeLayout) rootView, cellOccasionName, dateLbl, daysLbl,
          mainLyt, sendBttn);
    }
    // For example, if the three text views are found but main_lyt is missing, id still holds
    // R.id.main_lyt, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
