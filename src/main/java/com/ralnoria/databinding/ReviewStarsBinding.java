/*
 * Binds the review_stars layout to typed fields. inflate loads the layout through a
 * LayoutInflater, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * of the eleven child views by id and builds a holder whose fields are all final and set once in
 * the private constructor. Callers can either inflate fresh views or call bind directly on a view
 * tree inflated elsewhere. A missing child stops the lookups at the first absent id and throws, so
 * a partial binding is never returned.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class ReviewStarsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it is given, so the tree's top
   * element must be a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First set of five star images, found under the ids star1 to star5 and kept separate from the
   * starFull set below.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Second set of five images, looked up under the ids star_full_1 to star_full_5; the field names
   * drop the underscores of the resource ids.
   */
  @NonNull
  public final ImageView starFull1;

  @NonNull
  public final ImageView starFull2;

  @NonNull
  public final ImageView starFull3;

  @NonNull
  public final ImageView starFull4;

  @NonNull
  public final ImageView starFull5;

  /**
   * Container found under stars_full_layout; bind assigns it to a LinearLayout variable, so the
   * view under that id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout starsFullLayout;

  private ReviewStarsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull ImageView starFull1, @NonNull ImageView starFull2,
      @NonNull ImageView starFull3, @NonNull ImageView starFull4, @NonNull ImageView starFull5,
      @NonNull LinearLayout starsFullLayout) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starFull1 = starFull1;
    this.starFull2 = starFull2;
    this.starFull3 = starFull3;
    this.starFull4 = starFull4;
    this.starFull5 = starFull5;
    this.starsFullLayout = starsFullLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static ReviewStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only supplies layout
   * params. The root is added afterwards, and only when attachToParent is true; in that case
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ReviewStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order and writes its id to id before each lookup,
   * so on the first null the labeled break leaves the block with id naming the missing view. For
   * example, if star3 is absent, star1 and star2 are found, id is set to R.id.star3, and the
   * exception message names that id.
   */
  @NonNull
  public static ReviewStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star_full_1;
      ImageView starFull1 = ViewBindings.findChildViewById(rootView, id);
      if (starFull1 == null) {
        break missingId;
      }

      id = R.id.star_full_2;
      ImageView starFull2 = ViewBindings.findChildViewById(rootView, id);
      if (starFull2 == null) {
        break missingId;
      }

      id = R.id.star_full_3;
      ImageView starFull3 = ViewBindings.findChildViewById(rootView, id);
      if (starFull3 == null) {
        break missingId;
      }

      id = R.id.star_full_4;
      ImageView starFull4 = ViewBindings.findChildViewById(rootView, id);
      if (starFull4 == null) {
        break missingId;
      }

      id = R.id.star_full_5;
      ImageView starFull5 = ViewBindings.findChildViewById(rootView, id);
      if (starFull5 == null) {
        break missingId;
      }

      id = R.id.stars_full_layout;
      LinearLayout starsFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsFullLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ReviewStarsBinding((RelativeLayout) rootView, star1, star2, star3, star4, star5,
          starFull1, starFull2, starFull3, starFull4, starFull5, starsFullLayout);
    }
    // This gives the full resource name, such as com.ralnoria:id/star1. It is thrown as an
    // unchecked NullPointerException, so callers need no catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
