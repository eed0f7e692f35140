/*
 * Binds the cell_email_preference layout: a background view, name and description text views, and
 * a RadioButton under a RelativeLayout root. Both inflate overloads end in bind, and bind can also
 * be called on an existing root. bind resolves the four children in order and either returns a
 * fully populated binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class CellEmailPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView cellPrefDesc;

  @NonNull
  public final TextView cellPrefName;

  @NonNull
  public final RadioButton radioIcon;

  /**
   * Private, so the four children can only be supplied by bind after each lookup has succeeded.
   */
  private CellEmailPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextView cellPrefDesc, @NonNull TextView cellPrefName,
      @NonNull RadioButton radioIcon) {
    this.rootView = rootView;
    this.background = background;
    this.cellPrefDesc = cellPrefDesc;
    this.cellPrefName = cellPrefName;
    this.radioIcon = radioIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEmailPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEmailPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so the returned view is the layout root and
    // can be bound. Adding it to parent is a separate step below.
    View root = inflater.inflate(R.layout.cell_email_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEmailPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of the block on a null result. Only the final return skips the failure
    // code that follows.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cell_pref_desc;
      TextView cellPrefDesc = ViewBindings.findChildViewById(rootView, id);
      if (cellPrefDesc == null) {
        break missingId;
      }

      id = R.id.cell_pref_name;
      TextView cellPrefName = ViewBindings.findChildViewById(rootView, id);
      if (cellPrefName == null) {
        break missingId;
      }

      // radio_icon also appears in the card cell, but the search is limited to this rootView's
      // children, so a view with the same ID elsewhere is never picked up.
      id = R.id.radio_icon;
      RadioButton radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      return new CellEmailPreferenceBinding((RelativeLayout) rootView, background, cellPrefDesc,
          cellPrefName, radioIcon);
    }
    // For example, if background and both text views are found but radio_icon is not, the message
    // names radio_icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
