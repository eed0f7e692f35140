/*
 * Gives typed access to the required children of the dialog_tall layout: one plain View and three
 * BWTextView fields under a LinearLayout root. Inflation passes the new root to bind, which finds
 * each child by id in turn and builds the binding only after all four are present, so every public
 * field is non-null.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class DialogTallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border1;

  @NonNull
  public final BWTextView bttn0;

  @NonNull
  public final BWTextView bttn1;

  @NonNull
  public final BWTextView bttn2;

  private DialogTallBinding(@NonNull LinearLayout rootView, @NonNull View border1,
      @NonNull BWTextView bttn0, @NonNull BWTextView bttn1, @NonNull BWTextView bttn2) {
    this.rootView = rootView;
    this.border1 = border1;
    this.bttn0 = bttn0;
    this.bttn1 = bttn1;
    this.bttn2 = bttn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss, so if both bttn_1 and bttn_2 are
    // absent the exception names only bttn_1.
    missingId: {
      id = R.id.border_1;
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.bttn_0;
      BWTextView bttn0 = ViewBindings.findChildViewById(rootView, id);
      if (bttn0 == null) {
        break missingId;
      }

      id = R.id.bttn_1;
      BWTextView bttn1 = ViewBindings.findChildViewById(rootView, id);
      if (bttn1 == null) {
        break missingId;
      }

      id = R.id.bttn_2;
      BWTextView bttn2 = ViewBindings.findChildViewById(rootView, id);
      if (bttn2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogTallBinding((LinearLayout) rootView, border1, bttn0, bttn1, bttn2);
    }
    // getResourceName resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
