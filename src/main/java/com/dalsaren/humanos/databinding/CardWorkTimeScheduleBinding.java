/*
 * Maps the card_work_time_schedule layout onto eighteen typed fields: seven nested linear layouts,
 * one image view and ten text views under a LinearLayout root. Inflation and direct binding both
 * end in bind, which looks up the ids one by one in a fixed order and builds the instance through
 * the private constructor only when every one is present. Because the first absent id aborts bind
 * with an exception, code holding an instance can use any field without a null check. The fields
 * are final and assigned once, so a binding always refers to the views of one inflated card.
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
 * A view binding for the layout 'card_work_time_schedule'.
 */
public final class CardWorkTimeScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by the id cardview_parent beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView ivClockIcon;

  /**
   * Field names come from layout ids with the underscores removed and the letters after them
   * capitalized, so lyt_ClockIn_OT becomes lytClockInOT.
   */
  @NonNull
  public final LinearLayout lytClockInOT;

  @NonNull
  public final LinearLayout lytClockOutOT;

  @NonNull
  public final LinearLayout lytIn;

  @NonNull
  public final LinearLayout lytOut;

  @NonNull
  public final LinearLayout lytPayAmount;

  @NonNull
  public final LinearLayout lytResultCalculate;

  @NonNull
  public final TextView tvClockInTime;

  @NonNull
  public final TextView tvClockInTimeRequest;

  @NonNull
  public final TextView tvClockInWithAttendanceStatus;

  @NonNull
  public final TextView tvClockOutTime;

  @NonNull
  public final TextView tvClockOutTimeRequest;

  @NonNull
  public final TextView tvClockOutWithAttendanceStatus;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvTimeTableClockIn;

  @NonNull
  public final TextView tvTimeTableClockOut;

  /**
   * Private and called only at the end of bind; the argument order must match the order bind
   * passes the views in, because several parameters share the same type and a swap would still
   * compile.
   */
  private CardWorkTimeScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView ivClockIcon,
      @NonNull LinearLayout lytClockInOT, @NonNull LinearLayout lytClockOutOT,
      @NonNull LinearLayout lytIn, @NonNull LinearLayout lytOut, @NonNull LinearLayout lytPayAmount,
      @NonNull LinearLayout lytResultCalculate, @NonNull TextView tvClockInTime,
      @NonNull TextView tvClockInTimeRequest, @NonNull TextView tvClockInWithAttendanceStatus,
      @NonNull TextView tvClockOutTime, @NonNull TextView tvClockOutTimeRequest,
      @NonNull TextView tvClockOutWithAttendanceStatus, @NonNull TextView tvPayAmount,
      @NonNull TextView tvTimeTableClockIn, @NonNull TextView tvTimeTableClockOut) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivClockIcon = ivClockIcon;
    this.lytClockInOT = lytClockInOT;
    this.lytClockOutOT = lytClockOutOT;
    this.lytIn = lytIn;
    this.lytOut = lytOut;
    this.lytPayAmount = lytPayAmount;
    this.lytResultCalculate = lytResultCalculate;
    this.tvClockInTime = tvClockInTime;
    this.tvClockInTimeRequest = tvClockInTimeRequest;
    this.tvClockInWithAttendanceStatus = tvClockInWithAttendanceStatus;
    this.tvClockOutTime = tvClockOutTime;
    this.tvClockOutTimeRequest = tvClockOutTimeRequest;
    this.tvClockOutWithAttendanceStatus = tvClockOutWithAttendanceStatus;
    this.tvPayAmount = tvPayAmount;
    this.tvTimeTableClockIn = tvTimeTableClockIn;
    this.tvTimeTableClockOut = tvTimeTableClockOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWorkTimeScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card whose root has no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWorkTimeScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.card_work_time_schedule, parent, false);
    // Attaching needs a non-null parent; a null one with this flag set throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWorkTimeScheduleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the value reported if that lookup returns
    // null.
    int id;
    // The eighteen lookups run in the listed order and each one can leave the block. For example,
    // if lytPayAmount and tvPayAmount are both missing, lytPayAmount is reported because it is
    // checked first.
    missingId: {
      id = R.id.cardview_parent;
      LinearLayout cardviewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardviewParent == null) {
        break missingId;
      }

      id = R.id.ivClockIcon;
      ImageView ivClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClockIcon == null) {
        break missingId;
      }

      // The id keeps its underscores in the resource name, so an error message shows
      // lyt_ClockIn_OT rather than the field name.
      id = R.id.lyt_ClockIn_OT;
      LinearLayout lytClockInOT = ViewBindings.findChildViewById(rootView, id);
      if (lytClockInOT == null) {
        break missingId;
      }

      id = R.id.lyt_ClockOut_OT;
      LinearLayout lytClockOutOT = ViewBindings.findChildViewById(rootView, id);
      if (lytClockOutOT == null) {
        break missingId;
      }

      id = R.id.lyt_In;
      LinearLayout lytIn = ViewBindings.findChildViewById(rootView, id);
      if (lytIn == null) {
        break missingId;
      }

      id = R.id.lyt_Out;
      LinearLayout lytOut = ViewBindings.findChildViewById(rootView, id);
      if (lytOut == null) {
        break missingId;
      }

      id = R.id.lytPayAmount;
      LinearLayout lytPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytPayAmount == null) {
        break missingId;
      }

      id = R.id.lyt_Result_Calculate;
      LinearLayout lytResultCalculate = ViewBindings.findChildViewById(rootView, id);
      if (lytResultCalculate == null) {
        break missingId;
      }

      id = R.id.tvClockInTime;
      TextView tvClockInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInTime == null) {
        break missingId;
      }

      id = R.id.tvClockInTimeRequest;
      TextView tvClockInTimeRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInTimeRequest == null) {
        break missingId;
      }

      id = R.id.tvClockInWithAttendanceStatus;
      TextView tvClockInWithAttendanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInWithAttendanceStatus == null) {
        break missingId;
      }

      id = R.id.tvClockOutTime;
      TextView tvClockOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutTime == null) {
        break missingId;
      }

      id = R.id.tvClockOutTimeRequest;
      TextView tvClockOutTimeRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutTimeRequest == null) {
        break missingId;
      }

      id = R.id.tvClockOutWithAttendanceStatus;
      TextView tvClockOutWithAttendanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutWithAttendanceStatus == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvTimeTableClockIn;
      TextView tvTimeTableClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTableClockIn == null) {
        break missingId;
      }

      id = R.id.tvTimeTableClockOut;
      TextView tvTimeTableClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTableClockOut == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even though
      // every child lookup succeeded.
      return new CardWorkTimeScheduleBinding((LinearLayout) rootView, cardviewParent, ivClockIcon,
          lytClockInOT, lytClockOutOT, lytIn, lytOut, lytPayAmount, lytResultCalculate,
          tvClockInTime, tvClockInTimeRequest, tvClockInWithAttendanceStatus, tvClockOutTime,
          tvClockOutTimeRequest, tvClockOutWithAttendanceStatus, tvPayAmount, tvTimeTableClockIn,
          tvTimeTableClockOut);
    }
    // The resource name, such as com.dalsaren.humanos:id/tvPayAmount, is reported inside a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
