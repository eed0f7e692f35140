/*
 * Binds the birthday finder layout, a RelativeLayout root holding two MaterialButtons, three
 * BWTextView labels, an empty-state layout and a ListView, to final typed fields. inflate inflates
 * the layout and hands the root to bind, which checks each of the seven ids in order and throws,
 * naming the first one that is absent, before any binding exists. Callers then reach the views
 * through the public fields and the root through getRoot.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityBirthdayFinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton addOccButton;

  @NonNull
  public final BWTextView desc;

  @NonNull
  public final BWTextView desc1;

  /**
   * Holds the view with id desc1_1; the field name drops the underscore, so it differs from the
   * id.
   */
  @NonNull
  public final BWTextView desc11;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ListView list;

  /**
   * Only bind calls this, after confirming all seven children exist.
   */
  private ActivityBirthdayFinderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton addOccButton,
      @NonNull BWTextView desc, @NonNull BWTextView desc1, @NonNull BWTextView desc11,
      @NonNull RelativeLayout emptyLayout, @NonNull ListView list) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addOccButton = addOccButton;
    this.desc = desc;
    this.desc1 = desc1;
    this.desc11 = desc11;
    this.emptyLayout = emptyLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only supplies layout params,
    // and attaching is left to addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_birthday_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayFinderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // If actionButton and addOccButton are found but desc is not, the third check breaks out with
    // id at R.id.desc, and the list and the remaining views are never looked up.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addOccButton;
      MaterialButton addOccButton = ViewBindings.findChildViewById(rootView, id);
      if (addOccButton == null) {
        break missingId;
      }

      id = R.id.desc;
      BWTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc1;
      BWTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc1_1;
      BWTextView desc11 = ViewBindings.findChildViewById(rootView, id);
      if (desc11 == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityBirthdayFinderBinding((RelativeLayout) rootView, actionButton,
          addOccButton, desc, desc1, desc11, emptyLayout, list);
    }
    // getResourceName gives the missing id's full package:id/entry name, so the message names the
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
