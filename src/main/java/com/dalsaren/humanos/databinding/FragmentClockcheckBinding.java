/*
 * Holds typed references to the clock-check screen's views so calling code need not look each one
 * up by id. `inflate` builds the layout from `R.layout.fragment_clockcheck`, can add it to a
 * parent, and then hands the new root to `bind`. `bind` resolves sixteen child views in a fixed
 * order and wraps them, together with the root, in one immutable instance. If any lookup fails, no
 * instance is built and the failing id is reported instead. Every field is final and set once in
 * the private constructor, so the held references never change after binding.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentClockcheckBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through `getRoot`, which narrows the
   * return type to `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClockCheck;

  @NonNull
  public final Button btnClockIn;

  @NonNull
  public final Button btnClockOut;

  @NonNull
  public final Button btnEndBreak;

  @NonNull
  public final Button btnSingleClockCheck;

  @NonNull
  public final Button btnStartBreak;

  /**
   * Bound to `R.id.lty_menuAssignJob`, a different id and type from `lytMenuAssignJob` below. The
   * two names differ only in "lty" versus "lyt", so check which one you mean before using either.
   */
  @NonNull
  public final LinearLayout ltyMenuAssignJob;

  @NonNull
  public final LinearLayout lyt2ButtonClockCheck;

  @NonNull
  public final LinearLayout lytAttendance;

  @NonNull
  public final LinearLayout lytButtonTimeBreak;

  @NonNull
  public final LinearLayout lytLocationHistory;

  /**
   * Bound to `R.id.lytMenuAssignJob` as a `FrameLayout`, unlike the `LinearLayout` field
   * `ltyMenuAssignJob`.
   */
  @NonNull
  public final FrameLayout lytMenuAssignJob;

  @NonNull
  public final LinearLayout lytMenuJob;

  @NonNull
  public final LinearLayout lytParentMainClockCheck;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so instances come only from `bind`, which supplies each argument after checking it is
   * non-null.
   */
  private FragmentClockcheckBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClockCheck,
      @NonNull Button btnClockIn, @NonNull Button btnClockOut, @NonNull Button btnEndBreak,
      @NonNull Button btnSingleClockCheck, @NonNull Button btnStartBreak,
      @NonNull LinearLayout ltyMenuAssignJob, @NonNull LinearLayout lyt2ButtonClockCheck,
      @NonNull LinearLayout lytAttendance, @NonNull LinearLayout lytButtonTimeBreak,
      @NonNull LinearLayout lytLocationHistory, @NonNull FrameLayout lytMenuAssignJob,
      @NonNull LinearLayout lytMenuJob, @NonNull LinearLayout lytParentMainClockCheck,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnClockCheck = btnClockCheck;
    this.btnClockIn = btnClockIn;
    this.btnClockOut = btnClockOut;
    this.btnEndBreak = btnEndBreak;
    this.btnSingleClockCheck = btnSingleClockCheck;
    this.btnStartBreak = btnStartBreak;
    this.ltyMenuAssignJob = ltyMenuAssignJob;
    this.lyt2ButtonClockCheck = lyt2ButtonClockCheck;
    this.lytAttendance = lytAttendance;
    this.lytButtonTimeBreak = lytButtonTimeBreak;
    this.lytLocationHistory = lytLocationHistory;
    this.lytMenuAssignJob = lytMenuAssignJob;
    this.lytMenuJob = lytMenuJob;
    this.lytParentMainClockCheck = lytParentMainClockCheck;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's `layout_*` attributes have no parent to build layout
   * params against. The caller must attach the root itself, for example with `setContentView` or
   * `addView`.
   */
  @NonNull
  public static FragmentClockcheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockcheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. `LayoutInflater.inflate` with attach set to
    // true returns the parent rather than the new view, and `bind` would then receive the wrong
    // root. Passing the parent still lets its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_clockcheck, parent, false);
    if (attachToParent) {
      // Needs a non-null `parent` whenever `attachToParent` is true; the one-argument overload
      // avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all sixteen ids. The cast at the end also requires
   * `rootView` itself to be a `RelativeLayout`, or a `ClassCastException` follows.
   */
  @NonNull
  public static FragmentClockcheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // `id` is set before each lookup so that a break carries the id that failed. For example, if
      // `btnClockIn` is absent, the block exits right after that check with `id ==
      // R.id.btnClockIn`, and later views are never searched.
      id = R.id.btnClockCheck;
      Button btnClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnClockCheck == null) {
        break missingId;
      }

      id = R.id.btnClockIn;
      Button btnClockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnClockIn == null) {
        break missingId;
      }

      id = R.id.btnClockOut;
      Button btnClockOut = ViewBindings.findChildViewById(rootView, id);
      if (btnClockOut == null) {
        break missingId;
      }

      id = R.id.btnEndBreak;
      Button btnEndBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnEndBreak == null) {
        break missingId;
      }

      id = R.id.btnSingleClockCheck;
      Button btnSingleClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleClockCheck == null) {
        break missingId;
      }

      id = R.id.btnStartBreak;
      Button btnStartBreak = ViewBindings.findChildViewById(rootView, id);
      if (btnStartBreak == null) {
        break missingId;
      }

      id = R.id.lty_menuAssignJob;
      LinearLayout ltyMenuAssignJob = ViewBindings.findChildViewById(rootView, id);
      if (ltyMenuAssignJob == null) {
        break missingId;
      }

      id = R.id.lyt_2_button_clock_check;
      LinearLayout lyt2ButtonClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (lyt2ButtonClockCheck == null) {
        break missingId;
      }

      id = R.id.lyt_attendance;
      LinearLayout lytAttendance = ViewBindings.findChildViewById(rootView, id);
      if (lytAttendance == null) {
        break missingId;
      }

      id = R.id.lytButtonTimeBreak;
      LinearLayout lytButtonTimeBreak = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonTimeBreak == null) {
        break missingId;
      }

      id = R.id.lyt_location_history;
      LinearLayout lytLocationHistory = ViewBindings.findChildViewById(rootView, id);
      if (lytLocationHistory == null) {
        break missingId;
      }

      id = R.id.lytMenuAssignJob;
      FrameLayout lytMenuAssignJob = ViewBindings.findChildViewById(rootView, id);
      if (lytMenuAssignJob == null) {
        break missingId;
      }

      id = R.id.lyt_menu_job;
      LinearLayout lytMenuJob = ViewBindings.findChildViewById(rootView, id);
      if (lytMenuJob == null) {
        break missingId;
      }

      id = R.id.lyt_parent_main_clock_check;
      LinearLayout lytParentMainClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (lytParentMainClockCheck == null) {
        break missingId;
      }

      id = R.id.lytSwipeRefresh;
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every argument is non-null.
      return new FragmentClockcheckBinding((RelativeLayout) rootView, btnClockCheck, btnClockIn,
          btnClockOut, btnEndBreak, btnSingleClockCheck, btnStartBreak, ltyMenuAssignJob,
          lyt2ButtonClockCheck, lytAttendance, lytButtonTimeBreak, lytLocationHistory,
          lytMenuAssignJob, lytMenuJob, lytParentMainClockCheck, lytSwipeRefresh, scrollView);
    }
    // Only reached through a break, so id holds the lookup that failed. The name has the form
    // package:id/entry, e.g. com.dalsaren.humanos:id/btnClockIn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a `NullPointerException` at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
