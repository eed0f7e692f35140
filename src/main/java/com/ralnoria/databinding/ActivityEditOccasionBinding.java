/*
 * Binds the activity_edit_occasion layout, whose root is a ConstraintLayout, to fourteen public
 * fields. Three of them, dateLyt, nameLyt and occasionLyt, are not plain views but
 * TextEditOccasionBinding objects. Each is made by passing the found view to that class's bind, so
 * their children are reached through a second binding. bind checks each id in field order and
 * throws a NullPointerException naming the first one it cannot find; the inflate overloads only
 * build the tree and delegate to it.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.squareup.timessquare.CalendarPickerView;

/**
 * The root type here is ConstraintLayout, so bind's cast and getRoot's return type differ from the
 * RelativeLayout roots used by the other bindings.
 */
public final class ActivityEditOccasionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView automaticOptInCopyView;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final BWTextView creditLbl;

  /**
   * A nested binding rather than a view; its own fields give access to the children of the
   * date_lyt view.
   */
  @NonNull
  public final TextEditOccasionBinding dateLyt;

  @NonNull
  public final RelativeLayout dayMenu;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final TextView importBttn;

  @NonNull
  public final LinearLayout importLyt;

  @NonNull
  public final ListView kindList;

  @NonNull
  public final RelativeLayout kindMenu;

  @NonNull
  public final TextEditOccasionBinding nameLyt;

  @NonNull
  public final TextEditOccasionBinding occasionLyt;

  @NonNull
  public final OasysPrimaryButtonView saveBttn;

  @NonNull
  public final LinearLayout titleLyt;

  /**
   * Takes the nested bindings, not their root views, so this class exposes no direct field for the
   * raw date_lyt, name_lyt or occasion_lyt views.
   */
  private ActivityEditOccasionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView automaticOptInCopyView, @NonNull CalendarPickerView calendarView,
      @NonNull BWTextView creditLbl, @NonNull TextEditOccasionBinding dateLyt,
      @NonNull RelativeLayout dayMenu, @NonNull View focus, @NonNull TextView importBttn,
      @NonNull LinearLayout importLyt, @NonNull ListView kindList,
      @NonNull RelativeLayout kindMenu, @NonNull TextEditOccasionBinding nameLyt,
      @NonNull TextEditOccasionBinding occasionLyt, @NonNull OasysPrimaryButtonView saveBttn,
      @NonNull LinearLayout titleLyt) {
    this.rootView = rootView;
    this.automaticOptInCopyView = automaticOptInCopyView;
    this.calendarView = calendarView;
    this.creditLbl = creditLbl;
    this.dateLyt = dateLyt;
    this.dayMenu = dayMenu;
    this.focus = focus;
    this.importBttn = importBttn;
    this.importLyt = importLyt;
    this.kindList = kindList;
    this.kindMenu = kindMenu;
    this.nameLyt = nameLyt;
    this.occasionLyt = occasionLyt;
    this.saveBttn = saveBttn;
    this.titleLyt = titleLyt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOccasionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOccasionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_edit_occasion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOccasionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.automaticOptInCopyView;
      ComposeView automaticOptInCopyView = ViewBindings.findChildViewById(rootView, id);
      if (automaticOptInCopyView == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.credit_lbl;
      BWTextView creditLbl = ViewBindings.findChildViewById(rootView, id);
      if (creditLbl == null) {
        break missingId;
      }

      id = R.id.date_lyt;
      // Looked up as a plain View because it serves only as the root handed to
      // TextEditOccasionBinding.bind below.
      View dateLyt = ViewBindings.findChildViewById(rootView, id);
      if (dateLyt == null) {
        break missingId;
      }
      // The nested bind runs as soon as date_lyt is found, before day_menu is checked, so it
      // happens even if a later lookup then fails.
      TextEditOccasionBinding binding_dateLyt = TextEditOccasionBinding.bind(dateLyt);

      id = R.id.day_menu;
      RelativeLayout dayMenu = ViewBindings.findChildViewById(rootView, id);
      if (dayMenu == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.import_bttn;
      TextView importBttn = ViewBindings.findChildViewById(rootView, id);
      if (importBttn == null) {
        break missingId;
      }

      id = R.id.import_lyt;
      LinearLayout importLyt = ViewBindings.findChildViewById(rootView, id);
      if (importLyt == null) {
        break missingId;
      }

      id = R.id.kind_list;
      ListView kindList = ViewBindings.findChildViewById(rootView, id);
      if (kindList == null) {
        break missingId;
      }

      id = R.id.kind_menu;
      RelativeLayout kindMenu = ViewBindings.findChildViewById(rootView, id);
      if (kindMenu == null) {
        break missingId;
      }

      id = R.id.name_lyt;
      View nameLyt = ViewBindings.findChildViewById(rootView, id);
      if (nameLyt == null) {
        break missingId;
      }
      // Same pattern as date_lyt: the found view becomes the root of its own
      // TextEditOccasionBinding.
      TextEditOccasionBinding binding_nameLyt = TextEditOccasionBinding.bind(nameLyt);

      id = R.id.occasion_lyt;
      View occasionLyt = ViewBindings.findChildViewById(rootView, id);
      if (occasionLyt == null) {
        break missingId;
      }
      TextEditOccasionBinding binding_occasionLyt = TextEditOccasionBinding.bind(occasionLyt);

      id = R.id.save_bttn;
      OasysPrimaryButtonView saveBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveBttn == null) {
        break missingId;
      }

      id = R.id.title_lyt;
      LinearLayout titleLyt = ViewBindings.findChildViewById(rootView, id);
      if (titleLyt == null) {
        break missingId;
      }

      // Passes the nested bindings built above, not the raw views, for the three
      // TextEditOccasionBinding fields.
      return new ActivityEditOccasionBinding((ConstraintLayout) rootView, automaticOptInCopyView,
          calendarView, creditLbl, binding_dateLyt, dayMenu, focus, importBttn, importLyt, kindList,
          kindMenu, binding_nameLyt, binding_occasionLyt, saveBttn, titleLyt);
    }
    // For example, with save_bttn absent but every earlier id present, id holds R.id.save_bttn
    // here and the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
