/*
 * Holds typed references to the LinearLayout root and the sort-option views of the
 * fragment_filter_report_today_attendance_dialog layout. Both inflate overloads lead into bind.
 * bind resolves nine view ids in a fixed order and then either builds the instance or throws,
 * naming the first id it could not find. Callers get a binding from inflate or bind and then read
 * the public final fields, which never change after construction.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentFilterReportTodayAttendanceDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rdoClockInAsc;

  @NonNull
  public final RadioButton rdoClockInDesc;

  @NonNull
  public final RadioButton rdoClockOutAsc;

  @NonNull
  public final RadioButton rdoClockOutDesc;

  @NonNull
  public final RadioButton rdoDepartment;

  @NonNull
  public final RadioButton rdoNameAsc;

  @NonNull
  public final RadioButton rdoNameDesc;

  @NonNull
  public final RadioButton rdoPosition;

  /**
   * The RadioGroup is held as its own field next to the eight RadioButton fields. Each button can
   * therefore be checked or read directly, without going through the group.
   */
  @NonNull
  public final RadioGroup rdoSortBy;

  /**
   * Private, so bind is the only place that creates an instance, and it runs only after all nine
   * lookups returned non-null views.
   */
  private FragmentFilterReportTodayAttendanceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rdoClockInAsc, @NonNull RadioButton rdoClockInDesc,
      @NonNull RadioButton rdoClockOutAsc, @NonNull RadioButton rdoClockOutDesc,
      @NonNull RadioButton rdoDepartment, @NonNull RadioButton rdoNameAsc,
      @NonNull RadioButton rdoNameDesc, @NonNull RadioButton rdoPosition,
      @NonNull RadioGroup rdoSortBy) {
    this.rootView = rootView;
    this.rdoClockInAsc = rdoClockInAsc;
    this.rdoClockInDesc = rdoClockInDesc;
    this.rdoClockOutAsc = rdoClockOutAsc;
    this.rdoClockOutDesc = rdoClockOutDesc;
    this.rdoDepartment = rdoDepartment;
    this.rdoNameAsc = rdoNameAsc;
    this.rdoNameDesc = rdoNameDesc;
    this.rdoPosition = rdoPosition;
    this.rdoSortBy = rdoSortBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterReportTodayAttendanceDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view comes back unattached and without
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterReportTodayAttendanceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // used here only to build layout params, and attaching happens in the next step through
    // addView. A true flag with a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filter_report_today_attendance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterReportTodayAttendanceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out with id still holding that view's
    // resource id, so the code after the block knows which view was missing. Lookups run in the
    // order written, so with both rdoNameAsc and rdoSortBy absent only rdoNameAsc is reported.
    missingId: {
      id = R.id.rdoClockInAsc;
      RadioButton rdoClockInAsc = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockInAsc == null) {
        break missingId;
      }

      id = R.id.rdoClockInDesc;
      RadioButton rdoClockInDesc = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockInDesc == null) {
        break missingId;
      }

      id = R.id.rdoClockOutAsc;
      RadioButton rdoClockOutAsc = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockOutAsc == null) {
        break missingId;
      }

      id = R.id.rdoClockOutDesc;
      RadioButton rdoClockOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (rdoClockOutDesc == null) {
        break missingId;
      }

      id = R.id.rdoDepartment;
      RadioButton rdoDepartment = ViewBindings.findChildViewById(rootView, id);
      if (rdoDepartment == null) {
        break missingId;
      }

      id = R.id.rdoNameAsc;
      RadioButton rdoNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (rdoNameAsc == null) {
        break missingId;
      }

      id = R.id.rdoNameDesc;
      RadioButton rdoNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (rdoNameDesc == null) {
        break missingId;
      }

      id = R.id.rdoPosition;
      RadioButton rdoPosition = ViewBindings.findChildViewById(rootView, id);
      if (rdoPosition == null) {
        break missingId;
      }

      id = R.id.rdoSortBy;
      RadioGroup rdoSortBy = ViewBindings.findChildViewById(rootView, id);
      if (rdoSortBy == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentFilterReportTodayAttendanceDialogBinding((LinearLayout) rootView,
          rdoClockInAsc, rdoClockInDesc, rdoClockOutAsc, rdoClockOutDesc, rdoDepartment,
          rdoNameAsc, rdoNameDesc, rdoPosition, rdoSortBy);
    }
    // getResourceName turns the int id into its full package:type/name form. For example, a
    // missing rdoSortBy gives a message ending in "id/rdoSortBy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
