/*
 * Holds a typed reference to the one required ImageView of the shimmer_contact_list_item layout,
 * under a LinearLayout root. Inflating through either overload ends in bind, which either finds
 * the image view or throws a NullPointerException carrying its resource name.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class ShimmerContactListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  private ShimmerContactListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContact) {
    this.rootView = rootView;
    this.ivContact = ivContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.shimmer_contact_list_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerContactListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivContact;
      // Only descendants of the root are searched, so the root's own id does not satisfy this
      // lookup.
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      // Reached only with ivContact found; the cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new ShimmerContactListItemBinding((LinearLayout) rootView, ivContact);
    }
    // The only lookup is ivContact, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
