/*
 * Binds the about-product screen layout to typed fields for its data area, description text,
 * pager, send button and page indicator. inflate builds the activity_about_product tree and passes
 * its root to bind, which finds the five children by id and throws if any is absent, so a returned
 * binding always holds all of them. The root stays private and is reached only through getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWPageIndicator;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class ActivityAboutProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutProductData;

  @NonNull
  public final BWTextView aboutProductDesc;

  @NonNull
  public final ViewPager aboutProductPager;

  @NonNull
  public final OasysPrimaryButtonView aboutProductSendBttn;

  @NonNull
  public final BWPageIndicator pageInd;

  private ActivityAboutProductBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutProductData, @NonNull BWTextView aboutProductDesc,
      @NonNull ViewPager aboutProductPager, @NonNull OasysPrimaryButtonView aboutProductSendBttn,
      @NonNull BWPageIndicator pageInd) {
    this.rootView = rootView;
    this.aboutProductData = aboutProductData;
    this.aboutProductDesc = aboutProductDesc;
    this.aboutProductPager = aboutProductPager;
    this.aboutProductSendBttn = aboutProductSendBttn;
    this.pageInd = pageInd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back unattached and the caller must add it to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_about_product, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, since parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and break out at the first null, so only the first absent view is
    // named, and the constructor is reached only when all five exist.
    missingId: {
      id = R.id.about_product_data;
      RelativeLayout aboutProductData = ViewBindings.findChildViewById(rootView, id);
      if (aboutProductData == null) {
        break missingId;
      }

      id = R.id.about_product_desc;
      BWTextView aboutProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboutProductDesc == null) {
        break missingId;
      }

      id = R.id.about_product_pager;
      ViewPager aboutProductPager = ViewBindings.findChildViewById(rootView, id);
      if (aboutProductPager == null) {
        break missingId;
      }

      id = R.id.about_product_send_bttn;
      OasysPrimaryButtonView aboutProductSendBttn = ViewBindings.findChildViewById(rootView, id);
      if (aboutProductSendBttn == null) {
        break missingId;
      }

      id = R.id.page_ind;
      BWPageIndicator pageInd = ViewBindings.findChildViewById(rootView, id);
      if (pageInd == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be one even when all
      // five children are found.
      return new ActivityAboutProductBinding((RelativeLayout) rootView, aboutProductData,
          aboutProductDesc, aboutProductPager, aboutProductSendBttn, pageInd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
