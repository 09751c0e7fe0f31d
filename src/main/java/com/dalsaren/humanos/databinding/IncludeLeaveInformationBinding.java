/*
 * Connects each widget of the include_leave_information layout to a typed, final field, so callers
 * can use a widget without looking it up themselves. Both inflate overloads inflate that layout
 * and pass the new root to bind. bind casts the root to LinearLayout, looks up each child by its
 * R.id in a fixed order, and calls the private constructor only after every lookup has returned a
 * view. If a child is missing, bind throws a NullPointerException that names the first absent id,
 * so a binding returned by bind has a non-null reference for every child it looked up. An instance
 * keeps no state beyond these view references, which are all set once during construction.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Implementing ViewBinding lets generic binding code reach the layout through getRoot. Because the
 * constructor is private, bind and the two inflate methods are the only ways to get an instance.
 */
public final class IncludeLeaveInformationBinding implements ViewBinding {
  /**
   * This is the outermost view of the layout and the value getRoot returns. bind also stores this
   * same object in cardviewParent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not found by a child lookup. bind assigns it the cast root view, so it is the
   * same object as rootView, and changing its visibility or padding affects the whole layout.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  /**
   * Because the field is typed AppCompatCheckBox, bind's assignment from findChildViewById casts
   * the found view. If the view with this id is some other class, that assignment throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final AppCompatCheckBox chkControlDisease;

  /**
   * The two EditText fields are the editable inputs here, while the many TextView fields below
   * only display text.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView imgAmountDay;

  @NonNull
  public final ImageView ivEndDate;

  @NonNull
  public final ImageView ivStartDate;

  @NonNull
  public final LinearLayout ltyAttachFile;

  @NonNull
  public final LinearLayout lytAmountLeaveDay;

  /**
   * This is the only FrameLayout among the fields, and bind requires the view with this id to be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytCarryUseAmtTime;

  @NonNull
  public final LinearLayout lytCheckboxControlDisease;

  @NonNull
  public final LinearLayout lytChoiceEndDate;

  @NonNull
  public final LinearLayout lytChoiceStartDate;

  @NonNull
  public final LinearLayout lytCustomLeaveChoice;

  @NonNull
  public final LinearLayout lytFixLeaveChoice;

  @NonNull
  public final LinearLayout lytFromTime;

  @NonNull
  public final LinearLayout lytHoursChoice;

  @NonNull
  public final LinearLayout lytLeaveApprovedTime;

  @NonNull
  public final LinearLayout lytLeaveApprover;

  @NonNull
  public final LinearLayout lytLeaveChoice;

  @NonNull
  public final LinearLayout lytLeaveSubType;

  @NonNull
  public final LinearLayout lytLeaveType;

  @NonNull
  public final LinearLayout lytNote;

  @NonNull
  public final LinearLayout lytOnDate;

  @NonNull
  public final LinearLayout lytOnDateCustom;

  @NonNull
  public final LinearLayout lytReason;

  @NonNull
  public final LinearLayout lytSelectHours;

  @NonNull
  public final LinearLayout lytShift;

  @NonNull
  public final LinearLayout lytStartDate;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytToTime;

  @NonNull
  public final LinearLayout lytWorkReplace;

  /**
   * The two Space fields are bound like the others, so they must be present even though they draw
   * nothing.
   */
  @NonNull
  public final Space spaceFromDate;

  @NonNull
  public final Space spaceToDate;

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
  public final TextView tvChoiceEndDate;

  @NonNull
  public final TextView tvChoiceStartDate;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromTime;

  @NonNull
  public final TextView tvHourChoice;

  @NonNull
  public final TextView tvLeaveChoice;

  @NonNull
  public final TextView tvLeaveSubType;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvLeaveTypeNote;

  @NonNull
  public final TextView tvMinLeaveDesc;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvOnDateCustom;

  @NonNull
  public final TextView tvRequireDoc;

