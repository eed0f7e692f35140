/*
 * Binds the cell_order_success_footer layout: a ConstraintLayout root holding a notification block
 * and a ComposeView. The notification block has a title, a description, a SwitchCompat with its
 * label, and the LinearLayout row and column around them. inflate produces the root and passes it
 * to bind, which resolves all eight children by id and builds the binding only if each one is
 * found.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;

public final class CellOrderSuccessFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; whoever holds the
   * binding supplies that content through setContent.
   */
  @NonNull
  public final ComposeView mentionMeLayout;

  @NonNull
  public final BWTextView notifDesc;

  @NonNull
  public final ConstraintLayout notifLyt;

  /**
   * This is the AppCompat SwitchCompat, unlike the framework Switch used in the occasion
   * preference cell.
   */
  @NonNull
  public final SwitchCompat notifSwitch;

  @NonNull
  public final LinearLayout notifSwitchRow;

  @NonNull
  public final LinearLayout notifTextColumn;

  @NonNull
  public final BWTextView notifTitle;

  @NonNull
  public final BWTextView switchLbl;

  private CellOrderSuccessFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView mentionMeLayout, @NonNull BWTextView notifDesc,
      @NonNull ConstraintLayout notifLyt, @NonNull SwitchCompat notifSwitch,
      @NonNull LinearLayout notifSwitchRow, @NonNull LinearLayout notifTextColumn,
      @NonNull BWTextView notifTitle, @NonNull BWTextView switchLbl) {
    this.rootView = rootView;
    this.mentionMeLayout = mentionMeLayout;
    this.notifDesc = notifDesc;
    this.notifLyt = notifLyt;
    this.notifSwitch = notifSwitch;
    this.notifSwitchRow = notifSwitchRow;
    this.notifTextColumn = notifTextColumn;
    this.notifTitle = notifTitle;
    this.switchLbl = switchLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderSuccessFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderSuccessFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens through the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_order_success_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderSuccessFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.mention_me_layout;
      ComposeView mentionMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mentionMeLayout == null) {
        break missingId;
      }

      id = R.id.notif_desc;
      BWTextView notifDesc = ViewBindings.findChildViewById(rootView, id);
      if (notifDesc == null) {
        break missingId;
      }

      id = R.id.notif_lyt;
      ConstraintLayout notifLyt = ViewBindings.findChildViewById(rootView, id);
      if (notifLyt == null) {
        break missingId;
      }

      id = R.id.notif_switch;
      SwitchCompat notifSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifSwitch == null) {
        break missingId;
      }

      // This id and notifTextColumn are camelCase while the others are snake_case. R.id names
      // follow the layout's ids exactly, so renaming one in the layout means changing this line to
      // match.
      id = R.id.notifSwitchRow;
      LinearLayout notifSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (notifSwitchRow == null) {
        break missingId;
      }

      id = R.id.notifTextColumn;
      LinearLayout notifTextColumn = ViewBindings.findChildViewById(rootView, id);
      if (notifTextColumn == null) {
        break missingId;
      }

      id = R.id.notif_title;
      BWTextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      id = R.id.switch_lbl;
      BWTextView switchLbl = ViewBindings.findChildViewById(rootView, id);
      if (switchLbl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, matching getRoot's return type.
      return new CellOrderSuccessFooterBinding((ConstraintLayout) rootView, mentionMeLayout,
          notifDesc, notifLyt, notifSwitch, notifSwitchRow, notifTextColumn, notifTitle, switchLbl);
    }
    // Turns the int id of the first missing view back into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
