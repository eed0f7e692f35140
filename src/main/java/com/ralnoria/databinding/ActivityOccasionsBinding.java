/*
 * Binds the views of the activity_occasions layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id and throws a NullPointerException naming the
 * first one it cannot find. When all are found, it passes every reference to the private
 * constructor. The root itself must be a RelativeLayout; it is both the value of getRoot and the
 * occasionsScreen field.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysSecondaryButtonView;

public final class ActivityOccasionsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind sets it to the same RelativeLayout object it stores in
   * occasionsScreen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final RelativeLayout closureLyt;

  @NonNull
  public final BWTextView creditLbl;

  @NonNull
  public final BWTextView creditToaster;

  @NonNull
  public final BWTextView desc;

  @NonNull
  public final BWTextView navBar;

  @NonNull
  public final OasysPrimaryButtonView noneAddBtn;

  @NonNull
  public final LinearLayout noneLayout;

  @NonNull
  public final ListView occasionsList;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout occasionsScreen;

  @NonNull
  public final RelativeLayout quickBar;

  @NonNull
  public final OasysPrimaryButtonView registerBttn;

  @NonNull
  public final RelativeLayout registerLayout;

  @NonNull
  public final RelativeLayout registerOverlay;

  @NonNull
  public final OasysSecondaryButtonView signInBttn;

  @NonNull
  public final RecyclerView startRecycler;

  /**
   * Private so that instances come only from bind, after each reference has been checked to be
   * non-null; the constructor just stores them.
   */
  private ActivityOccasionsBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull RelativeLayout closureLyt, @NonNull BWTextView creditLbl,
      @NonNull BWTextView creditToaster, @NonNull BWTextView desc, @NonNull BWTextView navBar,
      @NonNull OasysPrimaryButtonView noneAddBtn, @NonNull LinearLayout noneLayout,
      @NonNull ListView occasionsList, @NonNull RelativeLayout occasionsScreen,
      @NonNull RelativeLayout quickBar, @NonNull OasysPrimaryButtonView registerBttn,
      @NonNull RelativeLayout registerLayout, @NonNull RelativeLayout registerOverlay,
      @NonNull OasysSecondaryButtonView signInBttn, @NonNull RecyclerView startRecycler) {
    this.rootView = rootView;
    this.border = border;
    this.closureLyt = closureLyt;
    this.creditLbl = creditLbl;
    this.creditToaster = creditToaster;
    this.desc = desc;
    this.navBar = navBar;
    this.noneAddBtn = noneAddBtn;
    this.noneLayout = noneLayout;
    this.occasionsList = occasionsList;
    this.occasionsScreen = occasionsScreen;
    this.quickBar = quickBar;
    this.registerBttn = registerBttn;
    this.registerLayout = registerLayout;
    this.registerOverlay = registerOverlay;
    this.signInBttn = signInBttn;
    this.startRecycler = startRecycler;
  }

  /**
   * Returns the RelativeLayout that bind received as rootView, with no further lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; without a parent the inflater has no container from
   * which to build the root's layout parameters.
   */
  @NonNull
  public static ActivityOccasionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOccasionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterwards, so the inflater returns
    // the layout's own root rather than the parent; a given parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.activity_occasions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOccasionsBinding bind(@NonNull View rootView) {
    // Holds the id being searched; each step assigns it before the lookup so that, on a break, it
    // names exactly the view that was not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, while full success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.border;
      // Lookups run in a fixed order and stop at the first miss, so only one id is reported; if
      // border and closure_lyt are found but credit_lbl is not, id stays R.id.credit_lbl and the
      // exception names that view.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.closure_lyt;
      RelativeLayout closureLyt = ViewBindings.findChildViewById(rootView, id);
      if (closureLyt == null) {
        break missingId;
      }

      id = R.id.credit_lbl;
      BWTextView creditLbl = ViewBindings.findChildViewById(rootView, id);
      if (creditLbl == null) {
        break missingId;
      }

      id = R.id.credit_toaster;
      BWTextView creditToaster = ViewBindings.findChildViewById(rootView, id);
      if (creditToaster == null) {
        break missingId;
      }

      id = R.id.desc;
      BWTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BWTextView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.none_add_btn;
      OasysPrimaryButtonView noneAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (noneAddBtn == null) {
        break missingId;
      }

      id = R.id.none_layout;
      LinearLayout noneLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneLayout == null) {
        break missingId;
      }

      id = R.id.occasions_list;
      ListView occasionsList = ViewBindings.findChildViewById(rootView, id);
      if (occasionsList == null) {
        break missingId;
      }

      // The root doubles as occasionsScreen; this cast throws ClassCastException if the layout
      // root is not a RelativeLayout, before the lookups that follow run.
      RelativeLayout occasionsScreen = (RelativeLayout) rootView;

      id = R.id.quick_bar;
      RelativeLayout quickBar = ViewBindings.findChildViewById(rootView, id);
      if (quickBar == null) {
        break missingId;
      }

      id = R.id.register_bttn;
      OasysPrimaryButtonView registerBttn = ViewBindings.findChildViewById(rootView, id);
      if (registerBttn == null) {
        break missingId;
      }

      id = R.id.register_layout;
      RelativeLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.register_overlay;
      RelativeLayout registerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (registerOverlay == null) {
        break missingId;
      }

      id = R.id.sign_in_bttn;
      OasysSecondaryButtonView signInBttn = ViewBindings.findChildViewById(rootView, id);
      if (signInBttn == null) {
        break missingId;
      }

      id = R.id.start_recycler;
      RecyclerView startRecycler = ViewBindings.findChildViewById(rootView, id);
      if (startRecycler == null) {
        break missingId;
      }

      // Reached only after all fifteen id lookups succeeded; the root is cast again for the
      // private rootView field, so rootView and occasionsScreen end up identical.
      return new ActivityOccasionsBinding((RelativeLayout) rootView, border, closureLyt, creditLbl,
          creditToaster, desc, navBar, noneAddBtn, noneLayout, occasionsList, occasionsScreen,
          quickBar, registerBttn, registerLayout, registerOverlay, signInBttn, startRecycler);
    }
    // Turns the numeric id left by the failed step into its full package:type/entry resource name,
    // so the message says which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's result non-null, as its annotation
    // promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
