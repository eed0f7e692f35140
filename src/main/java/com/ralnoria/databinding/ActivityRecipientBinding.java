/*
 * Gives typed access to the eleven child views of the activity_recipient layout under a
 * RelativeLayout root. These include two ListViews, two text views of class BWTextView and two
 * button views from the Oasys interoperability package. A binding is made by inflate followed by
 * bind, or by calling bind directly on an existing tree. bind resolves the IDs one after another
 * and either returns a binding with every field set or throws, so a constructed instance never
 * holds a null view.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.ralnoria.ui.custom.BWTextView;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;
import com.alnovo.ui.interoperability.OasysTertiaryButtonView;

public final class ActivityRecipientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the layout IDs in camel case: address_list becomes addressList, while IDs
   * already in camel case, such as enableBtn, are kept as they are.
   */
  @NonNull
  public final ListView addressList;

  @NonNull
  public final RelativeLayout countryChanged;

  @NonNull
  public final OasysTertiaryButtonView enableBtn;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final BWTextView infoTxt;

  @NonNull
  public final BWTextView permissionText;

  @NonNull
  public final LinearLayout recipientDataGroup;

  @NonNull
  public final ListView recipientList;

  @NonNull
  public final RelativeLayout recipientSigninGroup;

  @NonNull
  public final OasysPrimaryButtonView saveBttn;

  /**
   * Parameters are positional and several share a type (three RelativeLayouts, two ListViews, two
   * BWTextViews), so two same-typed arguments in the wrong order would still compile; bind passes
   * them in declaration order.
   */
  private ActivityRecipientBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView addressList, @NonNull RelativeLayout countryChanged,
      @NonNull OasysTertiaryButtonView enableBtn, @NonNull RelativeLayout enableLayout,
      @NonNull ImageView infoImg, @NonNull BWTextView infoTxt, @NonNull BWTextView permissionText,
      @NonNull LinearLayout recipientDataGroup, @NonNull ListView recipientList,
      @NonNull RelativeLayout recipientSigninGroup, @NonNull OasysPrimaryButtonView saveBttn) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.countryChanged = countryChanged;
    this.enableBtn = enableBtn;
    this.enableLayout = enableLayout;
    this.infoImg = infoImg;
    this.infoTxt = infoTxt;
    this.permissionText = permissionText;
    this.recipientDataGroup = recipientDataGroup;
    this.recipientList = recipientList;
    this.recipientSigninGroup = recipientSigninGroup;
    this.saveBttn = saveBttn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, so bind always receives the tree it expects; attaching is then done by hand only
    // when asked.
    View root = inflater.inflate(R.layout.activity_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipientBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup searches the subtree below rootView, so the listed views may sit at any depth in
    // the layout.
    missingId: {
      id = R.id.address_list;
      ListView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.country_changed;
      RelativeLayout countryChanged = ViewBindings.findChildViewById(rootView, id);
      if (countryChanged == null) {
        break missingId;
      }

      id = R.id.enableBtn;
      // findChildViewById is generic and casts to the declared type, so a view with this ID but of
      // another class would fail here with ClassCastException instead of yielding null.
      OasysTertiaryButtonView enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.enableLayout;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.info_txt;
      BWTextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.permissionText;
      BWTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.recipient_data_group;
      LinearLayout recipientDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (recipientDataGroup == null) {
        break missingId;
      }

      id = R.id.recipient_list;
      ListView recipientList = ViewBindings.findChildViewById(rootView, id);
      if (recipientList == null) {
        break missingId;
      }

      id = R.id.recipient_signin_group;
      RelativeLayout recipientSigninGroup = ViewBindings.findChildViewById(rootView, id);
      if (recipientSigninGroup == null) {
        break missingId;
      }

      id = R.id.save_bttn;
      OasysPrimaryButtonView saveBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveBttn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root itself must be a
      // RelativeLayout for this cast to succeed.
      return new ActivityRecipientBinding((RelativeLayout) rootView, addressList, countryChanged,
          enableBtn, enableLayout, infoImg, infoTxt, permissionText, recipientDataGroup,
          recipientList, recipientSigninGroup, saveBttn);
    }
    // For example, with address_list found but country_changed absent, the break leaves id as
    // R.id.country_changed, and that name is what appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
