/*
 * Holds typed references to the views of the activity_bundle layout, so callers read fields
 * instead of calling findViewById. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up nineteen views by ID and only then calls the private constructor, so every
 * instance holds a complete set of non-null references. If any view is absent, bind throws instead
 * of returning a partial binding, and the root must be a RelativeLayout.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class ActivityBundleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, so
   * after inflate it is the layout's own top element, not the parent container the caller
   * supplied.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no subtype methods without a cast. The same holds for the
   * 3- and 6-month fields below.
   */
  @NonNull
  public final View bundle12MonthBttn;

  @NonNull
  public final View bundle3MonthBttn;

  @NonNull
  public final View bundle6MonthBttn;

  @NonNull
  public final LinearLayout bundleBundleGroup;

  @NonNull
  public final RelativeLayout bundleDataGroup;

  @NonNull
  public final BWTextView bundleDesc;

  @NonNull
  public final MaterialButton bundleDoneBttn;

  @NonNull
  public final RelativeLayout bundleLilyGroup;

  @NonNull
  public final BWTextView bundleLilyStc;

  @NonNull
  public final Switch bundleLilySwitch;

  /**
   * The 12-, 3- and 6-month groups each have a Lbl, a Price and a Tick field, and each is looked
   * up separately. bind fails if any one of those nine is absent.
   */
  @NonNull
  public final BWTextView months12Lbl;

  @NonNull
  public final BWTextView months12Price;

  @NonNull
  public final ImageView months12Tick;

  @NonNull
  public final BWTextView months3Lbl;

  @NonNull
  public final BWTextView months3Price;

  @NonNull
  public final ImageView months3Tick;

  @NonNull
  public final BWTextView months6Lbl;

  @NonNull
  public final BWTextView months6Price;

  @NonNull
  public final ImageView months6Tick;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. The
   * fields are final and are never reassigned, but the views they point to stay mutable.
   */
  private ActivityBundleBinding(@NonNull RelativeLayout rootView,
      @NonNull View bundle12MonthBttn, @NonNull View bundle3MonthBttn,
      @NonNull View bundle6MonthBttn, @NonNull LinearLayout bundleBundleGroup,
      @NonNull RelativeLayout bundleDataGroup, @NonNull BWTextView bundleDesc,
      @NonNull MaterialButton bundleDoneBttn, @NonNull RelativeLayout bundleLilyGroup,
      @NonNull BWTextView bundleLilyStc, @NonNull Switch bundleLilySwitch,
      @NonNull BWTextView months12Lbl, @NonNull BWTextView months12Price,
      @NonNull ImageView months12Tick, @NonNull BWTextView months3Lbl,
      @NonNull BWTextView months3Price, @NonNull ImageView months3Tick,
      @NonNull BWTextView months6Lbl, @NonNull BWTextView months6Price,
      @NonNull ImageView months6Tick) {
    this.rootView = rootView;
    this.bundle12MonthBttn = bundle12MonthBttn;
    this.bundle3MonthBttn = bundle3MonthBttn;
    this.bundle6MonthBttn = bundle6MonthBttn;
    this.bundleBundleGroup = bundleBundleGroup;
    this.bundleDataGroup = bundleDataGroup;
    this.bundleDesc = bundleDesc;
    this.bundleDoneBttn = bundleDoneBttn;
    this.bundleLilyGroup = bundleLilyGroup;
    this.bundleLilyStc = bundleLilyStc;
    this.bundleLilySwitch = bundleLilySwitch;
    this.months12Lbl = months12Lbl;
    this.months12Price = months12Price;
    this.months12Tick = months12Tick;
    this.months3Lbl = months3Lbl;
    this.months3Price = months3Price;
    this.months3Tick = months3Tick;
    this.months6Lbl = months6Lbl;
    this.months6Price = months6Price;
    this.months6Tick = months6Tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, even when inflate has also added it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params derived from a parent and is not
    // attached anywhere. The caller must place getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false, so LayoutInflater can build layout params from the parent
    // without attaching the view. Attachment is then done explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_bundle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. With a null parent this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The successful path returns from inside this labeled block. Code after the block is reached
    // only through a break, that is, only when a view is missing.
    missingId: {
      // Lookups run in alphabetical ID order. If both bundle_desc and months_6_tick are absent,
      // only bundle_desc is reported, because the break happens there first.
      id = R.id.bundle_12_month_bttn;
      // Searches below rootView for this ID. A null result means the layout has no view with this
      // ID under the root.
      View bundle12MonthBttn = ViewBindings.findChildViewById(rootView, id);
      if (bundle12MonthBttn == null) {
        break missingId;
      }

      id = R.id.bundle_3_month_bttn;
      View bundle3MonthBttn = ViewBindings.findChildViewById(rootView, id);
      if (bundle3MonthBttn == null) {
        break missingId;
      }

      id = R.id.bundle_6_month_bttn;
      View bundle6MonthBttn = ViewBindings.findChildViewById(rootView, id);
      if (bundle6MonthBttn == null) {
        break missingId;
      }

      id = R.id.bundle_bundle_group;
      // findChildViewById is generic, so the declared local type acts as a cast. A view with this
      // ID but another class fails here with ClassCastException, not with the NullPointerException
      // below.
      LinearLayout bundleBundleGroup = ViewBindings.findChildViewById(rootView, id);
      if (bundleBundleGroup == null) {
        break missingId;
      }

      id = R.id.bundle_data_group;
      RelativeLayout bundleDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (bundleDataGroup == null) {
        break missingId;
      }

      id = R.id.bundle_desc;
      BWTextView bundleDesc = ViewBindings.findChildViewById(rootView, id);
      if (bundleDesc == null) {
        break missingId;
      }

      id = R.id.bundle_done_bttn;
      MaterialButton bundleDoneBttn = ViewBindings.findChildViewById(rootView, id);
      if (bundleDoneBttn == null) {
        break missingId;
      }

      id = R.id.bundle_lily_group;
      RelativeLayout bundleLilyGroup = ViewBindings.findChildViewById(rootView, id);
      if (bundleLilyGroup == null) {
        break missingId;
      }

      id = R.id.bundle_lily_stc;
      BWTextView bundleLilyStc = ViewBindings.findChildViewById(rootView, id);
      if (bundleLilyStc == null) {
        break missingId;
      }

      id = R.id.bundle_lily_switch;
      Switch bundleLilySwitch = ViewBindings.findChildViewById(rootView, id);
      if (bundleLilySwitch == null) {
        break missingId;
      }

      id = R.id.months_12_lbl;
      BWTextView months12Lbl = ViewBindings.findChildViewById(rootView, id);
      if (months12Lbl == null) {
        break missingId;
      }

      id = R.id.months_12_price;
      BWTextView months12Price = ViewBindings.findChildViewById(rootView, id);
      if (months12Price == null) {
        break missingId;
      }

      id = R.id.months_12_tick;
      ImageView months12Tick = ViewBindings.findChildViewById(rootView, id);
      if (months12Tick == null) {
        break missingId;
      }

      id = R.id.months_3_lbl;
      BWTextView months3Lbl = ViewBindings.findChildViewById(rootView, id);
      if (months3Lbl == null) {
        break missingId;
      }

      id = R.id.months_3_price;
      BWTextView months3Price = ViewBindings.findChildViewById(rootView, id);
      if (months3Price == null) {
        break missingId;
      }

      id = R.id.months_3_tick;
      ImageView months3Tick = ViewBindings.findChildViewById(rootView, id);
      if (months3Tick == null) {
        break missingId;
      }

      id = R.id.months_6_lbl;
      BWTextView months6Lbl = ViewBindings.findChildViewById(rootView, id);
      if (months6Lbl == null) {
        break missingId;
      }

      id = R.id.months_6_price;
      BWTextView months6Price = ViewBindings.findChildViewById(rootView, id);
      if (months6Price == null) {
        break missingId;
      }

      id = R.id.months_6_tick;
      ImageView months6Tick = ViewBindings.findChildViewById(rootView, id);
      if (months6Tick == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another type throws ClassCastException here,
      // even though all nineteen children were found.
      return new ActivityBundleBinding((RelativeLayout) rootView, bundle12MonthBttn,
          bundle3MonthBttn, bundle6MonthBttn, bundleBundleGroup, bundleDataGroup, bundleDesc,
          bundleDoneBttn, bundleLilyGroup, bundleLilyStc, bundleLilySwitch, months12Lbl,
          months12Price, months12Tick, months3Lbl, months3Price, months3Tick, months6Lbl,
          months6Price, months6Tick);
    }
    // id still holds the ID of the lookup that broke out. getResourceName turns it into a name
    // such as com.ralnoria:id/months_6_tick for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the inflated or passed layout lacks a view this class requires. It does not
    // mean a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
