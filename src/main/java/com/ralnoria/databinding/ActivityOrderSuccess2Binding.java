/*
 * Binds the five named children of the activity_order_success2 layout, including a Compose host
 * and a RecyclerView, to typed, final fields. The inflate overloads inflate the layout and
 * delegate to bind. bind looks each child up by id, reports the first missing one by resource
 * name, and otherwise builds the binding around the RelativeLayout root.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class ActivityOrderSuccess2Binding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind obtains it by casting its argument to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final OasysTertiaryButtonView closeBttn;

  @NonNull
  public final ComposeView earnedRewards;

  @NonNull
  public final BWTextView navBarTitle;

  @NonNull
  public final RecyclerView ordersRec;

  private ActivityOrderSuccess2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bar, @NonNull OasysTertiaryButtonView closeBttn,
      @NonNull ComposeView earnedRewards, @NonNull BWTextView navBarTitle,
      @NonNull RecyclerView ordersRec) {
    this.rootView = rootView;
    this.bar = bar;
    this.closeBttn = closeBttn;
    this.earnedRewards = earnedRewards;
    this.navBarTitle = navBarTitle;
    this.ordersRec = ordersRec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSuccess2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSuccess2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand below, so the inflater always returns the layout's own root; a
    // given parent only informs layout parameters.
    View root = inflater.inflate(R.layout.activity_order_success2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSuccess2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, past the return, to the error path; id still
    // holds the constant that was not found.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.close_bttn;
      OasysTertiaryButtonView closeBttn = ViewBindings.findChildViewById(rootView, id);
      if (closeBttn == null) {
        break missingId;
      }

      id = R.id.earned_rewards;
      // The Compose host is located like any other view; bind only stores the reference and sets
      // no content on it.
      ComposeView earnedRewards = ViewBindings.findChildViewById(rootView, id);
      if (earnedRewards == null) {
        break missingId;
      }

      id = R.id.nav_bar_title;
      BWTextView navBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navBarTitle == null) {
        break missingId;
      }

      id = R.id.orders_rec;
      RecyclerView ordersRec = ViewBindings.findChildViewById(rootView, id);
      if (ordersRec == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a RelativeLayout fails at
      // this cast with ClassCastException.
      return new ActivityOrderSuccess2Binding((RelativeLayout) rootView, bar, closeBttn,
          earnedRewards, navBarTitle, ordersRec);
    }
    // Maps the leftover id to its resource name, so the exception names the missing view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
