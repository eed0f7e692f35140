/*
 * Binds the activity_feedback layout: a RelativeLayout root holding a ListView, a title text view
 * and a plain View with id title_border. inflate builds the tree and passes it to bind. bind looks
 * up list, title and title_border in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final BWTextView title;

  /**
   * Held as a plain View, since the binding needs no particular subtype for it.
   */
  @NonNull
  public final View titleBorder;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ListView list,
      @NonNull BWTextView title, @NonNull View titleBorder) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
    this.titleBorder = titleBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; adding is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      BWTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_border;
      View titleBorder = ViewBindings.findChildViewById(rootView, id);
      if (titleBorder == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast needs the layout's top view to
      // be a RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, list, title, titleBorder);
    }
    // After a break, id holds whichever of the three ids failed first, e.g. R.id.title when list
    // exists but title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
