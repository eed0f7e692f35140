/*
 * Gives typed access to the views of the cell_review layout: date, review and reviewer labels, a
 * star container and a nested stars layout. That nested layout is wrapped in its own
 * ReviewStarsBinding rather than exposed as a bare View. inflate creates the views and calls bind,
 * which finds the children in a fixed order, builds the nested binding as soon as its root is
 * found, and throws naming the first missing id. The root must be a RelativeLayout.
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

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView cellDate;

  @NonNull
  public final BWTextView cellReview;

  @NonNull
  public final BWTextView cellReviewer;

  /**
   * A binding for the included stars layout rather than a view, so its own children are reached
   * through this object.
   */
  @NonNull
  public final ReviewStarsBinding cellStars;

  @NonNull
  public final RelativeLayout cellStarsLayout;

  private CellReviewBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView cellDate,
      @NonNull BWTextView cellReview, @NonNull BWTextView cellReviewer,
      @NonNull ReviewStarsBinding cellStars, @NonNull RelativeLayout cellStarsLayout) {
    this.rootView = rootView;
    this.cellDate = cellDate;
    this.cellReview = cellReview;
    this.cellReviewer = cellReviewer;
    this.cellStars = cellStars;
    this.cellStarsLayout = cellStarsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the cell root instead of the parent.
    View root = inflater.inflate(R.layout.cell_review, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cell_date;
      BWTextView cellDate = ViewBindings.findChildViewById(rootView, id);
      if (cellDate == null) {
        break missingId;
      }

      id = R.id.cell_review;
      BWTextView cellReview = ViewBindings.findChildViewById(rootView, id);
      if (cellReview == null) {
        break missingId;
      }

      id = R.id.cell_reviewer;
      BWTextView cellReviewer = ViewBindings.findChildViewById(rootView, id);
      if (cellReviewer == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, then handed to
      // ReviewStarsBinding.bind, which binds that view's own children.
      id = R.id.cell_stars;
      View cellStars = ViewBindings.findChildViewById(rootView, id);
      if (cellStars == null) {
        break missingId;
      }
      // Runs before cell_stars_layout is searched, so whatever the nested bind requires of the
      // included view is checked before the last lookup here.
      ReviewStarsBinding binding_cellStars = ReviewStarsBinding.bind(cellStars);

      id = R.id.cell_stars_layout;
      RelativeLayout cellStarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellStarsLayout == null) {
        break missingId;
      }

      // Reached only after all four view lookups succeeded and the nested binding was built; the
      // root cast fails if the root is not a RelativeLayout.
      return new CellReviewBinding((RelativeLayout) rootView, cellDate, cellReview, cellReviewer,
          binding_cellStars, cellStarsLayout);
    }
    // Turns the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
