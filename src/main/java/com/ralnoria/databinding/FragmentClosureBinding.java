/*
 * Gives typed access to the fifteen required children of the fragment_closure layout under a
 * RelativeLayout root. These include BWEditText and BWTextView views, a MaterialButton, a Switch,
 * a TextView and several RelativeLayout groups. Both inflate overloads build the tree from that
 * layout and pass its root to bind, which finds each child by id in the order the fields are
 * declared. It hands them to the private constructor only once all are found, and code holding an
 * already inflated root can call bind alone. Either way, every public field of a returned binding
 * is non-null.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWEditText;
import com.ralnoria.ui.custom.BWTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentClosureBinding implements ViewBinding {
  /**
   * The layout's top view, stored as a RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryBttn;

  @NonNull
  public final BWEditText emailAutocompleteEdit;

  @NonNull
  public final MaterialButton emailBttn;

  @NonNull
  public final BWTextView emailDesc;

  @NonNull
  public final BWEditText emailEdit;

  @NonNull
  public final BWTextView emailError;

  @NonNull
  public final RelativeLayout emailGroup;

  @NonNull
  public final BWTextView emailLbl;

  @NonNull
  public final RelativeLayout emailLyt;

  @NonNull
  public final RelativeLayout emailSubscribed;

  @NonNull
  public final TextView flag;

  @NonNull
  public final RelativeLayout notificationsLyt;

  @NonNull
  public final Switch notificationsSwitch;

  @NonNull
  public final BWTextView titleLbl;

  @NonNull
  public final RelativeLayout topBar;

  private FragmentClosureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryBttn, @NonNull BWEditText emailAutocompleteEdit,
      @NonNull MaterialButton emailBttn, @NonNull BWTextView emailDesc,
      @NonNull BWEditText emailEdit, @NonNull BWTextView emailError,
      @NonNull RelativeLayout emailGroup, @NonNull BWTextView emailLbl,
      @NonNull RelativeLayout emailLyt, @NonNull RelativeLayout emailSubscribed,
      @NonNull TextView flag, @NonNull RelativeLayout notificationsLyt,
      @NonNull Switch notificationsSwitch, @NonNull BWTextView titleLbl,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.countryBttn = countryBttn;
    this.emailAutocompleteEdit = emailAutocompleteEdit;
    this.emailBttn = emailBttn;
    this.emailDesc = emailDesc;
    this.emailEdit = emailEdit;
    this.emailError = emailError;
    this.emailGroup = emailGroup;
    this.emailLbl = emailLbl;
    this.emailLyt = emailLyt;
    this.emailSubscribed = emailSubscribed;
    this.flag = flag;
    this.notificationsLyt = notificationsLyt;
    this.notificationsSwitch = notificationsSwitch;
    this.titleLbl = titleLbl;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and not attaching: the root gets no layout parameters from a
    // parent and is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that it returns the layout's root rather than
    // parent; addView then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_closure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup sets id before searching and breaks on null, so the first absent child in field
    // order ends the search; if flag and top_bar were both missing, only flag would appear in the
    // message.
    missingId: {
      id = R.id.country_bttn;
      RelativeLayout countryBttn = ViewBindings.findChildViewById(rootView, id);
      if (countryBttn == null) {
        break missingId;
      }

      id = R.id.email_autocomplete_edit;
      BWEditText emailAutocompleteEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAutocompleteEdit == null) {
        break missingId;
      }

      id = R.id.email_bttn;
      MaterialButton emailBttn = ViewBindings.findChildViewById(rootView, id);
      if (emailBttn == null) {
        break missingId;
      }

      id = R.id.email_desc;
      BWTextView emailDesc = ViewBindings.findChildViewById(rootView, id);
      if (emailDesc == null) {
        break missingId;
      }

      id = R.id.email_edit;
      BWEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_error;
      BWTextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_group;
      RelativeLayout emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.email_lbl;
      BWTextView emailLbl = ViewBindings.findChildViewById(rootView, id);
      if (emailLbl == null) {
        break missingId;
      }

      id = R.id.email_lyt;
      RelativeLayout emailLyt = ViewBindings.findChildViewById(rootView, id);
      if (emailLyt == null) {
        break missingId;
      }

      id = R.id.email_subscribed;
      RelativeLayout emailSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscribed == null) {
        break missingId;
      }

      id = R.id.flag;
      // flag is looked up as a plain TextView; the generic lookup casts to that type on
      // assignment, so a view of an unrelated class throws ClassCastException here.
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.notifications_lyt;
      RelativeLayout notificationsLyt = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLyt == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      // Likewise, a view with this id that is not a Switch fails here with ClassCastException
      // rather than taking the null branch.
      Switch notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.title_lbl;
      BWTextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException unless
      // the layout's root is a RelativeLayout.
      return new FragmentClosureBinding((RelativeLayout) rootView, countryBttn,
          emailAutocompleteEdit, emailBttn, emailDesc, emailEdit, emailError, emailGroup, emailLbl,
          emailLyt, emailSubscribed, flag, notificationsLyt, notificationsSwitch, titleLbl, topBar);
    }
    // Only a break lands here; getResourceName converts the id of the failed lookup into its
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
