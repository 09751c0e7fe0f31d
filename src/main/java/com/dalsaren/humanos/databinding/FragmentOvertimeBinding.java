/*
 * Binds the fragment_overtime layout to typed view references for a LinearLayout root holding
 * buttons, edit texts, radio buttons, nested LinearLayout and FrameLayout containers, text views
 * and plain views. Both inflate overloads inflate without attaching, optionally add the result to
 * a parent, and then call bind. bind looks up each child by ID in a fixed order and passes them to
 * the private constructor. A single missing child aborts binding with a NullPointerException
 * naming that ID, so a holder that exists always has every field set. The root view doubles as
 * cardviewParent instead of being searched for.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Holds the root plus one final reference per bound view; the fields are public and final, so
 * callers read views directly and cannot swap them after binding.
 */
public final class FragmentOvertimeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the LinearLayout type instead of plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnOverTimeRate;

  @NonNull
  public final Button btnReject;

  /**
   * Not a child: bind fills this with the root itself, so cardviewParent and getRoot() are the
   * same object and changes to either affect the whole layout.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etApprovalNote;

  @NonNull
  public final EditText etTaskDetail;

  /**
   * Bound from R.id.lty_employee_list_info; several fields here carry camelCase names for
   * snake_case IDs, so search the layout by the ID shown in bind, not by the field name.
   */
  @NonNull
  public final LinearLayout ltyEmployeeListInfo;

  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytApprovalNote;

  @NonNull
  public final LinearLayout lytClockTime;

  @NonNull
  public final LinearLayout lytClockTimeInfo;

  @NonNull
  public final LinearLayout lytEndDate;

  /**
   * Bound from R.id.lyt_OTRate, an ID with mixed case kept as is; lytOTRateInfo below comes from
   * R.id.lyt_OTRate_info.
   */
  @NonNull
  public final LinearLayout lytOTRate;

  @NonNull
  public final LinearLayout lytOTRateInfo;

  @NonNull
  public final LinearLayout lytOptionOt;

  @NonNull
  public final LinearLayout lytOtReason;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytRdoSelectType;

  /**
   * Unlike most containers here this is a FrameLayout, typed so by the lookup in bind; its ID,
   * R.id.lytRequestOvertimeEmployeeListFragment, is camelCase like that of
   * lytRequesterInfoFragment.
   */
  @NonNull
  public final FrameLayout lytRequestOvertimeEmployeeListFragment;

  @NonNull
  public final LinearLayout lytRequestTime;

  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final LinearLayout lytStartDate;

  @NonNull
  public final LinearLayout lytStatus;

  /**
   * rdoLeaveQuota and rdoMoney are separate RadioButton fields; nothing in this holder groups them
   * or tracks which one is checked.
   */
  @NonNull
  public final RadioButton rdoLeaveQuota;

  @NonNull
  public final RadioButton rdoMoney;

  @NonNull
  public final ScrollView scroll;

  /**
   * Bound as android.widget.Space, which draws nothing, so it only affects layout spacing.
   */
  @NonNull
  public final Space spaceFromDate;

  /**
   * Named after its ID R.id.textView, so the name gives no hint of its content.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvCurrentHour;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOTRate;

  @NonNull
  public final TextView tvOptionTypeOT;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvSelectOtReason;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * viewOptionHorizontalHeaderLine and viewTitleHorizontalHeaderLine are typed as plain View, so
   * only View methods are available without a cast.
   */
  @NonNull
  public final View viewOptionHorizontalHeaderLine;

  @NonNull
  public final View viewTitleHorizontalHeaderLine;

  /**
   * Private; bind is the only caller and passes arguments in field order, so adding a view means
   * changing the parameter list, the assignments and the call in bind together.
   */
  private FragmentOvertimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnOverTimeRate, @NonNull Button btnReject,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etApprovalNote,
      @NonNull EditText etTaskDetail, @NonNull LinearLayout ltyEmployeeListInfo,
      @NonNull LinearLayout ltyRequesterInfo, @NonNull LinearLayout lytApprovalButton,
      @NonNull LinearLayout lytApprovalNote, @NonNull LinearLayout lytClockTime,
      @NonNull LinearLayout lytClockTimeInfo, @NonNull LinearLayout lytEndDate,
      @NonNull LinearLayout lytOTRate, @NonNull LinearLayout lytOTRateInfo,
      @NonNull LinearLayout lytOptionOt, @NonNull LinearLayout lytOtReason,
      @NonNull LinearLayout lytProject, @NonNull LinearLayout lytRdoSelectType,
      @NonNull FrameLayout lytRequestOvertimeEmployeeListFragment,
      @NonNull LinearLayout lytRequestTime, @NonNull FrameLayout lytRequesterInfoFragment,
      @NonNull LinearLayout lytStartDate, @NonNull LinearLayout lytStatus,
      @NonNull RadioButton rdoLeaveQuota, @NonNull RadioButton rdoMoney, @NonNull ScrollView scroll,
      @NonNull Space spaceFromDate, @NonNull TextView textView, @NonNull TextView tvClockTime,
      @NonNull TextView tvCurrentHour, @NonNull TextView tvEndDate, @NonNull TextView tvOTRate,
      @NonNull TextView tvOptionTypeOT, @NonNull TextView tvProjectName,
      @NonNull TextView tvRequestTime, @NonNull TextView tvSelectOtReason,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus,
      @NonNull View viewOptionHorizontalHeaderLine, @NonNull View viewTitleHorizontalHeaderLine) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnOverTimeRate = btnOverTimeRate;
    this.btnReject = btnReject;
    this.cardviewParent = cardviewParent;
    this.etApprovalNote = etApprovalNote;
    this.etTaskDetail = etTaskDetail;
    this.ltyEmployeeListInfo = ltyEmployeeListInfo;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytApprovalButton = lytApprovalButton;
    this.lytApprovalNote = lytApprovalNote;
    this.lytClockTime = lytClockTime;
    this.lytClockTimeInfo = lytClockTimeInfo;
    this.lytEndDate = lytEndDate;
    this.lytOTRate = lytOTRate;
    this.lytOTRateInfo = lytOTRateInfo;
    this.lytOptionOt = lytOptionOt;
    this.lytOtReason = lytOtReason;
    this.lytProject = lytProject;
    this.lytRdoSelectType = lytRdoSelectType;
    this.lytRequestOvertimeEmployeeListFragment = lytRequestOvertimeEmployeeListFragment;
    this.lytRequestTime = lytRequestTime;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.rdoLeaveQuota = rdoLeaveQuota;
    this.rdoMoney = rdoMoney;
    this.scroll = scroll;
    this.spaceFromDate = spaceFromDate;
    this.textView = textView;
    this.tvClockTime = tvClockTime;
    this.tvCurrentHour = tvCurrentHour;
    this.tvEndDate = tvEndDate;
    this.tvOTRate = tvOTRate;
    this.tvOptionTypeOT = tvOptionTypeOT;
    this.tvProjectName = tvProjectName;
    this.tvRequestTime = tvRequestTime;
    this.tvSelectOtReason = tvSelectOtReason;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.viewOptionHorizontalHeaderLine = viewOptionHorizontalHeaderLine;
    this.viewTitleHorizontalHeaderLine = viewTitleHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root gets no layout
    // params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; with true
    // it would return parent instead. The parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_overtime, parent, false);
    // Requires a non-null parent when true; the view is added only after inflation, and bind then
    // runs on the attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose view tree has the required IDs, such as one inflated elsewhere; lookups
   * search beneath the root, and the root must be a LinearLayout or the casts fail with
   * ClassCastException.
   */
  @NonNull
  public static FragmentOvertimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup exit to the shared error path with id set to the
    // last ID tried; the success path returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first; for example, with both btnReject and tvStatus gone, id is R.id.btnReject when the
      // block is left.
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnOverTimeRate;
      Button btnOverTimeRate = ViewBindings.findChildViewById(rootView, id);
      if (btnOverTimeRate == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup, so a root that is not a LinearLayout fails
      // here with ClassCastException before the remaining lookups run.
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

      id = R.id.lty_employee_list_info;
      LinearLayout ltyEmployeeListInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyEmployeeListInfo == null) {
        break missingId;
      }

      id = R.id.lty_requester_info;
      LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyRequesterInfo == null) {
        break missingId;
      }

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

      id = R.id.lyt_clock_time;
      LinearLayout lytClockTime = ViewBindings.findChildViewById(rootView, id);
      if (lytClockTime == null) {
        break missingId;
      }

      id = R.id.lyt_clock_time_info;
      LinearLayout lytClockTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytClockTimeInfo == null) {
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

      id = R.id.lyt_OTRate_info;
      LinearLayout lytOTRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytOTRateInfo == null) {
        break missingId;
      }

      id = R.id.lyt_option_ot;
      LinearLayout lytOptionOt = ViewBindings.findChildViewById(rootView, id);
      if (lytOptionOt == null) {
        break missingId;
      }

      id = R.id.lyt_ot_reason;
      LinearLayout lytOtReason = ViewBindings.findChildViewById(rootView, id);
      if (lytOtReason == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      id = R.id.lyt_rdo_select_type;
      LinearLayout lytRdoSelectType = ViewBindings.findChildViewById(rootView, id);
      if (lytRdoSelectType == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the ID, so a view of another type under
      // this ID fails with ClassCastException at this assignment rather than giving null.
      id = R.id.lytRequestOvertimeEmployeeListFragment;
      FrameLayout lytRequestOvertimeEmployeeListFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestOvertimeEmployeeListFragment == null) {
        break missingId;
      }

      id = R.id.lyt_request_time;
      LinearLayout lytRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestTime == null) {
        break missingId;
      }

      id = R.id.lytRequesterInfoFragment;
      FrameLayout lytRequesterInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytRequesterInfoFragment == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvOTRate;
      TextView tvOTRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOTRate == null) {
        break missingId;
      }

      id = R.id.tvOptionTypeOT;
      TextView tvOptionTypeOT = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTypeOT == null) {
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

      id = R.id.tvSelectOtReason;
      TextView tvSelectOtReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOtReason == null) {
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

      // These plain View lookups still require the view to be present; only the type check is
      // looser.
      id = R.id.viewOptionHorizontalHeaderLine;
      View viewOptionHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewOptionHorizontalHeaderLine == null) {
        break missingId;
      }

      id = R.id.viewTitleHorizontalHeaderLine;
      View viewTitleHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHorizontalHeaderLine == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share a type, so swapping
      // two LinearLayout or TextView arguments would still compile but bind the wrong views.
      return new FragmentOvertimeBinding((LinearLayout) rootView, btnApprove, btnOverTimeRate,
          btnReject, cardviewParent, etApprovalNote, etTaskDetail, ltyEmployeeListInfo,
          ltyRequesterInfo, lytApprovalButton, lytApprovalNote, lytClockTime, lytClockTimeInfo,
          lytEndDate, lytOTRate, lytOTRateInfo, lytOptionOt, lytOtReason, lytProject,
          lytRdoSelectType, lytRequestOvertimeEmployeeListFragment, lytRequestTime,
          lytRequesterInfoFragment, lytStartDate, lytStatus, rdoLeaveQuota, rdoMoney, scroll,
          spaceFromDate, textView, tvClockTime, tvCurrentHour, tvEndDate, tvOTRate, tvOptionTypeOT,
          tvProjectName, tvRequestTime, tvSelectOtReason, tvStartDate, tvStatus,
          viewOptionHorizontalHeaderLine, viewTitleHorizontalHeaderLine);
    }
    // Reached only after a break, with id naming the missing view; getResourceName turns it into
    // package:type/name for the message, and itself throws if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that want to catch a binding
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
