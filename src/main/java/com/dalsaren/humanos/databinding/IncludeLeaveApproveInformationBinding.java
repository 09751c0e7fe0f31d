/*
 * Inflates or wraps the include_leave_approve_information layout and exposes its views as typed
 * final fields, so callers reach them without doing their own id lookups. Both inflate overloads
 * end in bind, which does all the work. It casts the root to LinearLayout, looks up each required
 * child by resource id in a fixed order, and calls the private constructor only when every lookup
 * succeeds. A missing view ends in a NullPointerException that names the resource, so a layout
 * edit that drops or renames an id fails at bind time rather than at first use. The object holds
 * nothing but final view references.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Binding the same root twice gives two objects that point at the same views, so a change made
 * through either one shows in both.
 */
public final class IncludeLeaveApproveInformationBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. bind passes the same cast root here and to
   * cardviewParent, so both fields hold one object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id but taken from the root itself, so setting visibility or padding on it changes
   * the whole tree that getRoot returns.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  /**
   * The four EditText fields hold the live input views; reading their text returns whatever is
   * currently typed, because only references are stored.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etNoteRequestReject;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etReqRejectReason;

  @NonNull
  public final LinearLayout ltyAttachFile;

  @NonNull
  public final LinearLayout lytAmountLeaveDay;

  /**
   * This is the only FrameLayout field. The view with this id in the layout must be a FrameLayout
   * or a subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytCarryUseAmtTime;

  @NonNull
  public final LinearLayout lytFromTime;

  @NonNull
  public final LinearLayout lytLeaveApprovedTime;

  @NonNull
  public final LinearLayout lytLeaveApprover;

  @NonNull
  public final LinearLayout lytLeaveChoice;

  @NonNull
  public final LinearLayout lytLeaveRequestTime;

  @NonNull
  public final LinearLayout lytLeaveSubType;

  @NonNull
  public final LinearLayout lytLeaveType;

  @NonNull
  public final LinearLayout lytOnDate;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final LinearLayout lytRemark;

  @NonNull
  public final LinearLayout lytRemarkRequestReject;

  @NonNull
  public final LinearLayout lytReqRejectReason;

  @NonNull
  public final LinearLayout lytStartDate;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytToTime;

  @NonNull
  public final LinearLayout lytWorkReplace;

  /**
   * Bound from the generic id textView, which IncludeLeaveStatBinding also binds. Each binding
   * searches only under its own root.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAmountLeaveDay;

  @NonNull
  public final TextView tvApprovedTime;

  @NonNull
  public final TextView tvApprovers;

  @NonNull
  public final TextView tvCarryUseAmtTime;

  @NonNull
  public final TextView tvFromDateTime;

  @NonNull
  public final TextView tvLeaveChoice;

  @NonNull
  public final TextView tvLeaveSubType;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvSelectedWorkReplace;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToDateTime;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewTitleHorizontalHeaderLine;

  private IncludeLeaveApproveInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etNote,
      @NonNull EditText etNoteRequestReject, @NonNull EditText etReason,
      @NonNull EditText etReqRejectReason, @NonNull LinearLayout ltyAttachFile,
      @NonNull LinearLayout lytAmountLeaveDay, @NonNull FrameLayout lytAttachFilesFragment,
      @NonNull LinearLayout lytCarryUseAmtTime, @NonNull LinearLayout lytFromTime,
      @NonNull LinearLayout lytLeaveApprovedTime, @NonNull LinearLayout lytLeaveApprover,
      @NonNull LinearLayout lytLeaveChoice, @NonNull LinearLayout lytLeaveRequestTime,
      @NonNull LinearLayout lytLeaveSubType, @NonNull LinearLayout lytLeaveType,
      @NonNull LinearLayout lytOnDate, @NonNull LinearLayout lytReason, @NonNull LinearLayout lytRemark,
      @NonNull LinearLayout lytRemarkRequestReject, @NonNull LinearLayout lytReqRejectReason,
      @NonNull LinearLayout lytStartDate, @NonNull LinearLayout lytStatus,
      @NonNull LinearLayout lytToTime, @NonNull LinearLayout lytWorkReplace,
      @NonNull TextView textView, @NonNull TextView tvAmountLeaveDay, @NonNull TextView tvApprovedTime,
      @NonNull TextView tvApprovers, @NonNull TextView tvCarryUseAmtTime,
      @NonNull TextView tvFromDateTime, @NonNull TextView tvLeaveChoice,
      @NonNull TextView tvLeaveSubType, @NonNull TextView tvLeaveType, @NonNull TextView tvOnDate,
      @NonNull TextView tvRequestTime, @NonNull TextView tvSelectedWorkReplace,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus, @NonNull TextView tvToDateTime,
      @NonNull View viewTitleHorizontalHeaderLine) {
    // Adding a view means adding a field, a parameter here and a lookup in bind, all in matching
    // order. Many parameters share a type, so two swapped arguments in bind's constructor call
    // would still compile and bind the wrong views.
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.etNote = etNote;
    this.etNoteRequestReject = etNoteRequestReject;
    this.etReason = etReason;
    this.etReqRejectReason = etReqRejectReason;
    this.ltyAttachFile = ltyAttachFile;
    this.lytAmountLeaveDay = lytAmountLeaveDay;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytCarryUseAmtTime = lytCarryUseAmtTime;
    this.lytFromTime = lytFromTime;
    this.lytLeaveApprovedTime = lytLeaveApprovedTime;
    this.lytLeaveApprover = lytLeaveApprover;
    this.lytLeaveChoice = lytLeaveChoice;
    this.lytLeaveRequestTime = lytLeaveRequestTime;
    this.lytLeaveSubType = lytLeaveSubType;
    this.lytLeaveType = lytLeaveType;
    this.lytOnDate = lytOnDate;
    this.lytReason = lytReason;
    this.lytRemark = lytRemark;
    this.lytRemarkRequestReject = lytRemarkRequestReject;
    this.lytReqRejectReason = lytReqRejectReason;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.lytToTime = lytToTime;
    this.lytWorkReplace = lytWorkReplace;
    this.textView = textView;
    this.tvAmountLeaveDay = tvAmountLeaveDay;
    this.tvApprovedTime = tvApprovedTime;
    this.tvApprovers = tvApprovers;
    this.tvCarryUseAmtTime = tvCarryUseAmtTime;
    this.tvFromDateTime = tvFromDateTime;
    this.tvLeaveChoice = tvLeaveChoice;
    this.tvLeaveSubType = tvLeaveSubType;
    this.tvLeaveType = tvLeaveType;
    this.tvOnDate = tvOnDate;
    this.tvRequestTime = tvRequestTime;
    this.tvSelectedWorkReplace = tvSelectedWorkReplace;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvToDateTime = tvToDateTime;
    this.viewTitleHorizontalHeaderLine = viewTitleHorizontalHeaderLine;
  }

  /**
   * Returns the outermost LinearLayout, which is the view a caller adds to a hierarchy; it is the
   * same object as cardviewParent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
   * LayoutParams, and the result stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static IncludeLeaveApproveInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static IncludeLeaveApproveInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes LayoutInflater build the root's LayoutParams
    // for the parent's type while still returning the layout root itself, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.include_leave_approve_information, parent, false);
    if (attachToParent) {
      // Attaching here by hand, after inflation, means the returned view is the layout root
      // whether or not it was attached.
      parent.addView(root);
    }
    // Validates the fresh tree at once, so a layout that lacks one of the ids fails right after
    // inflation.
    return bind(root);
  }

  /**
   * Wraps an existing tree without inflating anything. rootView must be the LinearLayout root of
   * this layout, and every id checked below must exist among its children.
   */
  @NonNull
  public static IncludeLeaveApproveInformationBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // child is searched.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // id is set before each search so that, when a check breaks out, id still holds the resource
      // that was not found.
      id = R.id.etNote;
      // findChildViewById searches under the root and returns null when no view carries the id. A
      // view that is found but has a different class throws ClassCastException on assignment
      // instead of breaking out.
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      // Example: if etNote is found but etNoteRequestReject is absent, id equals
      // R.id.etNoteRequestReject when the break runs, none of the later lookups happen, and the
      // message names that id.
      id = R.id.etNoteRequestReject;
      EditText etNoteRequestReject = ViewBindings.findChildViewById(rootView, id);
      if (etNoteRequestReject == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etReqRejectReason;
      EditText etReqRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (etReqRejectReason == null) {
        break missingId;
      }

      id = R.id.lty_attach_file;
      LinearLayout ltyAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (ltyAttachFile == null) {
        break missingId;
      }

      id = R.id.lyt_amount_leave_day;
      LinearLayout lytAmountLeaveDay = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountLeaveDay == null) {
        break missingId;
      }

      // Looked up as FrameLayout, unlike the LinearLayout lookups around it.
      id = R.id.lytAttachFilesFragment;
      FrameLayout lytAttachFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFilesFragment == null) {
        break missingId;
      }

      id = R.id.lyt_carry_use_amt_time;
      LinearLayout lytCarryUseAmtTime = ViewBindings.findChildViewById(rootView, id);
      if (lytCarryUseAmtTime == null) {
        break missingId;
      }

      id = R.id.lyt_from_time;
      LinearLayout lytFromTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFromTime == null) {
        break missingId;
      }

      id = R.id.lyt_leave_approved_time;
      LinearLayout lytLeaveApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveApprovedTime == null) {
        break missingId;
      }

      id = R.id.lyt_leave_approver;
      LinearLayout lytLeaveApprover = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveApprover == null) {
        break missingId;
      }

      id = R.id.lyt_leave_choice;
      LinearLayout lytLeaveChoice = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveChoice == null) {
        break missingId;
      }

      id = R.id.lyt_leave_request_time;
      LinearLayout lytLeaveRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveRequestTime == null) {
        break missingId;
      }

      id = R.id.lyt_leave_sub_type;
      LinearLayout lytLeaveSubType = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveSubType == null) {
        break missingId;
      }

      id = R.id.lyt_leave_type;
      LinearLayout lytLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveType == null) {
        break missingId;
      }

      id = R.id.lyt_on_date;
      LinearLayout lytOnDate = ViewBindings.findChildViewById(rootView, id);
      if (lytOnDate == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.lyt_remark;
      LinearLayout lytRemark = ViewBindings.findChildViewById(rootView, id);
      if (lytRemark == null) {
        break missingId;
      }

      id = R.id.lyt_remark_request_reject;
      LinearLayout lytRemarkRequestReject = ViewBindings.findChildViewById(rootView, id);
      if (lytRemarkRequestReject == null) {
        break missingId;
      }

      id = R.id.lyt_req_reject_reason;
      LinearLayout lytReqRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReqRejectReason == null) {
        break missingId;
      }

      id = R.id.lyt_start_date;
      LinearLayout lytStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lytStartDate == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.lyt_to_time;
      LinearLayout lytToTime = ViewBindings.findChildViewById(rootView, id);
      if (lytToTime == null) {
        break missingId;
      }

      id = R.id.lyt_work_replace;
      LinearLayout lytWorkReplace = ViewBindings.findChildViewById(rootView, id);
      if (lytWorkReplace == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAmountLeaveDay;
      TextView tvAmountLeaveDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLeaveDay == null) {
        break missingId;
      }

      id = R.id.tvApprovedTime;
      TextView tvApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedTime == null) {
        break missingId;
      }

      id = R.id.tvApprovers;
      TextView tvApprovers = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovers == null) {
        break missingId;
      }

      id = R.id.tvCarryUseAmtTime;
      TextView tvCarryUseAmtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCarryUseAmtTime == null) {
        break missingId;
      }

      id = R.id.tvFromDateTime;
      TextView tvFromDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateTime == null) {
        break missingId;
      }

      id = R.id.tvLeaveChoice;
      TextView tvLeaveChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveChoice == null) {
        break missingId;
      }

      id = R.id.tvLeaveSubType;
      TextView tvLeaveSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSubType == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      id = R.id.tvOnDate;
      TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDate == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tvSelectedWorkReplace;
      TextView tvSelectedWorkReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWorkReplace == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvToDateTime;
      TextView tvToDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateTime == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every earlier lookup found its
      // view.
      id = R.id.viewTitleHorizontalHeaderLine;
      View viewTitleHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHorizontalHeaderLine == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as cardviewParent. The argument
      // order must match the constructor's parameter order exactly.
      return new IncludeLeaveApproveInformationBinding((LinearLayout) rootView, cardviewParent,
          etNote, etNoteRequestReject, etReason, etReqRejectReason, ltyAttachFile,
          lytAmountLeaveDay, lytAttachFilesFragment, lytCarryUseAmtTime, lytFromTime,
          lytLeaveApprovedTime, lytLeaveApprover, lytLeaveChoice, lytLeaveRequestTime,
          lytLeaveSubType, lytLeaveType, lytOnDate, lytReason, lytRemark, lytRemarkRequestReject,
          lytReqRejectReason, lytStartDate, lytStatus, lytToTime, lytWorkReplace, textView,
          tvAmountLeaveDay, tvApprovedTime, tvApprovers, tvCarryUseAmtTime, tvFromDateTime,
          tvLeaveChoice, tvLeaveSubType, tvLeaveType, tvOnDate, tvRequestTime, tvSelectedWorkReplace,
          tvStartDate, tvStatus, tvToDateTime, viewTitleHorizontalHeaderLine);
    }
    // Turns the int id into its full resource name in package:id/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing etNote produces "Missing required view with ID: " followed by the
    // etNote resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
