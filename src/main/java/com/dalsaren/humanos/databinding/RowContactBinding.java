/*
 * Binds the row_contact layout, a LinearLayout root with a call ImageButton, an ImageView and five
 * TextViews, to typed fields. Both inflate overloads pass the new view to bind, which checks the
 * seven children one by one in field order and throws a NullPointerException naming the first id
 * it cannot find. The cardviewParent field is the root itself, cast between the first and second
 * lookups, so only the other seven fields depend on ids. A caller either receives every field set
 * or gets the exception.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCall;

  /**
   * Same object as rootView; changing it changes the row root.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  private RowContactBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCall,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView ivContact,
      @NonNull TextView tvClientName, @NonNull TextView tvDepartment, @NonNull TextView tvMessage,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.cardviewParent = cardviewParent;
    this.ivContact = ivContact;
    this.tvClientName = tvClientName;
    this.tvDepartment = tvDepartment;
    this.tvMessage = tvMessage;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the row itself, with the parent used for layout
    // parameters only.
    View root = inflater.inflate(R.layout.row_contact, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnCall is checked before the root cast, so a missing btnCall is reported even when the
      // root has the wrong type.
      id = R.id.btnCall;
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      // If btnCall exists but the root is not a LinearLayout, this cast throws ClassCastException
      // and no further ids are checked.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      // Reached only after btnCall, ivContact, tvClientName and tvDepartment are all found; if
      // tvMessage is missing, id holds R.id.tvMessage, and tvPosition and tvTitle are never
      // searched.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here and passed both as rootView and as cardviewParent, so
      // both fields hold the same view.
      return new RowContactBinding((LinearLayout) rootView, btnCall, cardviewParent, ivContact,
          tvClientName, tvDepartment, tvMessage, tvPosition, tvTitle);
    }
    // The message uses the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
