/*
 * Gives typed access to the activity_select_addons_v2 layout: a RecyclerView, a primary button and
 * an included price label, all under a RelativeLayout root. bind looks up the three IDs in turn
 * and wraps the price label view in its own LayoutPriceLabelBinding before building the object.
 * The first absent ID aborts with a NullPointerException naming it.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class ActivitySelectAddonsV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addonsRecycler;

  @NonNull
  public final OasysPrimaryButtonView selectNextBttn;

  /**
   * A nested binding for the included price label, so its inner views are reached through it
   * rather than as fields of this class.
   */
  @NonNull
  public final LayoutPriceLabelBinding selectTotalLbl;

  private ActivitySelectAddonsV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addonsRecycler, @NonNull OasysPrimaryButtonView selectNextBttn,
      @NonNull LayoutPriceLabelBinding selectTotalLbl) {
    this.rootView = rootView;
    this.addonsRecycler = addonsRecycler;
    this.selectNextBttn = selectNextBttn;
    this.selectTotalLbl = selectTotalLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddonsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAddonsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_addons_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddonsV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addons_recycler;
      RecyclerView addonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecycler == null) {
        break missingId;
      }

      id = R.id.select_next_bttn;
      OasysPrimaryButtonView selectNextBttn = ViewBindings.findChildViewById(rootView, id);
      if (selectNextBttn == null) {
        break missingId;
      }

      id = R.id.select_total_lbl;
      View selectTotalLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectTotalLbl == null) {
        break missingId;
      }
      // Only runs once select_total_lbl is found; exceptions from the nested bind propagate
      // straight out of this method without reaching the missing-ID message below.
      LayoutPriceLabelBinding binding_selectTotalLbl = LayoutPriceLabelBinding.bind(selectTotalLbl);

      // All three references are non-null here; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivitySelectAddonsV2Binding((RelativeLayout) rootView, addonsRecycler,
          selectNextBttn, binding_selectTotalLbl);
    }
    // If addons_recycler is absent, id still holds R.id.addons_recycler and the remaining two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
