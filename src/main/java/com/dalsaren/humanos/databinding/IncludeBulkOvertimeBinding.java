/*
 * Binds the bulk overtime form layout: its root, two text inputs, six row containers, two radio
 * buttons and seven labels. Each inflate method creates the layout and passes the root to bind.
 * bind resolves the children by ID in a fixed order and feeds them to the private constructor,
 * which stores them in public final fields. The first child that is missing ends binding with a
 * NullPointerException naming its ID. cardviewParent is not looked up; it is the root itself.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeBulkOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final EditText etApprovalNote;

  @NonNull
  public final EditText etTaskDetail;

  @NonNull
  public final LinearLayout lytApprovalNote;

  @NonNull
  public final LinearLayout lytEndDate;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytRequestTime;

  @NonNull
  public final LinearLayout lytStartDate;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final RadioButton rdoIsOverNight;

  @NonNull
  public final RadioButton rdoNotOverNight;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind; rootView and cardviewParent receive the same
   * object, so getRoot and cardviewParent always refer to one view.
   */
  private IncludeBulkOvertimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etApprovalNote,
      @NonNull EditText etTaskDetail, @NonNull LinearLayout lytApprovalNote,
      @NonNull LinearLayout lytEndDate, @NonNull LinearLayout lytProject,
      @NonNull LinearLayout lytRequestTime, @NonNull LinearLayout lytStartDate,
      @NonNull LinearLayout lytStatus, @NonNull RadioButton rdoIsOverNight,
      @NonNull RadioButton rdoNotOverNight, @NonNull TextView textView, @NonNull TextView tvEndDate,
      @NonNull TextView tvProjectName, @NonNull TextView tvRequestTime,
      @NonNull TextView tvStartDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.etApprovalNote = etApprovalNote;
    this.etTaskDetail = etTaskDetail;
    this.lytApprovalNote = lytApprovalNote;
    this.lytEndDate = lytEndDate;
    this.lytProject = lytProject;
    this.lytRequestTime = lytRequestTime;
    this.lytStartDate = lytStartDate;
    this.lytStatus = lytStatus;
    this.rdoIsOverNight = rdoIsOverNight;
    this.rdoNotOverNight = rdoNotOverNight;
    this.textView = textView;
    this.tvEndDate = tvEndDate;
    this.tvProjectName = tvProjectName;
    this.tvRequestTime = tvRequestTime;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBulkOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without layout params from any container; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBulkOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent;
    // adding the view is left to addView below.
    View root = inflater.inflate(R.layout.include_bulk_overtime, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBulkOvertimeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so leaving this labeled block by break keeps the ID
    // of the failed lookup for the message below.
    missingId: {
      // The root is cast before any child is searched, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check can report.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // Lookups run in declaration order and stop at the first miss: if both text inputs are found
      // but lyt_approval_note is absent, the error names lyt_approval_note and the later twelve
      // views are never searched.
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

      // The IDs for the six row containers are written with underscores, but the fields and locals
      // use camelCase.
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

      id = R.id.rdoIsOverNight;
      // Both radio buttons are required; bind treats neither as optional.
      RadioButton rdoIsOverNight = ViewBindings.findChildViewById(rootView, id);
      if (rdoIsOverNight == null) {
        break missingId;
      }

      id = R.id.rdoNotOverNight;
      RadioButton rdoNotOverNight = ViewBindings.findChildViewById(rootView, id);
      if (rdoNotOverNight == null) {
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

      // Reached only when all fifteen lookups succeeded; the root is passed twice, once as the
      // root and once as cardviewParent.
      return new IncludeBulkOvertimeBinding((LinearLayout) rootView, cardviewParent, etApprovalNote,
          etTaskDetail, lytApprovalNote, lytEndDate, lytProject, lytRequestTime, lytStartDate,
          lytStatus, rdoIsOverNight, rdoNotOverNight, textView, tvEndDate, tvProjectName,
          tvRequestTime, tvStartDate, tvStatus);
    }
    // The numeric id left by the break is turned into its resource name so the thrown message
    // shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
