/*
 * Binds the fragment_favourites layout to typed fields: header buttons, a RecyclerView, a closure
 * layout and an included empty-state layout. bind resolves each ID in turn. For empty_lyt it
 * passes the view it finds to FragmentFavouritesEmptyBinding.bind, so the nested binding is
 * exposed as a field. Any missing ID ends in a NullPointerException that names it.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class FragmentFavouritesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BWTextView cancelBtn;

    @NonNull
    public final RelativeLayout closureLyt;

    @NonNull
    public final BWTextView deleteBtn;

    @NonNull
    public final BWTextView editBtn;

    /**
     * A nested binding rather than a View. Its root is the view found under empty_lyt and is
     * reached through emptyLyt.getRoot().
     */
    @NonNull
    public final FragmentFavouritesEmptyBinding emptyLyt;

    @NonNull
    public final RelativeLayout headerLyt;

    @NonNull
    public final RecyclerView recycler;

    private FragmentFavouritesBinding(@NonNull RelativeLayout rootView,
            @NonNull BWTextView cancelBtn, @NonNull RelativeLayout closureLyt,
            @NonNull BWTextView deleteBtn, @NonNull BWTextView editBtn,
            @NonNull FragmentFavouritesEmptyBinding emptyLyt, @NonNull RelativeLayout headerLyt,
            @NonNull RecyclerView recycler) {
      this.rootView = rootView;
      this.cancelBtn = cancelBtn;
      this.closureLyt = closureLyt;
      this.deleteBtn = deleteBtn;
      this.editBtn = editBtn;
      this.emptyLyt = emptyLyt;
      this.headerLyt = headerLyt;
      this.recycler = recycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can apply the root's layout attributes.
      // attachToParent true then needs a non-null parent for addView.
      View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFavouritesBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in field order, and the first null breaks to the error path, so each call
      // reports at most one missing view.
      missingId: {
        id = R.id.cancel_btn;
        BWTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
        if (cancelBtn == null) {
          break missingId;
        }

        id = R.id.closure_lyt;
        RelativeLayout closureLyt = ViewBindings.findChildViewById(rootView, id);
        if (closureLyt == null) {
          break missingId;
        }

        id = R.id.delete_btn;
        BWTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
        if (deleteBtn == null) {
          break missingId;
        }

        id = R.id.edit_btn;
        BWTextView editBtn = ViewBindings.findChildViewById(rootView, id);
        if (editBtn == null) {
          break missingId;
        }

        id = R.id.empty_lyt;
        // Found as a plain View because only the nested binding needs a specific type. This check
        // covers the included view itself, not its contents.
        View emptyLyt = ViewBindings.findChildViewById(rootView, id);
        if (emptyLyt == null) {
          break missingId;
        }
        // The nested bind runs before header_lyt and recycler are checked. If the empty layout
        // lacks shopTheRange, that bind's NullPointerException, naming shopTheRange, is thrown
        // from here and the later IDs are never looked up.
        FragmentFavouritesEmptyBinding binding_emptyLyt = FragmentFavouritesEmptyBinding.bind(emptyLyt);

        id = R.id.header_lyt;
        RelativeLayout headerLyt = ViewBindings.findChildViewById(rootView, id);
        if (headerLyt == null) {
          break missingId;
        }

        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        // The nested binding, not the raw view, is what the constructor receives.
        return new FragmentFavouritesBinding((RelativeLayout) rootView, cancelBtn, closureLyt,
            deleteBtn, editBtn, binding_emptyLyt, headerLyt, recycler);
      }
      // id holds the last ID tried, for example R.id.recycler when only that view is absent, and
      // is converted into its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
