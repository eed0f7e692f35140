/*
 * Gives typed access to the views of the activity_products layout: a ConstraintLayout root holding
 * one FrameLayout and seven ComposeView hosts. Both inflate overloads end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind checks all eight child IDs in a fixed order
 * and builds the object only when every one is found. Otherwise it throws a NullPointerException
 * naming the first absent ID. The references are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class ActivityProductsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a ConstraintLayout rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView emailDiscountDialog;

  @NonNull
  public final FrameLayout filterBar;

  @NonNull
  public final ComposeView newVersionPopupView;

  @NonNull
  public final ComposeView productsListHeader;

  @NonNull
  public final ComposeView productsListView;

  @NonNull
  public final ComposeView refineScreen;

  @NonNull
  public final ComposeView shopTabHeader;

  @NonNull
  public final ComposeView snackbar;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView emailDiscountDialog, @NonNull FrameLayout filterBar,
      @NonNull ComposeView newVersionPopupView, @NonNull ComposeView productsListHeader,
      @NonNull ComposeView productsListView, @NonNull ComposeView refineScreen,
      @NonNull ComposeView shopTabHeader, @NonNull ComposeView snackbar) {
    this.rootView = rootView;
    this.emailDiscountDialog = emailDiscountDialog;
    this.filterBar = filterBar;
    this.newVersionPopupView = newVersionPopupView;
    this.productsListHeader = productsListHeader;
    this.productsListView = productsListView;
    this.refineScreen = refineScreen;
    this.shopTabHeader = shopTabHeader;
    this.snackbar = snackbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout params and
    // attaching happens below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor, with id still set to
    // the ID that failed.
    missingId: {
      id = R.id.emailDiscountDialog;
      ComposeView emailDiscountDialog = ViewBindings.findChildViewById(rootView, id);
      if (emailDiscountDialog == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      FrameLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.newVersionPopupView;
      ComposeView newVersionPopupView = ViewBindings.findChildViewById(rootView, id);
      if (newVersionPopupView == null) {
        break missingId;
      }

      id = R.id.productsListHeader;
      ComposeView productsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (productsListHeader == null) {
        break missingId;
      }

      id = R.id.productsListView;
      ComposeView productsListView = ViewBindings.findChildViewById(rootView, id);
      if (productsListView == null) {
        break missingId;
      }

      id = R.id.refineScreen;
      ComposeView refineScreen = ViewBindings.findChildViewById(rootView, id);
      if (refineScreen == null) {
        break missingId;
      }

      id = R.id.shopTabHeader;
      ComposeView shopTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopTabHeader == null) {
        break missingId;
      }

      id = R.id.snackbar;
      ComposeView snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      // The cast is reached only after all eight lookups succeed, and it fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityProductsBinding((ConstraintLayout) rootView, emailDiscountDialog,
          filterBar, newVersionPopupView, productsListHeader, productsListView, refineScreen,
          shopTabHeader, snackbar);
    }
    // Only the first missing ID is reported: if both filter_bar and snackbar are absent, id holds
    // R.id.filter_bar and the message ends with the resource name id/filter_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
