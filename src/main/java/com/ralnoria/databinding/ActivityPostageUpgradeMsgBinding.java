/*
 * Binds the activity_postage_upgrade_msg layout: two plain views, a primary button and a ListView,
 * plus the root under two fields. The inflate overloads inflate the layout and call bind. bind
 * looks up four children by id and throws a NullPointerException naming the first one missing. The
 * root is never looked up; its cast is stored as both the private root and the public rootView.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;
import com.alnovo.ui.interoperability.OasysPrimaryButtonView;

public final class ActivityPostageUpgradeMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View messageDummy;

  @NonNull
  public final View messageTopDummy;

  /**
   * Not found by id but taken from the root itself, so it and getRoot refer to one object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final OasysPrimaryButtonView saveBttn;

  @NonNull
  public final ListView shippingList;

  private ActivityPostageUpgradeMsgBinding(@NonNull RelativeLayout root,
      @NonNull View messageDummy, @NonNull View messageTopDummy,
      @NonNull RelativeLayout rootView, @NonNull OasysPrimaryButtonView saveBttn,
      @NonNull ListView shippingList) {
    this.root = root;
    this.messageDummy = messageDummy;
    this.messageTopDummy = messageTopDummy;
    this.rootView = rootView;
    this.saveBttn = saveBttn;
    this.shippingList = shippingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPostageUpgradeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostageUpgradeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root; attaching, when asked, is done
    // by addView, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_postage_upgrade_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostageUpgradeMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this block leaves the name of the
    // missing view ready for the error message.
    missingId: {
      id = R.id.message_dummy;
      View messageDummy = ViewBindings.findChildViewById(rootView, id);
      if (messageDummy == null) {
        break missingId;
      }

      id = R.id.message_top_dummy;
      View messageTopDummy = ViewBindings.findChildViewById(rootView, id);
      if (messageTopDummy == null) {
        break missingId;
      }

      // The cast happens after the first two lookups, so a non-RelativeLayout root fails here with
      // ClassCastException unless a lookup already failed.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.save_bttn;
      OasysPrimaryButtonView saveBttn = ViewBindings.findChildViewById(rootView, id);
      if (saveBttn == null) {
        break missingId;
      }

      id = R.id.shipping_list;
      ListView shippingList = ViewBindings.findChildViewById(rootView, id);
      if (shippingList == null) {
        break missingId;
      }

      // The root is passed twice, cast once here and once as rootView2, so root and rootView hold
      // the same view.
      return new ActivityPostageUpgradeMsgBinding((RelativeLayout) rootView, messageDummy,
          messageTopDummy, rootView2, saveBttn, shippingList);
    }
    // Resolves the failed id to its resource name for the message, so the exception names the
    // missing view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
