/*
 * Binds the section_occasion layout, exposing a RecyclerView under dates_recycler and a TextView
 * under month_lbl along with the RelativeLayout root. inflate loads the layout and passes the root
 * to bind. bind checks both children in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class SectionOccasionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView datesRecycler;

  @NonNull
  public final TextView monthLbl;

  private SectionOccasionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView datesRecycler, @NonNull TextView monthLbl) {
    this.rootView = rootView;
    this.datesRecycler = datesRecycler;
    this.monthLbl = monthLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it. Adding the
   * root to the parent happens here, and only when attachToParent is true.
   */
  @NonNull
  public static SectionOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOccasionBinding bind(@NonNull View rootView) {
    int id;
    // If dates_recycler is missing, the break fires before month_lbl is checked, so the message
    // names dates_recycler even when both views are absent.
    missingId: {
      id = R.id.dates_recycler;
      RecyclerView datesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (datesRecycler == null) {
        break missingId;
      }

      id = R.id.month_lbl;
      TextView monthLbl = ViewBindings.findChildViewById(rootView, id);
      if (monthLbl == null) {
        break missingId;
      }

      // The cast requires the top of the bound tree to be a RelativeLayout.
      return new SectionOccasionBinding((RelativeLayout) rootView, datesRecycler, monthLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
