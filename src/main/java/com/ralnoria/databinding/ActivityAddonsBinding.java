/*
 * Binds the add-ons screen layout to typed fields: a recycler list, a next button and a total
 * label that is itself wrapped in a nested LayoutPriceLabelBinding. inflate builds the
 * activity_addons tree and calls bind, which looks up the three children in order and throws,
 * naming the first one that is absent.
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

public final class ActivityAddonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addonsRecycler;

  @NonNull
  public final OasysPrimaryButtonView nextBttn;

  /**
   * Held as a nested binding rather than a view, so callers reach the label's own child views
   * through it.
   */
  @NonNull
  public final LayoutPriceLabelBinding totalLbl;

  private ActivityAddonsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addonsRecycler, @NonNull OasysPrimaryButtonView nextBttn,
      @NonNull LayoutPriceLabelBinding totalLbl) {
    this.rootView = rootView;
    this.addonsRecycler = addonsRecycler;
    this.nextBttn = nextBttn;
    this.totalLbl = totalLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens only through the explicit addView, after the
    // parent has supplied layout parameters.
    View root = inflater.inflate(R.layout.activity_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addons_recycler;
      RecyclerView addonsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecycler == null) {
        break missingId;
      }

      id = R.id.next_bttn;
      OasysPrimaryButtonView nextBttn = ViewBindings.findChildViewById(rootView, id);
      if (nextBttn == null) {
        break missingId;
      }

      id = R.id.total_lbl;
      // Looked up as a plain View because the included layout is bound separately a few lines
      // below.
      View totalLbl = ViewBindings.findChildViewById(rootView, id);
      if (totalLbl == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so LayoutPriceLabelBinding.bind
      // always receives a view that was found.
      LayoutPriceLabelBinding binding_totalLbl = LayoutPriceLabelBinding.bind(totalLbl);

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityAddonsBinding((RelativeLayout) rootView, addonsRecycler, nextBttn,
          binding_totalLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