  @NonNull
  public final TextView tvSelectHour;

  @NonNull
  public final TextView tvSelectedWorkReplace;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToTime;

  /**
   * This field is typed as plain View, so a view of any class with this id passes the lookup
   * without a cast failure. It is the last lookup in bind, so it is reported missing only when
   * every earlier id was found.
   */
  @NonNull
  public final View viewHorizontalHeaderLine;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded. Many parameters share
   * a type, so swapping two TextView arguments in bind's call would still compile but would bind
   * the wrong widgets. Any edit to this list must keep the order in step with the call in bind.
   */
  private IncludeLeaveInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull AppCompatCheckBox chkControlDisease,
      @NonNull EditText etNote, @NonNull EditText etReason, @NonNull ImageView imgAmountDay,
      @NonNull ImageView ivEndDate, @NonNull ImageView ivStartDate,
      @NonNull LinearLayout ltyAttachFile, @NonNull LinearLayout lytAmountLeaveDay,
      @NonNull FrameLayout lytAttachFilesFragment, @NonNull LinearLayout lytCarryUseAmtTime,
      @NonNull LinearLayout lytCheckboxControlDisease, @NonNull LinearLayout lytChoiceEndDate,
      @NonNull LinearLayout lytChoiceStartDate, @NonNull LinearLayout lytCustomLeaveChoice,
      @NonNull LinearLayout lytFixLeaveChoice, @NonNull LinearLayout lytFromTime,
      @NonNull LinearLayout lytHoursChoice, @NonNull LinearLayout lytLeaveApprovedTime,
      @NonNull LinearLayout lytLeaveApprover, @NonNull LinearLayout lytLeaveChoice,
      @NonNull LinearLayout lytLeaveSubType, @NonNull LinearLayout lytLeaveType,
      @NonNull LinearLayout lytNote, @NonNull LinearLayout lytOnDate,
      @NonNull LinearLayout lytOnDateCustom, @NonNull LinearLayout lytReason,
      @NonNull LinearLayout lytSelectHours, @NonNull LinearLayout lytShift,
      @NonNull LinearLayout lytStartDate, @NonNull LinearLayout lytStatus,
      @NonNull LinearLayout lytToTime, @NonNull LinearLayout lytWorkReplace,
      @NonNull Space spaceFromDate, @NonNull Space spaceToDate, @NonNull TextView textView,
      @NonNull TextView tvAmountLeaveDay, @NonNull TextView tvApprovedTime,
      @NonNull TextView tvApprovers, @NonNull TextView tvCarryUseAmtTime,
      @NonNull TextView tvChoiceEndDate, @NonNull TextView tvChoiceStartDate,
      @NonNull TextView tvFromDate, @NonNull TextView tvFromTime, @NonNull TextView tvHourChoice,
      @NonNull TextView tvLeaveChoice, @NonNull TextView tvLeaveSubType,
      @NonNull TextView tvLeaveType, @NonNull TextView tvLeaveTypeNote,
      @NonNull TextView tvMinLeaveDesc, @NonNull TextView tvOnDate, @NonNull TextView tvOnDateCustom,
      @NonNull TextView tvRequireDoc, @NonNull TextView tvSelectHour,
      @NonNull TextView tvSelectedWorkReplace, @NonNull TextView tvShift,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus, @NonNull TextView tvToDate,
      @NonNull TextView tvToTime, @NonNull View viewHorizontalHeaderLine) {
    // Each field keeps the reference passed in. No view is created or looked up here, so the
    // binding only points into the hierarchy it was built from.
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.chkControlDisease = chkControlDisease;
    this.etNote = etNote;
    this.etReason = etReason;
    this.imgAmountDay = imgAmountDay;
    this.ivEndDate = ivEndDate;
    this.ivStartDate = ivStartDate;
    this.ltyAttachFile = ltyAttachFile;
    this.lytAmountLeaveDay = lytAmountLeaveDay;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytCarryUseAmtTime = lytCarryUseAmtTime;
    this.lytCheckboxControlDisease = lytCheckboxControlDisease;
    this.lytChoiceEndDate = lytChoiceEndDate;
    this.lytChoiceStartDate = lytChoiceStartDate;
    this.lytCustomLeaveChoice = lytCustomLeaveChoice;
    this.lytFixLeaveChoice = lytFixLeaveChoice;
    this.lytFromTime = lytFromTime;
    this.lytHoursChoice = lytHoursChoice;
    this.lytLeaveApprovedTime = lytLeaveApprovedTime;
    this.lytLeaveApprover = lytLeaveApprover;
    this.lytLeaveChoice = lytLeaveChoice;
    this.lytLeaveSubType = lytLeaveSubType;
    this.lytLeaveType = lytLeaveType;
    this.lytNote = lytNote;
    this.lytOnDate = lytOnDate;
    this.lytOnDateCustom = lytOnDateCustom;
    this.lytReason = lytReason;
    this.lytSelectHours = lytSelectHours;
    this.lytShift = lytShift;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.lytToTime = lytToTime;
    this.lytWorkReplace = lytWorkReplace;
    this.spaceFromDate = spaceFromDate;
    this.spaceToDate = spaceToDate;
    this.textView = textView;
    this.tvAmountLeaveDay = tvAmountLeaveDay;
    this.tvApprovedTime = tvApprovedTime;
    this.tvApprovers = tvApprovers;
    this.tvCarryUseAmtTime = tvCarryUseAmtTime;
    this.tvChoiceEndDate = tvChoiceEndDate;
    this.tvChoiceStartDate = tvChoiceStartDate;
    this.tvFromDate = tvFromDate;
    this.tvFromTime = tvFromTime;
    this.tvHourChoice = tvHourChoice;
    this.tvLeaveChoice = tvLeaveChoice;
    this.tvLeaveSubType = tvLeaveSubType;
    this.tvLeaveType = tvLeaveType;
    this.tvLeaveTypeNote = tvLeaveTypeNote;
    this.tvMinLeaveDesc = tvMinLeaveDesc;
    this.tvOnDate = tvOnDate;
    this.tvOnDateCustom = tvOnDateCustom;
    this.tvRequireDoc = tvRequireDoc;
    this.tvSelectHour = tvSelectHour;
    this.tvSelectedWorkReplace = tvSelectedWorkReplace;
    this.tvShift = tvShift;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvToDate = tvToDate;
    this.tvToTime = tvToTime;
    this.viewHorizontalHeaderLine = viewHorizontalHeaderLine;
  }

  /**
   * The result is the same LinearLayout object as cardviewParent, so code holding either one
   * affects the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup to build LayoutParams from the root's layout_
   * attributes. The returned root therefore has no layout params until it is added to a container.
   */
  @NonNull
  public static IncludeLeaveInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent that is supplied still gives the root its LayoutParams during inflation, even when
   * attachToParent is false.
   */
  @NonNull
  public static IncludeLeaveInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.include_leave_information, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * The view passed in need not come from inflate. Any view whose root is a LinearLayout and that
   * contains every required id gives a full binding.
   */
  @NonNull
  public static IncludeLeaveInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block can finish only by returning or by a break. Every break lands on the code
    // after it, where id names the view that could not be found.
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, never with the missing-view message.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // id is assigned before each lookup so that a break carries the id of the view that failed.
      // For example, if chkControlDisease exists but etNote does not, id still holds R.id.etNote
      // when control leaves the block.
      id = R.id.chkControlDisease;
      // A null result is the only thing that breaks out. A view that exists but has the wrong
      // class throws at the assignment instead.
      AppCompatCheckBox chkControlDisease = ViewBindings.findChildViewById(rootView, id);
      if (chkControlDisease == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.imgAmountDay;
      ImageView imgAmountDay = ViewBindings.findChildViewById(rootView, id);
      if (imgAmountDay == null) {
        break missingId;
      }

      id = R.id.ivEndDate;
      ImageView ivEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ivEndDate == null) {
        break missingId;
      }

      id = R.id.ivStartDate;
      ImageView ivStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ivStartDate == null) {
        break missingId;
      }

      // Each constant must match an android:id in the layout exactly. The ids mix styles, such as
      // lty_attach_file next to lytAttachFilesFragment, so renaming an id in the layout means
      // renaming the constant here too.
      id = R.id.lty_attach_file;
      LinearLayout ltyAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (ltyAttachFile == null) {
        break missingId;
      }

      // From here on, each step repeats the same pattern of setting id, looking up, and breaking
      // on null. Lookups run in a fixed order, and the first null stops the rest.
      id = R.id.lyt_amount_leave_day;
      LinearLayout lytAmountLeaveDay = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountLeaveDay == null) {
        break missingId;
      }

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

      id = R.id.lyt_checkbox_control_disease;
      LinearLayout lytCheckboxControlDisease = ViewBindings.findChildViewById(rootView, id);
      if (lytCheckboxControlDisease == null) {
        break missingId;
      }

      id = R.id.lyt_choice_end_date;
      LinearLayout lytChoiceEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lytChoiceEndDate == null) {
        break missingId;
      }

      id = R.id.lyt_choice_start_date;
      LinearLayout lytChoiceStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lytChoiceStartDate == null) {
        break missingId;
      }

      id = R.id.lyt_custom_leave_choice;
      LinearLayout lytCustomLeaveChoice = ViewBindings.findChildViewById(rootView, id);
      if (lytCustomLeaveChoice == null) {
        break missingId;
      }

      id = R.id.lyt_fix_leave_choice;
      LinearLayout lytFixLeaveChoice = ViewBindings.findChildViewById(rootView, id);
      if (lytFixLeaveChoice == null) {
        break missingId;
      }

      id = R.id.lyt_from_time;
      LinearLayout lytFromTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFromTime == null) {
        break missingId;
      }

      id = R.id.lyt_hours_choice;
      LinearLayout lytHoursChoice = ViewBindings.findChildViewById(rootView, id);
      if (lytHoursChoice == null) {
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

      // The constant keeps the id's capital N, lyt_Note, while the field is lytNote.
      id = R.id.lyt_Note;
      LinearLayout lytNote = ViewBindings.findChildViewById(rootView, id);
      if (lytNote == null) {
        break missingId;
      }

      id = R.id.lyt_on_date;
      LinearLayout lytOnDate = ViewBindings.findChildViewById(rootView, id);
      if (lytOnDate == null) {
        break missingId;
      }

      id = R.id.lyt_on_date_custom;
      LinearLayout lytOnDateCustom = ViewBindings.findChildViewById(rootView, id);
      if (lytOnDateCustom == null) {
        break missingId;
      }

      id = R.id.lyt_reason;
      LinearLayout lytReason = ViewBindings.findChildViewById(rootView, id);
      if (lytReason == null) {
        break missingId;
      }

      id = R.id.lyt_select_hours;
      LinearLayout lytSelectHours = ViewBindings.findChildViewById(rootView, id);
      if (lytSelectHours == null) {
        break missingId;
      }

      id = R.id.lyt_shift;
      LinearLayout lytShift = ViewBindings.findChildViewById(rootView, id);
      if (lytShift == null) {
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

      // Space views take part in the same missing-view check as visible widgets.
      id = R.id.spaceFromDate;
      Space spaceFromDate = ViewBindings.findChildViewById(rootView, id);
      if (spaceFromDate == null) {
        break missingId;
      }

      id = R.id.spaceToDate;
      Space spaceToDate = ViewBindings.findChildViewById(rootView, id);
      if (spaceToDate == null) {
        break missingId;
      }

      // The id here is textView, and the field takes the same name.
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

      id = R.id.tvChoiceEndDate;
      TextView tvChoiceEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceEndDate == null) {
        break missingId;
      }

      id = R.id.tvChoiceStartDate;
      TextView tvChoiceStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceStartDate == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvFromTime;
      TextView tvFromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTime == null) {
        break missingId;
      }

      id = R.id.tvHourChoice;
      TextView tvHourChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvHourChoice == null) {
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

      // tvLeaveTypeNote is looked up by its own id, separate from lytNote and etNote. Removing one
      // of these from the layout still makes bind throw.
      id = R.id.tvLeaveTypeNote;
      TextView tvLeaveTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTypeNote == null) {
        break missingId;
      }

      id = R.id.tvMinLeaveDesc;
      TextView tvMinLeaveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMinLeaveDesc == null) {
        break missingId;
      }

      id = R.id.tvOnDate;
      TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDate == null) {
        break missingId;
      }

      id = R.id.tvOnDateCustom;
      TextView tvOnDateCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDateCustom == null) {
        break missingId;
      }

      id = R.id.tvRequireDoc;
      TextView tvRequireDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireDoc == null) {
        break missingId;
      }

      id = R.id.tvSelectHour;
      TextView tvSelectHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHour == null) {
        break missingId;
      }

      id = R.id.tvSelectedWorkReplace;
      TextView tvSelectedWorkReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWorkReplace == null) {
        break missingId;
      }

      id = R.id.tvShift;
      TextView tvShift = ViewBindings.findChildViewById(rootView, id);
      if (tvShift == null) {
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

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvToTime;
      TextView tvToTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToTime == null) {
        break missingId;
      }

      // This last lookup accepts any View subclass, so only its absence can stop bind at this
      // step.
      id = R.id.viewHorizontalHeaderLine;
      View viewHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalHeaderLine == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned a view. rootView is cast again for
      // the first argument, so the first two arguments are the same object. The argument order
      // must match the constructor's parameter order.
      return new IncludeLeaveInformationBinding((LinearLayout) rootView, cardviewParent,
          chkControlDisease, etNote, etReason, imgAmountDay, ivEndDate, ivStartDate, ltyAttachFile,
          lytAmountLeaveDay, lytAttachFilesFragment, lytCarryUseAmtTime,
          lytCheckboxControlDisease, lytChoiceEndDate, lytChoiceStartDate, lytCustomLeaveChoice,
          lytFixLeaveChoice, lytFromTime, lytHoursChoice, lytLeaveApprovedTime, lytLeaveApprover,
          lytLeaveChoice, lytLeaveSubType, lytLeaveType, lytNote, lytOnDate, lytOnDateCustom,
          lytReason, lytSelectHours, lytShift, lytStartDate, lytStatus, lytToTime, lytWorkReplace,
          spaceFromDate, spaceToDate, textView, tvAmountLeaveDay, tvApprovedTime, tvApprovers,
          tvCarryUseAmtTime, tvChoiceEndDate, tvChoiceStartDate, tvFromDate, tvFromTime,
          tvHourChoice, tvLeaveChoice, tvLeaveSubType, tvLeaveType, tvLeaveTypeNote,
          tvMinLeaveDesc, tvOnDate, tvOnDateCustom, tvRequireDoc, tvSelectHour,
          tvSelectedWorkReplace, tvShift, tvStartDate, tvStatus, tvToDate, tvToTime,
          viewHorizontalHeaderLine);
    }
    // Reached only through a break, so id holds the first id that came back null. Lookups after it
    // are not attempted, so once that view is present the next missing one is reported.
    // getResourceName gives the full package:type/entry form, for example
    // com.dalsaren.humanos:id/etNote when etNote is absent. An id these resources do not know makes
    // it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch by type see a NullPointerException, not a resource or inflation
    // exception. The message is the fixed prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
