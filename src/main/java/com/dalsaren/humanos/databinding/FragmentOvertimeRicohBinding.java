/*
 * Binds the views of the fragment_overtime_ricoh layout to typed final fields, so callers reach
 * them without repeated lookups. Callers get an instance from either inflate overload, or from
 * bind on a view that is already inflated. Inflate always ends in bind, which resolves every
 * required id and only then calls the private constructor. Once built, an instance is immutable.
 * getRoot hands back the same LinearLayout that bind received, so a fragment can return it as its
 * content view while still working with the named children.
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
 * Every public field is non-null after construction, because bind refuses to build an instance
 * while any listed id is absent from the view tree.
 */
public final class FragmentOvertimeRicohBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy. bind casts the incoming view to LinearLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnForceApprove;

  @NonNull
  public final Button btnReject;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etApprovalNote;

  @NonNull
  public final EditText etTaskDetail;

  @NonNull
  public final LinearLayout ltyEmployeeListInfo;

  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytApprovalNote;

  @NonNull
  public final LinearLayout lytEndDate;

  @NonNull
  public final LinearLayout lytOtHourInWeek;

  @NonNull
  public final LinearLayout lytProject;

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
   * The two radio choices are separate fields and bind requires both to exist. Nothing in this
   * class keeps their checked states in step.
   */
  @NonNull
  public final RadioButton rdoIsOverNight;

  @NonNull
  public final RadioButton rdoNotOverNight;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOTHourInWeek;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * Reachable only through bind, which has already found and type-checked every argument; the
   * constructor just stores the references.
   */
  private FragmentOvertimeRicohBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull Button btnForceApprove, @NonNull Button btnReject,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etApprovalNote,
      @NonNull EditText etTaskDetail, @NonNull LinearLayout ltyEmployeeListInfo,
      @NonNull LinearLayout ltyRequesterInfo, @NonNull LinearLayout lytApprovalButton,
      @NonNull LinearLayout lytApprovalNote, @NonNull LinearLayout lytEndDate,
      @NonNull LinearLayout lytOtHourInWeek, @NonNull LinearLayout lytProject,
      @NonNull FrameLayout lytRequestOvertimeEmployeeListFragment,
      @NonNull LinearLayout lytRequestTime, @NonNull FrameLayout lytRequesterInfoFragment,
      @NonNull LinearLayout lytStartDate, @NonNull LinearLayout lytStatus,
      @NonNull RadioButton rdoIsOverNight, @NonNull RadioButton rdoNotOverNight,
      @NonNull ScrollView scroll, @NonNull Space space, @NonNull TextView textView,
      @NonNull TextView tvEndDate, @NonNull TextView tvOTHourInWeek,
      @NonNull TextView tvProjectName, @NonNull TextView tvRequestTime,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnForceApprove = btnForceApprove;
    this.btnReject = btnReject;
    this.cardviewParent = cardviewParent;
    this.etApprovalNote = etApprovalNote;
    this.etTaskDetail = etTaskDetail;
    this.ltyEmployeeListInfo = ltyEmployeeListInfo;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytApprovalButton = lytApprovalButton;
    this.lytApprovalNote = lytApprovalNote;
    this.lytEndDate = lytEndDate;
    this.lytOtHourInWeek = lytOtHourInWeek;
    this.lytProject = lytProject;
    this.lytRequestOvertimeEmployeeListFragment = lytRequestOvertimeEmployeeListFragment;
    this.lytRequestTime = lytRequestTime;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.rdoIsOverNight = rdoIsOverNight;
    this.rdoNotOverNight = rdoNotOverNight;
    this.scroll = scroll;
    this.space = space;
    this.textView = textView;
    this.tvEndDate = tvEndDate;
    this.tvOTHourInWeek = tvOTHourInWeek;
    this.tvProjectName = tvProjectName;
    this.tvRequestTime = tvRequestTime;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the view that was passed to bind, so changes made through it show in the bound
   * hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentOvertimeRicohBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOvertimeRicohBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false while still passing parent, so the parent only
    // supplies layout parameters for the root. Attaching is done by hand below, so the binding is
    // built from the root view itself and not from the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_overtime_ricoh, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing id surfaces here as the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentOvertimeRicohBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The labelled block lets each lookup exit early while id still holds the resource id just
    // tried, so the error reports the first absent view in this fixed order. For example, if
    // btnCheck is found but btnForceApprove is not, id equals R.id.btnForceApprove when control
    // reaches the throw.
    missingId: {
      id = R.id.btnCheck;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself, and returns
      // null when no descendant carries the id.
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnForceApprove;
      Button btnForceApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnForceApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself is cast and used, so it cannot be
      // missing. A root that is not a LinearLayout fails here with ClassCastException before the
      // later lookups run.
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

      id = R.id.lyt_end_date;
      LinearLayout lytEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lytEndDate == null) {
        break missingId;
      }

      id = R.id.lyt_ot_hour_in_week;
      LinearLayout lytOtHourInWeek = ViewBindings.findChildViewById(rootView, id);
      if (lytOtHourInWeek == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      // Looked up like the other views, but typed as FrameLayout, so the element with this id must
      // be a FrameLayout or the assignment fails with ClassCastException.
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

      // The two radio buttons are checked one after the other. If rdoIsOverNight is missing, the
      // error names it and rdoNotOverNight is never looked up.
      id = R.id.rdoIsOverNight;
      RadioButton rdoIsOverNight = ViewBindings.findChildViewById(rootView, id);
      if (rdoIsOverNight == null) {
        break missingId;
      }

      id = R.id.rdoNotOverNight;
      RadioButton rdoNotOverNight = ViewBindings.findChildViewById(rootView, id);
      if (rdoNotOverNight == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvOTHourInWeek;
      TextView tvOTHourInWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvOTHourInWeek == null) {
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

      // Reached only after every lookup above has succeeded. The root is cast to LinearLayout
      // again for the rootView field, so rootView and cardviewParent hold the same object.
      return new FragmentOvertimeRicohBinding((LinearLayout) rootView, btnCheck, btnForceApprove,
          btnReject, cardviewParent, etApprovalNote, etTaskDetail, ltyEmployeeListInfo,
          ltyRequesterInfo, lytApprovalButton, lytApprovalNote, lytEndDate, lytOtHourInWeek,
          lytProject, lytRequestOvertimeEmployeeListFragment, lytRequestTime,
          lytRequesterInfoFragment, lytStartDate, lytStatus, rdoIsOverNight, rdoNotOverNight,
          scroll, space, textView, tvEndDate, tvOTHourInWeek, tvProjectName, tvRequestTime,
          tvStartDate, tvStatus);
    }
    // Turns the numeric id of the first missing view into its resource name, so the message shows
    // package, type and entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view produces this exception and nothing is returned, so
    // callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
