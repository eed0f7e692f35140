/*
 * Binds the quick_occasions_bar layout, a LinearLayout root with a BWTextView creditLbl, a
 * LinearLayout list and a HorizontalScrollView scroll found beneath it, to typed fields. inflate
 * builds the tree and bind finds the three children. The binding is returned only when all three
 * exist; otherwise bind throws NullPointerException with the first missing id's resource name.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class QuickOccasionsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BWTextView creditLbl;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final HorizontalScrollView scroll;

  private QuickOccasionsBarBinding(@NonNull LinearLayout rootView, @NonNull BWTextView creditLbl,
      @NonNull LinearLayout list, @NonNull HorizontalScrollView scroll) {
    this.rootView = rootView;
    this.creditLbl = creditLbl;
    this.list = list;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickOccasionsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickOccasionsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so the method returns the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.quick_occasions_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickOccasionsBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.credit_lbl;
      BWTextView creditLbl = ViewBindings.findChildViewById(rootView, id);
      if (creditLbl == null) {
        break missingId;
      }

      // findChildViewById searches below each child of the root, so list need not be a direct
      // child of the root.
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // All three lookups passed, so the fields are non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new QuickOccasionsBarBinding((LinearLayout) rootView, creditLbl, list, scroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
