/*
 * Holds typed references to the views of the fragment_substitute_shift_approve layout so that
 * callers need no lookups of their own. Either inflate overload builds the view tree and passes it
 * to bind, or a caller passes an already inflated tree straight to bind. bind resolves each view
 * by id and passes all of them to the private constructor. Every field is final and set once, so a
 * binding stays tied to one view tree. The root must be a LinearLayout, and that same object is
 * exposed both through getRoot and through cardviewParent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * The constructor is private, so instances come only from bind, and both inflate methods end in
 * bind.
 */
public final class FragmentSubstituteShiftApproveBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object that bind also stores in
   * cardviewParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot refer
   * to one LinearLayout.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final AppCompatCheckBox chkIsAllowForwardOT;

  @NonNull
  public final EditText etApproveNote;

  @NonNull
  public final EditText etRequestNote;

  @NonNull
  public final ImageView ivFromPhoto;

  @NonNull
  public final ImageView ivToPhoto;

  @NonNull
  public final LinearLayout lytApproveNote;

  @NonNull
  public final LinearLayout lytButtonApprove;

  @NonNull
  public final LinearLayout lytCheckboxAllowForwardOt;

  @NonNull
  public final LinearLayout lytFromEmployee;

  @NonNull
  public final LinearLayout lytLeaveEnd;

  @NonNull
  public final LinearLayout lytLeaveShiftDate;

  @NonNull
  public final LinearLayout lytLeaveStart;

  @NonNull
  public final LinearLayout lytLeaveSubType;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytToEmployee;

  @NonNull
  public final TextView tvFromDateTime;

  @NonNull
  public final TextView tvFromEmployeeCode;

  @NonNull
  public final TextView tvFromEmployeeName;

  @NonNull
  public final TextView tvLeaveSubType;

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
   * Receives views that bind has already checked for null, and only copies the references, with no
   * lookups of its own.
   */
  private FragmentSubstituteShiftApproveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApprove, @NonNull Button btnReject,
      @NonNull LinearLayout cardviewParent, @NonNull AppCompatCheckBox chkIsAllowForwardOT,
      @NonNull EditText etApproveNote, @NonNull EditText etRequestNote,
      @NonNull ImageView ivFromPhoto, @NonNull ImageView ivToPhoto,
      @NonNull LinearLayout lytApproveNote, @NonNull LinearLayout lytButtonApprove,
      @NonNull LinearLayout lytCheckboxAllowForwardOt, @NonNull LinearLayout lytFromEmployee,
      @NonNull LinearLayout lytLeaveEnd, @NonNull LinearLayout lytLeaveShiftDate,
      @NonNull LinearLayout lytLeaveStart, @NonNull LinearLayout lytLeaveSubType,
      @NonNull LinearLayout lytStatus, @NonNull LinearLayout lytToEmployee,
      @NonNull TextView tvFromDateTime, @NonNull TextView tvFromEmployeeCode,
      @NonNull TextView tvFromEmployeeName, @NonNull TextView tvLeaveSubType,
      @NonNull TextView tvRequestTime, @NonNull TextView tvShiftDate, @NonNull TextView tvStatus,
      @NonNull TextView tvToEmployeeCode, @NonNull TextView tvToEmployeeName,
      @NonNull LinearLayout viewB) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.cardviewParent = cardviewParent;
    this.chkIsAllowForwardOT = chkIsAllowForwardOT;
    this.etApproveNote = etApproveNote;
    this.etRequestNote = etRequestNote;
    this.ivFromPhoto = ivFromPhoto;
    this.ivToPhoto = ivToPhoto;
    this.lytApproveNote = lytApproveNote;
    this.lytButtonApprove = lytButtonApprove;
    this.lytCheckboxAllowForwardOt = lytCheckboxAllowForwardOt;
    this.lytFromEmployee = lytFromEmployee;
    this.lytLeaveEnd = lytLeaveEnd;
    this.lytLeaveShiftDate = lytLeaveShiftDate;
    this.lytLeaveStart = lytLeaveStart;
    this.lytLeaveSubType = lytLeaveSubType;
    this.lytStatus = lytStatus;
    this.lytToEmployee = lytToEmployee;
    this.tvFromDateTime = tvFromDateTime;
    this.tvFromEmployeeCode = tvFromEmployeeCode;
    this.tvFromEmployeeName = tvFromEmployeeName;
    this.tvLeaveSubType = tvLeaveSubType;
    this.tvRequestTime = tvRequestTime;
    this.tvShiftDate = tvShiftDate;
    this.tvStatus = tvStatus;
    this.tvToEmployeeCode = tvToEmployeeCode;
    this.tvToEmployeeName = tvToEmployeeName;
    this.viewB = viewB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentSubstituteShiftApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubstituteShiftApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, because the inflater would
    // otherwise return the parent instead of the layout root; the parent is passed only so
    // matching layout params are built.
    View root = inflater.inflate(R.layout.fragment_substitute_shift_approve, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has this layout's ids below rootView; rootView must itself be a
   * LinearLayout or a cast below fails.
   */
  @NonNull
  public static FragmentSubstituteShiftApproveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // id is declared outside the labelled block so that it still holds the id of the failed lookup
    // after a break.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if btnApprove and
      // btnReject are present but chkIsAllowForwardOT is absent, id is R.id.chkIsAllowForwardOT
      // when the block is left, even if later views are missing too.
      id = R.id.btnApprove;
      // findChildViewById searches the views below rootView, and its generic result is cast to
      // Button at this assignment, so a view with this id but another class throws
      // ClassCastException rather than yielding null.
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.chkIsAllowForwardOT;
      AppCompatCheckBox chkIsAllowForwardOT = ViewBindings.findChildViewById(rootView, id);
      if (chkIsAllowForwardOT == null) {
        break missingId;
      }

      id = R.id.etApproveNote;
      EditText etApproveNote = ViewBindings.findChildViewById(rootView, id);
      if (etApproveNote == null) {
        break missingId;
      }

      id = R.id.etRequestNote;
      EditText etRequestNote = ViewBindings.findChildViewById(rootView, id);
      if (etRequestNote == null) {
        break missingId;
      }

      id = R.id.ivFromPhoto;
      ImageView ivFromPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFromPhoto == null) {
        break missingId;
      }

      id = R.id.ivToPhoto;
      ImageView ivToPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivToPhoto == null) {
        break missingId;
      }

      // The lyt_ ids below are spelled differently from their fields, for example lyt_leave_End
      // feeds lytLeaveEnd, so a search of the layout for a field name will not find its view.
      id = R.id.lyt_approve_note;
      LinearLayout lytApproveNote = ViewBindings.findChildViewById(rootView, id);
      if (lytApproveNote == null) {
        break missingId;
      }

      id = R.id.lyt_button_approve;
      LinearLayout lytButtonApprove = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonApprove == null) {
        break missingId;
      }

      id = R.id.lyt_checkbox_allow_forward_ot;
      LinearLayout lytCheckboxAllowForwardOt = ViewBindings.findChildViewById(rootView, id);
      if (lytCheckboxAllowForwardOt == null) {
        break missingId;
      }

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

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.lyt_to_employee;
      LinearLayout lytToEmployee = ViewBindings.findChildViewById(rootView, id);
      if (lytToEmployee == null) {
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

      // This is the last of 27 lookups; reaching the return below means every one of them found
      // its view.
      id = R.id.viewB;
      LinearLayout viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      // rootView is cast again for the root field and is the same object as cardviewParent.
      // Arguments must follow the constructor's parameter order, because many neighbours share a
      // type and a swap would still compile.
      return new FragmentSubstituteShiftApproveBinding((LinearLayout) rootView, btnApprove, btnReject,
          cardviewParent, chkIsAllowForwardOT, etApproveNote, etRequestNote, ivFromPhoto, ivToPhoto,
          lytApproveNote, lytButtonApprove, lytCheckboxAllowForwardOt, lytFromEmployee,
          lytLeaveEnd, lytLeaveShiftDate, lytLeaveStart, lytLeaveSubType, lytStatus,
          lytToEmployee, tvFromDateTime, tvFromEmployeeCode, tvFromEmployeeName, tvLeaveSubType,
          tvRequestTime, tvShiftDate, tvStatus, tvToEmployeeCode, tvToEmployeeName, viewB);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException at the bind or inflate call, never
    // as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
