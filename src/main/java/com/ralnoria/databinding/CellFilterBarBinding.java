/*
 * Binds the cell_filter_bar layout, which holds a single title text view under a RelativeLayout
 * root. inflate builds the tree and passes its root to bind. bind finds the title and returns the
 * binding, or throws a NullPointerException naming the ID when the title is absent.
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

public final class CellFilterBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView title;

  private CellFilterBarBinding(@NonNull RelativeLayout rootView, @NonNull BWTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent because it is told not to
    // attach; the optional addView happens afterwards.
    View root = inflater.inflate(R.layout.cell_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterBarBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the failure path shared: a break reaches the
    // exception code, and success returns.
    missingId: {
      id = R.id.title;
      BWTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not searched for, and must be a RelativeLayout.
      return new CellFilterBarBinding((RelativeLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
