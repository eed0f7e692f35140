/*
 * Binds the cell_addons_bouquet layout: a RelativeLayout item with addon, footer, name and price
 * labels, a network image and an inner main_lyt RelativeLayout. inflate creates the tree and hands
 * its root to bind. bind checks six ids in order and calls the private constructor only once all
 * six were found. Otherwise it throws a NullPointerException naming the first missing one.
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

import com.android.volley.toolbox.NetworkImageView;
import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellAddonsBouquetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView addonLbl;

  @NonNull
  public final BWTextView footerLbl;

  @NonNull
  public final NetworkImageView image;

  /**
   * A RelativeLayout found inside the root, distinct from the root itself returned by getRoot.
   */
  @NonNull
  public final RelativeLayout mainLyt;

  @NonNull
  public final BWTextView nameLbl;

  @NonNull
  public final BWTextView priceLbl;

  private CellAddonsBouquetBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView addonLbl,
      @NonNull BWTextView footerLbl, @NonNull NetworkImageView image,
      @NonNull RelativeLayout mainLyt, @NonNull BWTextView nameLbl, @NonNull BWTextView priceLbl) {
    this.rootView = rootView;
    this.addonLbl = addonLbl;
    this.footerLbl = footerLbl;
    this.image = image;
    this.mainLyt = mainLyt;
    this.nameLbl = nameLbl;
    this.priceLbl = priceLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddonsBouquetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only decides the root's layout params. With true it must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static CellAddonsBouquetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_addons_bouquet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddonsBouquetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any check below jumps past the constructor call to the exception. For an item
    // lacking footer_lbl, addon_lbl passes, id becomes footer_lbl, and that is the name reported.
    missingId: {
      id = R.id.addon_lbl;
      BWTextView addonLbl = ViewBindings.findChildViewById(rootView, id);
      if (addonLbl == null) {
        break missingId;
      }

      id = R.id.footer_lbl;
      BWTextView footerLbl = ViewBindings.findChildViewById(rootView, id);
      if (footerLbl == null) {
        break missingId;
      }

      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.main_lyt;
      RelativeLayout mainLyt = ViewBindings.findChildViewById(rootView, id);
      if (mainLyt == null) {
        break missingId;
      }

      id = R.id.name_lbl;
      BWTextView nameLbl = ViewBindings.findChildViewById(rootView, id);
      if (nameLbl == null) {
        break missingId;
      }

      id = R.id.price_lbl;
      BWTextView priceLbl = ViewBindings.findChildViewById(rootView, id);
      if (priceLbl == null) {
        break missingId;
      }

      return new CellAddonsBouquetBinding((RelativeLayout) rootView, addonLbl, footerLbl, image,
          mainLyt, nameLbl, priceLbl);
    }
    // Runs only after a break. getResourceName turns id into a readable name, and throws its own
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
