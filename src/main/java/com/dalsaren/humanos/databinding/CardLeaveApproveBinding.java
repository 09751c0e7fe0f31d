/*
 * Keeps typed references to the views of the card_leave_approve layout: check and contact images,
 * three row containers, and texts for amount of days, leave reason, leave type, name, status and
 * time. An inflate overload creates the tree and delegates to bind. bind resolves the eleven
 * required children by id in a fixed order and throws on the first one that is absent. Only a
 * fully resolved tree yields an instance, and its fields stay fixed afterwards.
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

public final class CardLeaveApproveBinding implements ViewBinding {
  /**
   * Card root, reached through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and never null once bind returns, since each comes from a lookup
   * checked just before construction.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytAmountDay;

  @NonNull
  public final LinearLayout lytIvChecked;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvAmountDay;

  @NonNull
  public final TextView tvLeaveReason;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, which has already confirmed that every argument was found.
   */
  private CardLeaveApproveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivContact, @NonNull LinearLayout lytAmountDay,
      @NonNull LinearLayout lytIvChecked, @NonNull LinearLayout lytParent,
      @NonNull TextView tvAmountDay, @NonNull TextView tvLeaveReason, @NonNull TextView tvLeaveType,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivContact = ivContact;
    this.lytAmountDay = lytAmountDay;
    this.lytIvChecked = lytIvChecked;
    this.lytParent = lytParent;
    this.tvAmountDay = tvAmountDay;
    this.tvLeaveReason = tvLeaveReason;
    this.tvLeaveType = tvLeaveType;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a container; the result is not attached anywhere.
   */
  @NonNull
  public static CardLeaveApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLeaveApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here
    // and the single attach happens in the branch below.
    View root = inflater.inflate(R.layout.card_leave_approve, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLeaveApproveBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Because checks run top to bottom, a tree lacking both tvName and tvTime reports tvName, the
    // earlier of the two.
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

      id = R.id.lyt_amount_day;
      LinearLayout lytAmountDay = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountDay == null) {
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

      id = R.id.tvAmountDay;
      TextView tvAmountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDay == null) {
        break missingId;
      }

      id = R.id.tvLeaveReason;
      TextView tvLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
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

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if the tree's root is not a LinearLayout.
      return new CardLeaveApproveBinding((LinearLayout) rootView, ivChecked, ivContact,
          lytAmountDay, lytIvChecked, lytParent, tvAmountDay, tvLeaveReason, tvLeaveType, tvName,
          tvStatus, tvTime);
    }
    // Turns the last assigned id into a resource name such as com.dalsaren.humanos:id/tvName for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
