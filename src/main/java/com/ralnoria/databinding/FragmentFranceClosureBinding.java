/*
 * Binds the fragment_france_closure layout to typed fields: a ConstraintLayout holding a top bar,
 * a country container, a flag label, a title and a MaterialButton. inflate creates the root and
 * passes it to bind. bind resolves the five IDs in order and either returns the filled binding or
 * throws a NullPointerException naming the first missing ID.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentFranceClosureBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout. bind casts the incoming view to that type, so
     * a different top element class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout countryBttn;

    @NonNull
    public final MaterialButton discoverBtn;

    @NonNull
    public final TextView flag;

    @NonNull
    public final BWTextView titleLbl;

    @NonNull
    public final FrameLayout topBar;

    private FragmentFranceClosureBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout countryBttn, @NonNull MaterialButton discoverBtn,
            @NonNull TextView flag, @NonNull BWTextView titleLbl, @NonNull FrameLayout topBar) {
      this.rootView = rootView;
      this.countryBttn = countryBttn;
      this.discoverBtn = discoverBtn;
      this.flag = flag;
      this.titleLbl = titleLbl;
      this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentFranceClosureBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFranceClosureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only lets the inflater apply the root's layout attributes. addView does the
      // attaching and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_france_closure, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentFranceClosureBinding bind(@NonNull View rootView) {
      int id;
      // The first null among the five lookups leaves this block, so reaching the return means
      // every field is non-null.
      missingId: {
        id = R.id.country_bttn;
        FrameLayout countryBttn = ViewBindings.findChildViewById(rootView, id);
        if (countryBttn == null) {
          break missingId;
        }

        id = R.id.discover_btn;
        MaterialButton discoverBtn = ViewBindings.findChildViewById(rootView, id);
        if (discoverBtn == null) {
          break missingId;
        }

        id = R.id.flag;
        TextView flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
          break missingId;
        }

        id = R.id.title_lbl;
        BWTextView titleLbl = ViewBindings.findChildViewById(rootView, id);
        if (titleLbl == null) {
          break missingId;
        }

        id = R.id.top_bar;
        FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
          break missingId;
        }

        return new FragmentFranceClosureBinding((ConstraintLayout) rootView, countryBttn,
            discoverBtn, flag, titleLbl, topBar);
      }
      // For example, if only top_bar is absent, the four lookups before it pass and id is still
      // R.id.top_bar when it is converted to its name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
