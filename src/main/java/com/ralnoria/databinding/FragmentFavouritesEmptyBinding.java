/*
 * Binds the fragment_favourites_empty layout, whose only required child is the shopTheRange
 * button. It works on its own through inflate, or, as FragmentFavouritesBinding does, by calling
 * bind on a view already found inside a larger tree.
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
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class FragmentFavouritesEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final OasysPrimaryButtonView shopTheRange;

    private FragmentFavouritesEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull OasysPrimaryButtonView shopTheRange) {
      this.rootView = rootView;
      this.shopTheRange = shopTheRange;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentFavouritesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent gives the inflater LayoutParams only. Attaching is done by addView, so
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_favourites_empty, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFavouritesEmptyBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // This is the only lookup, so any NullPointerException thrown by this bind names
        // shopTheRange.
        id = R.id.shopTheRange;
        OasysPrimaryButtonView shopTheRange = ViewBindings.findChildViewById(rootView, id);
        if (shopTheRange == null) {
          break missingId;
        }

        // The cast assumes the top element is a RelativeLayout. Calling bind on a view of another
        // class fails here with ClassCastException.
        return new FragmentFavouritesEmptyBinding((RelativeLayout) rootView, shopTheRange);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
