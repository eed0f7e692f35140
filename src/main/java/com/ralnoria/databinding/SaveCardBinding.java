/*
 * Binds the save_card layout. inflate loads it, optionally attaches it, and calls bind, which
 * finds the check image and the description text by id before wrapping them together with the
 * root. The root itself also serves as saveCardLyt, so that field and getRoot return the same
 * RelativeLayout. A missing child aborts with a NullPointerException naming its resource id.
 */
package com.ralnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnoria.R;

public final class SaveCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView saveCardCheck;

  @NonNull
  public final TextView saveCardDescription;

  /**
   * Same object as rootView. bind assigns it from the root cast rather than from a child lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout saveCardLyt;

  private SaveCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView saveCardCheck,
      @NonNull TextView saveCardDescription, @NonNull RelativeLayout saveCardLyt) {
    this.rootView = rootView;
    this.saveCardCheck = saveCardCheck;
    this.saveCardDescription = saveCardDescription;
    this.saveCardLyt = saveCardLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to parent afterwards, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static SaveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCardBinding bind(@NonNull View rootView) {
    int id;
    // Only two children are looked up. On a null result, id still holds the id just tried, and the
    // code after the block turns it into the exception message.
    missingId: {
      id = R.id.save_card_check;
      ImageView saveCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheck == null) {
        break missingId;
      }

      id = R.id.save_card_description;
      TextView saveCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveCardDescription == null) {
        break missingId;
      }

      RelativeLayout saveCardLyt = (RelativeLayout) rootView;

      return new SaveCardBinding((RelativeLayout) rootView, saveCardCheck, saveCardDescription,
          saveCardLyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
