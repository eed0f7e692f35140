/*
 * Wraps the cell_birthday layout, exposing date and name text views plus a letter text view and an
 * image inside their own RelativeLayout. The inflate overloads create the view tree and hand its
 * root to bind. bind finds all five children by ID in a fixed order before it builds the instance,
 * and can also be used alone on a root inflated elsewhere.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView date;

  @NonNull
  public final BWTextView letter;

  @NonNull
  public final ImageView letterBg;

  @NonNull
  public final RelativeLayout letterLayout;

  @NonNull
  public final BWTextView name;

  private CellBirthdayBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView date,
      @NonNull BWTextView letter, @NonNull ImageView letterBg,
      @NonNull RelativeLayout letterLayout, @NonNull BWTextView name) {
    this.rootView = rootView;
    this.date = date;
    this.letter = letter;
    this.letterBg = letterBg;
    this.letterLayout = letterLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by adding the view after inflation, so with true and a null parent
    // the addView call throws.
    View root = inflater.inflate(R.layout.cell_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. It
    // returns null when no descendant has the ID, and that null is what triggers each break.
    missingId: {
      id = R.id.date;
      BWTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.letter;
      BWTextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.letter_bg;
      ImageView letterBg = ViewBindings.findChildViewById(rootView, id);
      if (letterBg == null) {
        break missingId;
      }

      id = R.id.letter_layout;
      RelativeLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
      if (letterLayout == null) {
        break missingId;
      }

      id = R.id.name;
      BWTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout, matching the type that
      // getRoot declares.
      return new CellBirthdayBinding((RelativeLayout) rootView, date, letter, letterBg, letterLayout,
          name);
    }
    // For example, if date, letter and letter_bg are found but letter_layout is not, id still
    // holds R.id.letter_layout. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
