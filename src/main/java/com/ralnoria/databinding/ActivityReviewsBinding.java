/*
 * Gives typed access to the activity_reviews layout under a RelativeLayout root: text labels, a
 * RecyclerView, a send button, three RelativeLayout sections, and an included block bound as its
 * own ReviewStarsBinding. bind walks the IDs in a fixed order. For the stars ID it first finds the
 * included view, then hands it to ReviewStarsBinding.bind, so the result is a binding that
 * contains another binding rather than only flat view fields. Any absent view checked here ends in
 * a NullPointerException naming it.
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
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class ActivityReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OasysPrimaryButtonView aboutProductSendBttn;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final BWTextView productLbl;

  @NonNull
  public final BWTextView ratingLbl;

  @NonNull
  public final BWTextView reviewCountLbl;

  @NonNull
  public final RecyclerView reviewRecycler;

  /**
   * Holds the nested binding for the included layout, not a View; the included layout's views are
   * reached through this object.
   */
  @NonNull
  public final ReviewStarsBinding stars;

  @NonNull
  public final RelativeLayout starsLayout;

  private ActivityReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull OasysPrimaryButtonView aboutProductSendBttn, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout headerLayout, @NonNull BWTextView productLbl,
      @NonNull BWTextView ratingLbl, @NonNull BWTextView reviewCountLbl,
      @NonNull RecyclerView reviewRecycler, @NonNull ReviewStarsBinding stars,
      @NonNull RelativeLayout starsLayout) {
    this.rootView = rootView;
    this.aboutProductSendBttn = aboutProductSendBttn;
    this.footer = footer;
    this.headerLayout = headerLayout;
    this.productLbl = productLbl;
    this.ratingLbl = ratingLbl;
    this.reviewCountLbl = reviewCountLbl;
    this.reviewRecycler = reviewRecycler;
    this.stars = stars;
    this.starsLayout = starsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // IDs are checked in alphabetical order of their names, which is also the order of the
    // constructor parameters; for example, if footer and stars are both absent, footer is the one
    // named.
    missingId: {
      id = R.id.about_product_send_bttn;
      OasysPrimaryButtonView aboutProductSendBttn = ViewBindings.findChildViewById(rootView, id);
      if (aboutProductSendBttn == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.product_lbl;
      BWTextView productLbl = ViewBindings.findChildViewById(rootView, id);
      if (productLbl == null) {
        break missingId;
      }

      id = R.id.rating_lbl;
      BWTextView ratingLbl = ViewBindings.findChildViewById(rootView, id);
      if (ratingLbl == null) {
        break missingId;
      }

      id = R.id.review_count_lbl;
      BWTextView reviewCountLbl = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountLbl == null) {
        break missingId;
      }

      id = R.id.review_recycler;
      RecyclerView reviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecycler == null) {
        break missingId;
      }

      id = R.id.stars;
      // Typed only as View here; typed access to the included layout comes from the
      // ReviewStarsBinding built next.
      View stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }
      // Runs before stars_layout is checked, and anything thrown inside the nested bind leaves
      // this method directly instead of going through the break. So a failure in the included
      // layout is reported even if stars_layout is also absent.
      ReviewStarsBinding binding_stars = ReviewStarsBinding.bind(stars);

      id = R.id.stars_layout;
      RelativeLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      return new ActivityReviewsBinding((RelativeLayout) rootView, aboutProductSendBttn, footer,
          headerLayout, productLbl, ratingLbl, reviewCountLbl, reviewRecycler, binding_stars,
          starsLayout);
    }
    // Also reached when the stars view itself is absent, since that null check uses the same break
    // as the other views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
