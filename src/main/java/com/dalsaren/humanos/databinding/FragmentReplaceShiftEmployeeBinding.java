/*
 * Holds typed references to the views of the fragment_replace_shift_employee layout, whose root is
 * a LinearLayout. Both inflate overloads lead to bind. bind looks up 21 child views by resource id
 * in a fixed order and passes them, with the root, to the private constructor. Callers reach the
 * views through the 22 public final fields and reach the root through getRoot. The fields never
 * change after construction, so one binding always matches the single tree it was built from.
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

public final class FragmentReplaceShiftEmployeeBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, handed out by getRoot; bind receives it from the caller
   * instead of looking it up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view itself here. So cardviewParent and
   * getRoot() are the same LinearLayout, and changing padding or visibility on one changes the
   * other.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView ivFromCurrentApproverPhoto;

  @NonNull
  public final LinearLayout lytFromEmployee;

  @NonNull
  public final LinearLayout lytLeaveEnd;

  @NonNull
  public final LinearLayout lytLeaveNote;

  @NonNull
  public final LinearLayout lytLeaveReason;

  @NonNull
  public final LinearLayout lytLeaveShiftDate;

  @NonNull
  public final LinearLayout lytLeaveStart;

  @NonNull
  public final LinearLayout lytLeaveSubType;

  @NonNull
  public final LinearLayout lytToEmployee;

  @NonNull
  public final TextView tvApproveNote;

  @NonNull
  public final TextView tvFromDateTime;

  @NonNull
  public final TextView tvFromEmployeeCode;

  @NonNull
  public final TextView tvFromEmployeeName;

  @NonNull
  public final TextView tvLeaveSubType;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvShiftDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToEmployeeCode;

  @NonNull
  public final TextView tvToEmployeeName;

  @NonNull
  public final LinearLayout viewB;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The fields are final and fixed for the life of the binding.
   */
  private FragmentReplaceShiftEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView ivFromCurrentApproverPhoto,
      @NonNull LinearLayout lytFromEmployee, @NonNull LinearLayout lytLeaveEnd,
      @NonNull LinearLayout lytLeaveNote, @NonNull LinearLayout lytLeaveReason,
      @NonNull LinearLayout lytLeaveShiftDate, @NonNull LinearLayout lytLeaveStart,
      @NonNull LinearLayout lytLeaveSubType, @NonNull LinearLayout lytToEmployee,
      @NonNull TextView tvApproveNote, @NonNull TextView tvFromDateTime,
      @NonNull TextView tvFromEmployeeCode, @NonNull TextView tvFromEmployeeName,
      @NonNull TextView tvLeaveSubType, @NonNull TextView tvReason, @NonNull TextView tvRequestTime,
      @NonNull TextView tvShiftDate, @NonNull TextView tvStatus, @NonNull TextView tvToEmployeeCode,
      @NonNull TextView tvToEmployeeName, @NonNull LinearLayout viewB) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivFromCurrentApproverPhoto = ivFromCurrentApproverPhoto;
    this.lytFromEmployee = lytFromEmployee;
    this.lytLeaveEnd = lytLeaveEnd;
    this.lytLeaveNote = lytLeaveNote;
    this.lytLeaveReason = lytLeaveReason;
    this.lytLeaveShiftDate = lytLeaveShiftDate;
    this.lytLeaveStart = lytLeaveStart;
    this.lytLeaveSubType = lytLeaveSubType;
    this.lytToEmployee = lytToEmployee;
    this.tvApproveNote = tvApproveNote;
    this.tvFromDateTime = tvFromDateTime;
    this.tvFromEmployeeCode = tvFromEmployeeCode;
    this.tvFromEmployeeName = tvFromEmployeeName;
    this.tvLeaveSubType = tvLeaveSubType;
    this.tvReason = tvReason;
    this.tvRequestTime = tvRequestTime;
    this.tvShiftDate = tvShiftDate;
    this.tvStatus = tvStatus;
    this.tvToEmployeeCode = tvToEmployeeCode;
    this.tvToEmployeeName = tvToEmployeeName;
    this.viewB = viewB;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentReplaceShiftEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplaceShiftEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs to
    // cast. With true it would return parent instead, so attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_replace_shift_employee, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplaceShiftEmployeeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // break missingId leaves this block with id still set to the resource just searched for,
    // skipping the return and falling through to the error path.
    missingId: {
      // The root itself fills cardviewParent with no lookup. This cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // Lookup order decides what is reported. If ivFromCurrentApproverPhoto and viewB are both
      // absent, only ivFromCurrentApproverPhoto's id is named and the remaining lookups never run.
      id = R.id.ivFromCurrentApproverPhoto;
      ImageView ivFromCurrentApproverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFromCurrentApproverPhoto == null) {
        break missingId;
      }

      // Snake-case ids such as lyt_from_employee and lyt_leave_End are read into camelCase fields.
      // The spelling in R.id, not the field name, is what must match the layout.
      id = R.id.lyt_from_employee;
      LinearLayout lytFromEmployee = ViewBindings.findChildViewById(rootView, id);
      if (lytFromEmployee == null) {
        break missingId;
      }

      id = R.id.lyt_leave_End;
      LinearLayout lytLeaveEnd = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveEnd == null) {
        break missingId;
      }

      id = R.id.lyt_leave_Note;
      LinearLayout lytLeaveNote = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveNote == null) {
        break missingId;
      }

      id = R.id.lyt_leave_reason;
      LinearLayout lytLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveReason == null) {
        break missingId;
      }

      id = R.id.lyt_leave_shift_date;
      LinearLayout lytLeaveShiftDate = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveShiftDate == null) {
        break missingId;
      }

      id = R.id.lyt_leave_Start;
      LinearLayout lytLeaveStart = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveStart == null) {
        break missingId;
      }

      id = R.id.lyt_leave_sub_type;
      LinearLayout lytLeaveSubType = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveSubType == null) {
        break missingId;
      }

      id = R.id.lyt_to_employee;
      LinearLayout lytToEmployee = ViewBindings.findChildViewById(rootView, id);
      if (lytToEmployee == null) {
        break missingId;
      }

      // The lookups from here are TextViews. A view with a matching id but another type fails at
      // this assignment with ClassCastException, not with the missing-view error.
      id = R.id.tvApproveNote;
      TextView tvApproveNote = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveNote == null) {
        break missingId;
      }

      id = R.id.tvFromDateTime;
      TextView tvFromDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateTime == null) {
        break missingId;
      }

      id = R.id.tvFromEmployeeCode;
      TextView tvFromEmployeeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFromEmployeeCode == null) {
        break missingId;
      }

      id = R.id.tvFromEmployeeName;
      TextView tvFromEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvLeaveSubType;
      TextView tvLeaveSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSubType == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tvShiftDate;
      TextView tvShiftDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToEmployeeCode;
      TextView tvToEmployeeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToEmployeeCode == null) {
        break missingId;
      }

      id = R.id.tvToEmployeeName;
      TextView tvToEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvToEmployeeName == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 21 lookups found their view.
      id = R.id.viewB;
      LinearLayout viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and cardviewParent receive the
      // same object.
      return new FragmentReplaceShiftEmployeeBinding((LinearLayout) rootView, cardviewParent,
          ivFromCurrentApproverPhoto, lytFromEmployee, lytLeaveEnd, lytLeaveNote, lytLeaveReason,
          lytLeaveShiftDate, lytLeaveStart, lytLeaveSubType, lytToEmployee, tvApproveNote,
          tvFromDateTime, tvFromEmployeeCode, tvFromEmployeeName, tvLeaveSubType, tvReason,
          tvRequestTime, tvShiftDate, tvStatus, tvToEmployeeCode, tvToEmployeeName, viewB);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name such as
    // package:id/tvStatus for the message. The label and this String share the name missingId
    // without clashing, because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing; every id above must exist
    // under the root for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
