/*
 * Gives typed access to the views of the card_request_overtime layout: a LinearLayout root holding
 * two image views, two nested linear layouts and eight text views. Both inflate overloads end in
 * bind, and a caller that already has an inflated view can call bind directly. bind looks up each
 * required id in a fixed order and builds the instance only after all of them are found. Because
 * of that check, every public field of an existing instance refers to a real view.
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
 * A view binding for the layout 'card_request_overtime'.
 */
public final class CardRequestOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytIvChecked;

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
  public final TextView tvReceiveType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWarningOTOption;

  /**
   * Private, so bind is the only way to create an instance and no instance exists until every
   * lookup has succeeded; the constructor itself checks nothing.
   */
  private CardRequestOvertimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivContact, @NonNull LinearLayout lytIvChecked,
      @NonNull LinearLayout lytParent, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvDetailStatus, @NonNull TextView tvLeaveReason, @NonNull TextView tvName,
      @NonNull TextView tvReceiveType, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvWarningOTOption) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivContact = ivContact;
    this.lytIvChecked = lytIvChecked;
    this.lytParent = lytParent;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDetailStatus = tvDetailStatus;
    this.tvLeaveReason = tvLeaveReason;
    this.tvName = tvName;
    this.tvReceiveType = tvReceiveType;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWarningOTOption = tvWarningOTOption;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast for
   * layout-specific calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attach stays
    // false so the addView below is the single point where the view joins the parent.
    View root = inflater.inflate(R.layout.card_request_overtime, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRequestOvertimeBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after an early exit it names the view that
    // was not found.
    int id;
    // The first missing view breaks out of the block and later ids are not searched. For example,
    // if both tvName and tvTime are absent, tvName is reported because it is checked first.
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.lyt_ivChecked;
      LinearLayout lytIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (lytIvChecked == null) {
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

      id = R.id.tvReceiveType;
      TextView tvReceiveType = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveType == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CardRequestOvertimeBinding((LinearLayout) rootView, ivChecked, ivContact,
          lytIvChecked, lytParent, tvDepartmentName, tvDetailStatus, tvLeaveReason, tvName,
          tvReceiveType, tvStatus, tvTime, tvWarningOTOption);
    }
    // getResourceName returns the full name, for example com.dalsaren.humanos:id/tvTime, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
