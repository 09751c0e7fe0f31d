/*
 * Binds the include_form_job layout to typed, non-null view fields so callers need no findViewById
 * calls of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * casts that root to LinearLayout, looks up thirty-two descendants by id in a fixed order, and
 * calls the private constructor only when every lookup has found a view. The first id with no view
 * stops binding with a NullPointerException that names it, and getRoot then returns the same root
 * for placing on screen.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * A successfully built instance never holds a null field, because bind returns one only after
 * every lookup has succeeded; the fields are final, so a binding stays tied to one view tree.
 */
public final class IncludeFormJobBinding implements ViewBinding {
  /**
   * Holds the inflated root; getRoot narrows the ViewBinding return type to LinearLayout, which
   * matches the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind passes the cast root for both this field and rootView, so cardviewParent and getRoot()
   * refer to one and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  /**
   * The three EditText fields are the only views here declared as editable; their text is read
   * from and written to the views directly, with no copy held in this class.
   */
  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etJobCode;

  @NonNull
  public final EditText etNote;

  /**
   * Each lyt field is a LinearLayout found by id beneath the root, never the root itself.
   */
  @NonNull
  public final LinearLayout lytDetail;

  @NonNull
  public final LinearLayout lytDueDate;

  @NonNull
  public final LinearLayout lytFromTime;

  @NonNull
  public final LinearLayout lytJob;

  @NonNull
  public final LinearLayout lytJobCode;

  @NonNull
  public final LinearLayout lytJobDepartment;

  @NonNull
  public final LinearLayout lytLocation;

  @NonNull
  public final LinearLayout lytNote;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytRemark;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final LinearLayout lytSubcontractor;

  @NonNull
  public final LinearLayout lytToTime;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvFromTime;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvJobDepartment;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvNoteHeader;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvProjectValue;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubcontractor;

  @NonNull
  public final TextView tvToTime;

