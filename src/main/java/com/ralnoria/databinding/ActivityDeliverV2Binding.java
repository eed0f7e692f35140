/*
 * Binds the views of the activity_deliver_v2 layout into one object, so callers reach twelve child
 * views through public fields instead of looking each one up. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The fields are final and set
 * once in the private constructor, so a binding keeps the exact view instances found at bind time.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.presentation.checkout.CheckoutSpacer;
import com.ralnoria.ui.custom.BWTextView;

/**
 * Implements ViewBinding so generic code can take the root through getRoot without knowing this
 * concrete type.
 */
public final class ActivityDeliverV2Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BWTextView date0;

  @NonNull
  public final LinearLayout dateGroup;

  @NonNull
  public final BWTextView dateLbl;

  @NonNull
  public final LinearLayout deliverDataGroup;

  @NonNull
  public final BWTextView detailsLbl;

  @NonNull
  public final RelativeLayout moreDates;

  @NonNull
  public final ComposeView priceFooter;

  @NonNull
  public final CheckoutSpacer priceFooterDivisor;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout scrollViewLayout;

  @NonNull
  public final ImageView shadowLine;

  @NonNull
  public final BWTextView weekday0;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDeliverV2Binding(@NonNull RelativeLayout rootView, @NonNull BWTextView date0,
      @NonNull LinearLayout dateGroup, @NonNull BWTextView dateLbl,
      @NonNull LinearLayout deliverDataGroup, @NonNull BWTextView detailsLbl,
      @NonNull RelativeLayout moreDates, @NonNull ComposeView priceFooter,
      @NonNull CheckoutSpacer priceFooterDivisor, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout scrollViewLayout, @NonNull ImageView shadowLine,
      @NonNull BWTextView weekday0) {
    this.rootView = rootView;
    this.date0 = date0;
    this.dateGroup = dateGroup;
    this.dateLbl = dateLbl;
    this.deliverDataGroup = deliverDataGroup;
    this.detailsLbl = detailsLbl;
    this.moreDates = moreDates;
    this.priceFooter = priceFooter;
    this.priceFooterDivisor = priceFooterDivisor;
    this.scrollView = scrollView;
    this.scrollViewLayout = scrollViewLayout;
    this.shadowLine = shadowLine;
    this.weekday0 = weekday0;
  }

  /**
   * Returns the same view passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the root gets layout params only once it is added to
   * some parent.
   */
  @NonNull
  public static ActivityDeliverV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliverV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params and adding is a
    // separate step below; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_deliver_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks run in field order, so if both date_0 and weekday_0 are absent the message names only
   * date_0, since the block is left at the first failure.
   */
  @NonNull
  public static ActivityDeliverV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = R.id.date_0;
      BWTextView date0 = ViewBindings.findChildViewById(rootView, id);
      if (date0 == null) {
        break missingId;
      }

      id = R.id.date_group;
      LinearLayout dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      BWTextView dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.deliver_data_group;
      LinearLayout deliverDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliverDataGroup == null) {
        break missingId;
      }

      id = R.id.details_lbl;
      BWTextView detailsLbl = ViewBindings.findChildViewById(rootView, id);
      if (detailsLbl == null) {
        break missingId;
      }

      id = R.id.more_dates;
      RelativeLayout moreDates = ViewBindings.findChildViewById(rootView, id);
      if (moreDates == null) {
        break missingId;
      }

      id = R.id.price_footer;
      ComposeView priceFooter = ViewBindings.findChildViewById(rootView, id);
      if (priceFooter == null) {
        break missingId;
      }

      id = R.id.price_footer_divisor;
      CheckoutSpacer priceFooterDivisor = ViewBindings.findChildViewById(rootView, id);
      if (priceFooterDivisor == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_layout;
      RelativeLayout scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.shadow_line;
      ImageView shadowLine = ViewBindings.findChildViewById(rootView, id);
      if (shadowLine == null) {
        break missingId;
      }

      id = R.id.weekday_0;
      BWTextView weekday0 = ViewBindings.findChildViewById(rootView, id);
      if (weekday0 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityDeliverV2Binding((RelativeLayout) rootView, date0, dateGroup, dateLbl,
          deliverDataGroup, detailsLbl, moreDates, priceFooter, priceFooterDivisor, scrollView,
          scrollViewLayout, shadowLine, weekday0);
    }
    // Runs only after a break; getResourceName turns the numeric id into the full resource name of
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with only shadow_line absent, every earlier lookup succeeds and the message
    // ends in id/shadow_line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
