/*
 * Binds the fragment_filter_bar layout to typed fields: basket, close and country controls, a flag
 * label with a placeholder, a filter layout, a sub-filter layout, and two RecyclerViews, recycler
 * and subRecycler. inflate creates the root and passes it to bind. bind resolves all ten IDs in a
 * fixed order and returns the binding only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class FragmentFilterBarBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the incoming view to RelativeLayout, so a different
     * top element class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView basketBttn;

    @NonNull
    public final ImageView closeBttn;

    @NonNull
    public final FrameLayout countryBttn;

    @NonNull
    public final LinearLayout filterLyt;

    @NonNull
    public final TextView flag;

    /**
     * A Space draws nothing; it only takes up room in the layout.
     */
    @NonNull
    public final Space flagPlaceholder;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout subFilterLyt;

    /**
     * Typed as plain View, so any view class under sub_filter_tri satisfies the lookup, and
     * callers get only View methods.
     */
    @NonNull
    public final View subFilterTri;

    @NonNull
    public final RecyclerView subRecycler;

    /**
     * Private, so only bind calls it, after confirming that each of the ten children exists.
     */
    private FragmentFilterBarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView basketBttn, @NonNull ImageView closeBttn,
            @NonNull FrameLayout countryBttn, @NonNull LinearLayout filterLyt,
            @NonNull TextView flag, @NonNull Space flagPlaceholder, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout subFilterLyt, @NonNull View subFilterTri,
            @NonNull RecyclerView subRecycler) {
      this.rootView = rootView;
      this.basketBttn = basketBttn;
      this.closeBttn = closeBttn;
      this.countryBttn = countryBttn;
      this.filterLyt = filterLyt;
      this.flag = flag;
      this.flagPlaceholder = flagPlaceholder;
      this.recycler = recycler;
      this.subFilterLyt = subFilterLyt;
      this.subFilterTri = subFilterTri;
      this.subRecycler = subRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build LayoutParams. Attaching happens through
      // addView, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_filter_bar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFilterBarBinding bind(@NonNull View rootView) {
      // Updated before each lookup, so a break leaves the failing ID in place.
      int id;
      missingId: {
        id = R.id.basket_bttn;
        ImageView basketBttn = ViewBindings.findChildViewById(rootView, id);
        if (basketBttn == null) {
          break missingId;
        }

        id = R.id.close_bttn;
        ImageView closeBttn = ViewBindings.findChildViewById(rootView, id);
        if (closeBttn == null) {
          break missingId;
        }

        id = R.id.country_bttn;
        FrameLayout countryBttn = ViewBindings.findChildViewById(rootView, id);
        if (countryBttn == null) {
          break missingId;
        }

        id = R.id.filter_lyt;
        LinearLayout filterLyt = ViewBindings.findChildViewById(rootView, id);
        if (filterLyt == null) {
          break missingId;
        }

        id = R.id.flag;
        TextView flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
          break missingId;
        }

        id = R.id.flag_placeholder;
        Space flagPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (flagPlaceholder == null) {
          break missingId;
        }

        // FragmentFavouritesBinding also looks up the ID name recycler, but lookups search only
        // below the root given to bind, so the two layouts do not interfere.
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = R.id.sub_filter_lyt;
        RelativeLayout subFilterLyt = ViewBindings.findChildViewById(rootView, id);
        if (subFilterLyt == null) {
          break missingId;
        }

        id = R.id.sub_filter_tri;
        View subFilterTri = ViewBindings.findChildViewById(rootView, id);
        if (subFilterTri == null) {
          break missingId;
        }

        id = R.id.sub_recycler;
        RecyclerView subRecycler = ViewBindings.findChildViewById(rootView, id);
        if (subRecycler == null) {
          break missingId;
        }

        return new FragmentFilterBarBinding((RelativeLayout) rootView, basketBttn, closeBttn,
            countryBttn, filterLyt, flag, flagPlaceholder, recycler, subFilterLyt, subFilterTri,
            subRecycler);
      }
      // Example: a layout with every view except sub_recycler passes nine checks and leaves id at
      // R.id.sub_recycler, so the message carries that ID's full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
