/*
 * Binds every required widget of the overtime fragment layout to a typed public final field, so
 * callers reach each view without repeated lookups. Both inflate overloads inflate
 * R.layout.syntec_fragment_overtime detached, attach it only on request, and pass the root to
 * bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * instance through the private constructor or throws NullPointerException naming the first id it
 * could not find; no partly filled binding is ever returned. The root view must be a LinearLayout,
 * because bind casts it both as the root and as cardviewParent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Implements ViewBinding by exposing the inflated root through getRoot; every field is final and
 * assigned once in the constructor, so an instance always refers to the same view objects for its
 * whole life.
 */
public final class SyntecFragmentOvertimeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it holds the same object as cardviewParent, because
   * bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the root view itself, so
   * cardviewParent == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etApprovalNote;

  @NonNull
  public final EditText etTaskDetail;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytApprovalNote;

  @NonNull
  public final LinearLayout lytClockCheck;

  @NonNull
  public final LinearLayout lytClockTime;

  @NonNull
  public final LinearLayout lytDepartment;

  @NonNull
  public final LinearLayout lytEmployee;

  @NonNull
  public final LinearLayout lytEndDate;

  @NonNull
  public final LinearLayout lytOTRate;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytRequestTime;

  @NonNull
  public final LinearLayout lytRequester;

  @NonNull
  public final LinearLayout lytStartDate;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytValidClock;

  /**
   * The two radio buttons are bound as separate fields; this class sets neither one's checked
   * state and links them in no way.
   */
  @NonNull
  public final RadioButton rdoLeaveQuota;

  @NonNull
  public final RadioButton rdoMoney;

  /**
   * Only the view reference is bound here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by id among the root's descendants, so it is a different object from the root
   * LinearLayout.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Space spaceFromDate;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBranchAndDept;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvCurrentHour;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvOTRate;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidClockTime;

  private SyntecFragmentOvertimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnReject, @NonNull LinearLayout cardviewParent,
      @NonNull EditText etApprovalNote, @NonNull EditText etTaskDetail, @NonNull ImageView ivContact,
      @NonNull LinearLayout lytApprovalButton, @NonNull LinearLayout lytApprovalNote,
      @NonNull LinearLayout lytClockCheck, @NonNull LinearLayout lytClockTime,
      @NonNull LinearLayout lytDepartment, @NonNull LinearLayout lytEmployee,
      @NonNull LinearLayout lytEndDate, @NonNull LinearLayout lytOTRate,
      @NonNull LinearLayout lytProject, @NonNull LinearLayout lytRequestTime,
      @NonNull LinearLayout lytRequester, @NonNull LinearLayout lytStartDate,
      @NonNull LinearLayout lytStatus, @NonNull LinearLayout lytValidClock,
      @NonNull RadioButton rdoLeaveQuota, @NonNull RadioButton rdoMoney,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scroll, @NonNull Space spaceFromDate,
      @NonNull TextView textView, @NonNull TextView tvBranchAndDept, @NonNull TextView tvClockTime,
      @NonNull TextView tvCurrentHour, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvEmployee, @NonNull TextView tvEndDate, @NonNull TextView tvFullName,
      @NonNull TextView tvOTRate, @NonNull TextView tvProjectName, @NonNull TextView tvRequestTime,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus, @NonNull TextView tvValidClockTime) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.cardviewParent = cardviewParent;
    this.etApprovalNote = etApprovalNote;
    this.etTaskDetail = etTaskDetail;
    this.ivContact = ivContact;
    this.lytApprovalButton = lytApprovalButton;
    this.lytApprovalNote = lytApprovalNote;
    this.lytClockCheck = lytClockCheck;
    this.lytClockTime = lytClockTime;
    this.lytDepartment = lytDepartment;
    this.lytEmployee = lytEmployee;
    this.lytEndDate = lytEndDate;
    this.lytOTRate = lytOTRate;
    this.lytProject = lytProject;
    this.lytRequestTime = lytRequestTime;
    this.lytRequester = lytRequester;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.lytValidClock = lytValidClock;
    this.rdoLeaveQuota = rdoLeaveQuota;
    this.rdoMoney = rdoMoney;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.spaceFromDate = spaceFromDate;
    this.textView = textView;
    this.tvBranchAndDept = tvBranchAndDept;
    this.tvClockTime = tvClockTime;
    this.tvCurrentHour = tvCurrentHour;
    this.tvDepartmentName = tvDepartmentName;
    this.tvEmployee = tvEmployee;
    this.tvEndDate = tvEndDate;
    this.tvFullName = tvFullName;
    this.tvOTRate = tvOTRate;
    this.tvProjectName = tvProjectName;
    this.tvRequestTime = tvRequestTime;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvValidClockTime = tvValidClockTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyntecFragmentOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the layout root's layout_ attributes have no parent
    // to build LayoutParams from; callers that need them use the three-argument overload with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyntecFragmentOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so LayoutInflater
    // returns the layout's own root rather than the parent; bind depends on that, since it casts
    // this view to LinearLayout. Passing the parent still lets the inflater build matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.syntec_fragment_overtime, parent, false);
    // Attaching requires a non-null parent: with attachToParent true and parent null,
    // parent.addView throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind runs, so if bind then throws for a missing id,
    // the root stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static SyntecFragmentOvertimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into a jump past the return statement to the
    // throw code, with id still holding the id that failed. For example, if btnApprove is found
    // but btnReject is not, id equals R.id.btnReject when the break is taken, and the exception
    // names that entry.
    missingId: {
      id = R.id.btnApprove;
      // findChildViewById is generic and its result is cast to the variable's declared type, so a
      // view of another class under this id fails here with ClassCastException instead of reaching
      // the missing-view exception.
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a LinearLayout fails here with
      // ClassCastException before any of the later lookups run.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.etApprovalNote;
      EditText etApprovalNote = ViewBindings.findChildViewById(rootView, id);
      if (etApprovalNote == null) {
        break missingId;
      }

      id = R.id.etTaskDetail;
      EditText etTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDetail == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      // From this point the ids use underscores while the fields are camel case; renaming an id in
      // the layout means updating the R.id reference here, and the field name does not change with
      // it.
      id = R.id.lyt_approval_button;
      LinearLayout lytApprovalButton = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalButton == null) {
        break missingId;
      }

      id = R.id.lyt_approval_note;
      LinearLayout lytApprovalNote = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalNote == null) {
        break missingId;
      }

      id = R.id.lyt_clock_check;
      LinearLayout lytClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (lytClockCheck == null) {
        break missingId;
      }

      id = R.id.lyt_clock_time;
      LinearLayout lytClockTime = ViewBindings.findChildViewById(rootView, id);
      if (lytClockTime == null) {
        break missingId;
      }

      id = R.id.lyt_department;
      LinearLayout lytDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lytDepartment == null) {
        break missingId;
      }

      // Resource id names are case-sensitive, so the mixed-case lyt_Employee, like lyt_OTRate
      // further down, must match the layout's id spelling exactly.
      id = R.id.lyt_Employee;
      LinearLayout lytEmployee = ViewBindings.findChildViewById(rootView, id);
      if (lytEmployee == null) {
        break missingId;
      }

      id = R.id.lyt_end_date;
      LinearLayout lytEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lytEndDate == null) {
        break missingId;
      }

      id = R.id.lyt_OTRate;
      LinearLayout lytOTRate = ViewBindings.findChildViewById(rootView, id);
      if (lytOTRate == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      id = R.id.lyt_request_time;
      LinearLayout lytRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestTime == null) {
        break missingId;
      }

      // This lookup uses the camel-case id lytRequester, unlike its neighbours, so it does not
      // follow the underscore pattern of the other lyt ids.
      id = R.id.lytRequester;
      LinearLayout lytRequester = ViewBindings.findChildViewById(rootView, id);
      if (lytRequester == null) {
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

      id = R.id.lyt_valid_clock;
      LinearLayout lytValidClock = ViewBindings.findChildViewById(rootView, id);
      if (lytValidClock == null) {
        break missingId;
      }

      id = R.id.rdoLeaveQuota;
      RadioButton rdoLeaveQuota = ViewBindings.findChildViewById(rootView, id);
      if (rdoLeaveQuota == null) {
        break missingId;
      }

      id = R.id.rdoMoney;
      RadioButton rdoMoney = ViewBindings.findChildViewById(rootView, id);
      if (rdoMoney == null) {
        break missingId;
      }

      // The declared type is the androidx RecyclerView, so the view under this id must be that
      // class or a subclass, or the cast throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spaceFromDate;
      Space spaceFromDate = ViewBindings.findChildViewById(rootView, id);
      if (spaceFromDate == null) {
        break missingId;
      }

      // The id is the generic name textView, so anything renamed in the layout under that id still
      // binds to this field as long as it is a TextView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvBranchAndDept;
      TextView tvBranchAndDept = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchAndDept == null) {
        break missingId;
      }

      id = R.id.tvClockTime;
      TextView tvClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentHour;
      TextView tvCurrentHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHour == null) {
        break missingId;
      }

      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvOTRate;
      TextView tvOTRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOTRate == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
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

      id = R.id.tvValidClockTime;
      TextView tvValidClockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidClockTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView parameter and cardviewParent carries the same object, so the constructor receives
      // the root twice.
      return new SyntecFragmentOvertimeBinding((LinearLayout) rootView, btnApprove, btnReject,
          cardviewParent, etApprovalNote, etTaskDetail, ivContact, lytApprovalButton,
          lytApprovalNote, lytClockCheck, lytClockTime, lytDepartment, lytEmployee, lytEndDate,
          lytOTRate, lytProject, lytRequestTime, lytRequester, lytStartDate, lytStatus,
          lytValidClock, rdoLeaveQuota, rdoMoney, recyclerView, scroll, spaceFromDate, textView,
          tvBranchAndDept, tvClockTime, tvCurrentHour, tvDepartmentName, tvEmployee, tvEndDate,
          tvFullName, tvOTRate, tvProjectName, tvRequestTime, tvStartDate, tvStatus,
          tvValidClockTime);
    }
    // id always comes from R.id, so the name resolves. It has the form "package:id/entry", for
    // example "com.dalsaren.humanos:id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break out of missingId, since the success path returns inside the block;
    // the message joins a fixed prefix with the resolved name, so the exception text reads like
    // "Missing required view with ID: " followed by the package-qualified entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
