/*
 * Binds the card_clockcheck layout to typed fields so callers can reach its 21 child views without
 * repeating lookups. Callers either inflate a new view tree through one of the two inflate methods
 * or pass an existing tree to bind. Both paths end in bind, which resolves every id once and hands
 * the results to the private constructor. The resulting object holds the root LinearLayout and
 * every child it found, and all of these references are final. If the layout lacks any of the ids,
 * or its root is not a LinearLayout, bind throws instead of returning a partly filled binding.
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
 * The class is final and its constructor is private, so instances can only come from inflate or
 * bind, and those go through bind's checks.
 */
public final class CardClockcheckBinding implements ViewBinding {
  /**
   * This is the view given to bind, kept private and exposed only through getRoot; it is the
   * outermost view of the card.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public final fields give direct non-null access to each child that bind found. They cannot
   * be reassigned, although the views they point to remain mutable.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView imvOverTime;

  @NonNull
  public final ImageView ivClockInRightArrow;

  @NonNull
  public final ImageView ivClockOutRightArrow;

  @NonNull
  public final TextView lblEndBreak;

  @NonNull
  public final TextView lblStartBreak;

  @NonNull
  public final LinearLayout lytEndBreak;

  @NonNull
  public final LinearLayout lytIn;

  @NonNull
  public final LinearLayout lytOut;

  @NonNull
  public final LinearLayout lytSiftIndicator;

  @NonNull
  public final LinearLayout lytStartBreak;

  @NonNull
  public final TextView tvClockInStatus;

  @NonNull
  public final TextView tvClockInWithAttendanceStatus;

  @NonNull
  public final TextView tvClockOutStatus;

  @NonNull
  public final TextView tvClockOutWithAttendanceStatus;

  @NonNull
  public final TextView tvEndBreakTime;

  @NonNull
  public final TextView tvLocationClockIn;

  @NonNull
  public final TextView tvLocationClockOut;

  @NonNull
  public final TextView tvStartBreakTime;

  @NonNull
  public final TextView tvTimeClockIn;

  @NonNull
  public final TextView tvTimeClockOut;

  /**
   * The constructor only stores references and does no lookup or validation, because bind has
   * already checked that every view is non-null before calling it.
   */
  private CardClockcheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView imvOverTime,
      @NonNull ImageView ivClockInRightArrow, @NonNull ImageView ivClockOutRightArrow,
      @NonNull TextView lblEndBreak, @NonNull TextView lblStartBreak,
      @NonNull LinearLayout lytEndBreak, @NonNull LinearLayout lytIn, @NonNull LinearLayout lytOut,
      @NonNull LinearLayout lytSiftIndicator, @NonNull LinearLayout lytStartBreak,
      @NonNull TextView tvClockInStatus, @NonNull TextView tvClockInWithAttendanceStatus,
      @NonNull TextView tvClockOutStatus, @NonNull TextView tvClockOutWithAttendanceStatus,
      @NonNull TextView tvEndBreakTime, @NonNull TextView tvLocationClockIn,
      @NonNull TextView tvLocationClockOut, @NonNull TextView tvStartBreakTime,
      @NonNull TextView tvTimeClockIn, @NonNull TextView tvTimeClockOut) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.imvOverTime = imvOverTime;
    this.ivClockInRightArrow = ivClockInRightArrow;
    this.ivClockOutRightArrow = ivClockOutRightArrow;
    this.lblEndBreak = lblEndBreak;
    this.lblStartBreak = lblStartBreak;
    this.lytEndBreak = lytEndBreak;
    this.lytIn = lytIn;
    this.lytOut = lytOut;
    this.lytSiftIndicator = lytSiftIndicator;
    this.lytStartBreak = lytStartBreak;
    this.tvClockInStatus = tvClockInStatus;
    this.tvClockInWithAttendanceStatus = tvClockInWithAttendanceStatus;
    this.tvClockOutStatus = tvClockOutStatus;
    this.tvClockOutWithAttendanceStatus = tvClockOutWithAttendanceStatus;
    this.tvEndBreakTime = tvEndBreakTime;
    this.tvLocationClockIn = tvLocationClockIn;
    this.tvLocationClockOut = tvLocationClockOut;
    this.tvStartBreakTime = tvStartBreakTime;
    this.tvTimeClockIn = tvTimeClockIn;
    this.tvTimeClockOut = tvTimeClockOut;
  }

  /**
   * Returns the same LinearLayout instance on every call. It meets the ViewBinding contract with a
   * narrower return type than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this for a detached card: it passes a null parent and false, so the returned root has no
   * parent and gets no layout params from one.
   */
  @NonNull
  public static CardClockcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false and adds the view afterwards. The parent can still
   * supply layout params during inflation, while bind always receives the card's own root rather
   * than the parent. When attachToParent is true, parent must be non-null because addView is
   * called on it directly.
   */
  @NonNull
  public static CardClockcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_clockcheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in field order and builds the binding only if all 21 are
   * present. For example, if only lblEndBreak were absent, the first four lookups would succeed
   * and the fifth would return null. The break then leaves id at R.id.lblEndBreak, and the
   * exception names that resource. Views already found are discarded, and when several are missing
   * only the first one in this order is reported.
   */
  @NonNull
  public static CardClockcheckBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below; the only
    // way out of the block without returning is a break.
    missingId: {
      id = R.id.cardview_parent;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the local variable's type, so a view of another class under this id
      // raises ClassCastException rather than yielding null.
      LinearLayout cardviewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardviewParent == null) {
        break missingId;
      }

      id = R.id.imvOverTime;
      ImageView imvOverTime = ViewBindings.findChildViewById(rootView, id);
      if (imvOverTime == null) {
        break missingId;
      }

      id = R.id.ivClockInRightArrow;
      ImageView ivClockInRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClockInRightArrow == null) {
        break missingId;
      }

      id = R.id.ivClockOutRightArrow;
      ImageView ivClockOutRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClockOutRightArrow == null) {
        break missingId;
      }

      id = R.id.lblEndBreak;
      TextView lblEndBreak = ViewBindings.findChildViewById(rootView, id);
      if (lblEndBreak == null) {
        break missingId;
      }

      id = R.id.lblStartBreak;
      TextView lblStartBreak = ViewBindings.findChildViewById(rootView, id);
      if (lblStartBreak == null) {
        break missingId;
      }

      id = R.id.lytEndBreak;
      LinearLayout lytEndBreak = ViewBindings.findChildViewById(rootView, id);
      if (lytEndBreak == null) {
        break missingId;
      }

      id = R.id.lyt_in;
      LinearLayout lytIn = ViewBindings.findChildViewById(rootView, id);
      if (lytIn == null) {
        break missingId;
      }

      id = R.id.lyt_out;
      LinearLayout lytOut = ViewBindings.findChildViewById(rootView, id);
      if (lytOut == null) {
        break missingId;
      }

      id = R.id.lytSiftIndicator;
      LinearLayout lytSiftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lytSiftIndicator == null) {
        break missingId;
      }

      id = R.id.lytStartBreak;
      LinearLayout lytStartBreak = ViewBindings.findChildViewById(rootView, id);
      if (lytStartBreak == null) {
        break missingId;
      }

      id = R.id.tvClockInStatus;
      TextView tvClockInStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInStatus == null) {
        break missingId;
      }

      id = R.id.tvClockInWithAttendanceStatus;
      TextView tvClockInWithAttendanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInWithAttendanceStatus == null) {
        break missingId;
      }

      id = R.id.tvClockOutStatus;
      TextView tvClockOutStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutStatus == null) {
        break missingId;
      }

      id = R.id.tvClockOutWithAttendanceStatus;
      TextView tvClockOutWithAttendanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClockOutWithAttendanceStatus == null) {
        break missingId;
      }

      id = R.id.tvEndBreakTime;
      TextView tvEndBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBreakTime == null) {
        break missingId;
      }

      id = R.id.tvLocationClockIn;
      TextView tvLocationClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationClockIn == null) {
        break missingId;
      }

      id = R.id.tvLocationClockOut;
      TextView tvLocationClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationClockOut == null) {
        break missingId;
      }

      id = R.id.tvStartBreakTime;
      TextView tvStartBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBreakTime == null) {
        break missingId;
      }

      id = R.id.tvTimeClockIn;
      TextView tvTimeClockIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClockIn == null) {
        break missingId;
      }

      id = R.id.tvTimeClockOut;
      TextView tvTimeClockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClockOut == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast requires the root given to bind
      // to be a LinearLayout; any other root type throws ClassCastException even though every
      // child was found.
      return new CardClockcheckBinding((LinearLayout) rootView, cardviewParent, imvOverTime,
          ivClockInRightArrow, ivClockOutRightArrow, lblEndBreak, lblStartBreak, lytEndBreak, lytIn,
          lytOut, lytSiftIndicator, lytStartBreak, tvClockInStatus, tvClockInWithAttendanceStatus,
          tvClockOutStatus, tvClockOutWithAttendanceStatus, tvEndBreakTime, tvLocationClockIn,
          tvLocationClockOut, tvStartBreakTime, tvTimeClockIn, tvTimeClockOut);
    }
    // This is reached only through a break, so id holds the first missing view. getResourceName
    // turns that number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
