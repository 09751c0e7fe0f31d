/*
 * Binds the card_request_service layout, a LinearLayout root with one image view, one nested
 * linear layout and seven text views, to typed final fields. The inflate overloads create the view
 * tree and pass it to bind, which resolves each id and then calls the private constructor. A
 * missing id stops bind with an exception, so no instance ever holds a null view.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * A view binding for the layout 'card_request_service'.
 */
public final class CardRequestServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvLeaveReason;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWarningOTOption;

  /**
   * Reached only from bind, once all nine child lookups have returned non-null views.
   */
  private CardRequestServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
      @NonNull LinearLayout lytParent, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvDetailStatus, @NonNull TextView tvLeaveReason, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvWarningOTOption) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.lytParent = lytParent;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDetailStatus = tvDetailStatus;
    this.tvLeaveReason = tvLeaveReason;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWarningOTOption = tvWarningOTOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRequestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRequestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off still gives the root layout params matched to
    // that parent type.
    View root = inflater.inflate(R.layout.card_request_service, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRequestServiceBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the break it still holds the id that failed.
    int id;
    // Views are searched in the order below, so the exception names only the first absent one even
    // when several are missing.
    missingId: {
      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvDetailStatus;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tvLeaveReason;
      TextView tvLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWarningOTOption;
      TextView tvWarningOTOption = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningOTOption == null) {
        break missingId;
      }

      // bind accepts any View, but this cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new CardRequestServiceBinding((LinearLayout) rootView, ivContact, lytParent,
          tvDepartmentName, tvDetailStatus, tvLeaveReason, tvName, tvStatus, tvTime,
          tvWarningOTOption);
    }
    // The thrown name looks like com.dalsaren.humanos:id/tvStatus, which ties the failure to one
    // entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