  /**
   * Declared as a plain View, so whatever view class carries this id satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View viewTitleHorizontalHeaderLine;

  /**
   * Private, so bind is the only path to an instance and the non-null checks cannot be skipped;
   * the parameter order must stay in step with the call at the end of bind.
   */
  private IncludeFormJobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull EditText etDetail,
      @NonNull EditText etJobCode, @NonNull EditText etNote, @NonNull LinearLayout lytDetail,
      @NonNull LinearLayout lytDueDate, @NonNull LinearLayout lytFromTime,
      @NonNull LinearLayout lytJob, @NonNull LinearLayout lytJobCode,
      @NonNull LinearLayout lytJobDepartment, @NonNull LinearLayout lytLocation,
      @NonNull LinearLayout lytNote, @NonNull LinearLayout lytProject,
      @NonNull LinearLayout lytRemark, @NonNull LinearLayout lytStatus,
      @NonNull LinearLayout lytSubcontractor, @NonNull LinearLayout lytToTime,
      @NonNull TextView textView, @NonNull TextView tvDueDate, @NonNull TextView tvFromTime,
      @NonNull TextView tvJob, @NonNull TextView tvJobDepartment, @NonNull TextView tvLocationName,
      @NonNull TextView tvLocationValue, @NonNull TextView tvNoteHeader,
      @NonNull TextView tvProject, @NonNull TextView tvProjectName,
      @NonNull TextView tvProjectValue, @NonNull TextView tvRemark, @NonNull TextView tvStatus,
      @NonNull TextView tvSubcontractor, @NonNull TextView tvToTime,
      @NonNull View viewTitleHorizontalHeaderLine) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.etDetail = etDetail;
    this.etJobCode = etJobCode;
    this.etNote = etNote;
    this.lytDetail = lytDetail;
    this.lytDueDate = lytDueDate;
    this.lytFromTime = lytFromTime;
    this.lytJob = lytJob;
    this.lytJobCode = lytJobCode;
    this.lytJobDepartment = lytJobDepartment;
    this.lytLocation = lytLocation;
    this.lytNote = lytNote;
    this.lytProject = lytProject;
    this.lytRemark = lytRemark;
    this.lytStatus = lytStatus;
    this.lytSubcontractor = lytSubcontractor;
    this.lytToTime = lytToTime;
    this.textView = textView;
    this.tvDueDate = tvDueDate;
    this.tvFromTime = tvFromTime;
    this.tvJob = tvJob;
    this.tvJobDepartment = tvJobDepartment;
    this.tvLocationName = tvLocationName;
    this.tvLocationValue = tvLocationValue;
    this.tvNoteHeader = tvNoteHeader;
    this.tvProject = tvProject;
    this.tvProjectName = tvProjectName;
    this.tvProjectValue = tvProjectValue;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvSubcontractor = tvSubcontractor;
    this.tvToTime = tvToTime;
    this.viewTitleHorizontalHeaderLine = viewTitleHorizontalHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the layout root's layout_ attributes into
   * LayoutParams, so the root starts without them until some parent assigns its own.
   */
  @NonNull
  public static IncludeFormJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFormJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching LayoutParams while
    // still returning the inflated root; inflating with attach set to true would return the parent
    // instead, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.include_form_job, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of include_form_job, or of any tree whose descendants carry the same
   * ids with the same view classes.
   */
  @NonNull
  public static IncludeFormJobBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-id message.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      // id is set before each lookup, so a break always carries the id just searched; for example,
      // if both etDetail and etNote are absent, only etDetail is reported, because it is checked
      // first and the rest are never reached.
      id = R.id.etDetail;
      // findChildViewById searches only the root's children and their subtrees, so the root's own
      // id can never satisfy a lookup; that is why cardviewParent reuses the cast root.
      EditText etDetail = ViewBindings.findChildViewById(rootView, id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.etJobCode;
      EditText etJobCode = ViewBindings.findChildViewById(rootView, id);
      if (etJobCode == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.lyt_detail;
      LinearLayout lytDetail = ViewBindings.findChildViewById(rootView, id);
      if (lytDetail == null) {
        break missingId;
      }

      id = R.id.lyt_due_date;
      LinearLayout lytDueDate = ViewBindings.findChildViewById(rootView, id);
      if (lytDueDate == null) {
        break missingId;
      }

      id = R.id.lyt_from_time;
      LinearLayout lytFromTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFromTime == null) {
        break missingId;
      }

      // The resource id keeps its capital J while the field name is camel-cased to lytJob, so a
      // search by field name will not match the id.
      id = R.id.lyt_Job;
      LinearLayout lytJob = ViewBindings.findChildViewById(rootView, id);
      if (lytJob == null) {
        break missingId;
      }

      id = R.id.lyt_job_code;
      LinearLayout lytJobCode = ViewBindings.findChildViewById(rootView, id);
      if (lytJobCode == null) {
        break missingId;
      }

      id = R.id.lyt_job_department;
      LinearLayout lytJobDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lytJobDepartment == null) {
        break missingId;
      }

      id = R.id.lyt_location;
      LinearLayout lytLocation = ViewBindings.findChildViewById(rootView, id);
      if (lytLocation == null) {
        break missingId;
      }

      id = R.id.lyt_note;
      LinearLayout lytNote = ViewBindings.findChildViewById(rootView, id);
      if (lytNote == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      id = R.id.lyt_remark;
      LinearLayout lytRemark = ViewBindings.findChildViewById(rootView, id);
      if (lytRemark == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      // Same case mismatch as lyt_Job: the id has a capital S and the field is lytSubcontractor.
      id = R.id.lyt_Subcontractor;
      LinearLayout lytSubcontractor = ViewBindings.findChildViewById(rootView, id);
      if (lytSubcontractor == null) {
        break missingId;
      }

      id = R.id.lyt_to_time;
      LinearLayout lytToTime = ViewBindings.findChildViewById(rootView, id);
      if (lytToTime == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvFromTime;
      TextView tvFromTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTime == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tvJobDepartment;
      TextView tvJobDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDepartment == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvLocationValue;
      TextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationValue == null) {
        break missingId;
      }

      id = R.id.tvNoteHeader;
      TextView tvNoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteHeader == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvProjectValue;
      TextView tvProjectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectValue == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubcontractor;
      TextView tvSubcontractor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcontractor == null) {
        break missingId;
      }

      id = R.id.tvToTime;
      TextView tvToTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToTime == null) {
        break missingId;
      }

      // Last check in the chain; reaching the return below means all thirty-two lookups found a
      // view.
      id = R.id.viewTitleHorizontalHeaderLine;
      View viewTitleHorizontalHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHorizontalHeaderLine == null) {
        break missingId;
      }

      // Many arguments share a type, so swapping two of them still compiles but binds the wrong
      // view to a field; keep this order identical to the constructor's parameter list.
      return new IncludeFormJobBinding((LinearLayout) rootView, cardviewParent, etDetail, etJobCode,
          etNote, lytDetail, lytDueDate, lytFromTime, lytJob, lytJobCode, lytJobDepartment,
          lytLocation, lytNote, lytProject, lytRemark, lytStatus, lytSubcontractor, lytToTime,
          textView, tvDueDate, tvFromTime, tvJob, tvJobDepartment, tvLocationName, tvLocationValue,
          tvNoteHeader, tvProject, tvProjectName, tvProjectValue, tvRemark, tvStatus,
          tvSubcontractor, tvToTime, viewTitleHorizontalHeaderLine);
    }
    // Reports a missing view by resource name, such as "com.dalsaren.humanos:id/etNote".
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; code that
    // catches a narrower type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
