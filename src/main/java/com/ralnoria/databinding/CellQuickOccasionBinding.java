/*
 * Gives typed access to the image, the inner LinearLayout and the title label of the
 * cell_quick_occasion layout, whose root must be a ConstraintLayout. inflate builds the views and
 * then calls bind, which looks up the three children in a fixed order and throws, naming the first
 * id it cannot find.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellQuickOccasionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout mainLyt;

  @NonNull
  public final BWTextView title;

  private CellQuickOccasionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout mainLyt, @NonNull BWTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.mainLyt = mainLyt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellQuickOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellQuickOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the cell root, not the parent, reaches bind; attaching is
    // done by hand when asked.
    View root = inflater.inflate(R.layout.cell_quick_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellQuickOccasionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img, main_lyt, title; a null result breaks out with id naming that view, so a
    // layout missing both main_lyt and title reports only main_lyt.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main_lyt;
      LinearLayout mainLyt = ViewBindings.findChildViewById(rootView, id);
      if (mainLyt == null) {
        break missingId;
      }

      id = R.id.title;
      BWTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three children were found; the root cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new CellQuickOccasionBinding((ConstraintLayout) rootView, img, mainLyt, title);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
