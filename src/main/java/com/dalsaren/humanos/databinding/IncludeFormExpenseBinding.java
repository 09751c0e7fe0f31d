/*
 * Wraps an inflated expense form layout and exposes 28 of its descendants as typed, final fields.
 * Callers get an instance from inflate, which creates the view tree and hands it to bind, or they
 * call bind directly on a tree that already exists. bind looks up each id in a fixed order and
 * reaches the private constructor only after every lookup has succeeded, so a constructed binding
 * never holds a partial set. The root view is kept privately and reached through getRoot.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Holds the views of R.layout.include_form_expense, the expense form that fragment_expense_detail
 * includes as incViewExpense. It has the fields of the allowance form without the route and mileage
 * part. bind throws if any of them is missing, so no field is null.
 */
public final class IncludeFormExpenseBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, which is why getRoot can return that type
   * instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields are the only editable inputs; the other fields are TextViews,
   * containers and one ImageView.
   */
  @NonNull
  public final EditText etAmountExpense;

  @NonNull
  public final EditText etApprovalNote;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final ImageView imvHintImage;

  @NonNull
  public final LinearLayout lytApprovalNote;

  /**
   * The only FrameLayout among the container fields.
   */
  @NonNull
  public final FrameLayout lytAttachFilesFragment;

  @NonNull
  public final LinearLayout lytDepartment;

  @NonNull
  public final LinearLayout lytExpenseApprovedTime;

  @NonNull
  public final LinearLayout lytExpenseApprover;

  @NonNull
  public final LinearLayout lytExpenseTypeNote;

  @NonNull
  public final LinearLayout lytExpenseTypes;

  @NonNull
  public final LinearLayout lytOnDate;

  @NonNull
  public final LinearLayout lytProject;

  @NonNull
  public final LinearLayout lytStatus;

  @NonNull
  public final TextView tvApprovedTime;

  @NonNull
  public final TextView tvApprovers;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDepartmentValue;

  @NonNull
  public final TextView tvExpenseType;

  @NonNull
  public final TextView tvExpenseTypeNote;

  @NonNull
  public final TextView tvExpenseTypeValue;

  @NonNull
  public final TextView tvNoteHeader;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvOnDateValue;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvProjectValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalCost;

  /**
   * Private and called only from bind, after all 28 lookups have returned non-null views. It just
   * stores the references, in the order of the parameter list.
   */
  private IncludeFormExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAmountExpense, @NonNull EditText etApprovalNote, @NonNull EditText etNote,
      @NonNull ImageView imvHintImage, @NonNull LinearLayout lytApprovalNote,
      @NonNull FrameLayout lytAttachFilesFragment, @NonNull LinearLayout lytDepartment,
      @NonNull LinearLayout lytExpenseApprovedTime, @NonNull LinearLayout lytExpenseApprover,
      @NonNull LinearLayout lytExpenseTypeNote, @NonNull LinearLayout lytExpenseTypes,
      @NonNull LinearLayout lytOnDate, @NonNull LinearLayout lytProject,
      @NonNull LinearLayout lytStatus, @NonNull TextView tvApprovedTime,
      @NonNull TextView tvApprovers, @NonNull TextView tvDepartment,
      @NonNull TextView tvDepartmentValue, @NonNull TextView tvExpenseType,
      @NonNull TextView tvExpenseTypeNote, @NonNull TextView tvExpenseTypeValue,
      @NonNull TextView tvNoteHeader, @NonNull TextView tvOnDate, @NonNull TextView tvOnDateValue,
      @NonNull TextView tvProject, @NonNull TextView tvProjectValue, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalCost) {
    this.rootView = rootView;
    this.etAmountExpense = etAmountExpense;
    this.etApprovalNote = etApprovalNote;
    this.etNote = etNote;
    this.imvHintImage = imvHintImage;
    this.lytApprovalNote = lytApprovalNote;
    this.lytAttachFilesFragment = lytAttachFilesFragment;
    this.lytDepartment = lytDepartment;
    this.lytExpenseApprovedTime = lytExpenseApprovedTime;
    this.lytExpenseApprover = lytExpenseApprover;
    this.lytExpenseTypeNote = lytExpenseTypeNote;
    this.lytExpenseTypes = lytExpenseTypes;
    this.lytOnDate = lytOnDate;
    this.lytProject = lytProject;
    this.lytStatus = lytStatus;
    this.tvApprovedTime = tvApprovedTime;
    this.tvApprovers = tvApprovers;
    this.tvDepartment = tvDepartment;
    this.tvDepartmentValue = tvDepartmentValue;
    this.tvExpenseType = tvExpenseType;
    this.tvExpenseTypeNote = tvExpenseTypeNote;
    this.tvExpenseTypeValue = tvExpenseTypeValue;
    this.tvNoteHeader = tvNoteHeader;
    this.tvOnDate = tvOnDate;
    this.tvOnDateValue = tvOnDateValue;
    this.tvProject = tvProject;
    this.tvProjectValue = tvProjectValue;
    this.tvStatus = tvStatus;
    this.tvTotalCost = tvTotalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received. When inflate attached it, this is the child now inside
    // parent.
    return rootView;
  }

  @NonNull
  public static IncludeFormExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are dropped until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params. Attaching happens below, at most once, and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static IncludeFormExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout root itself. With
    // true, LayoutInflater would return parent, and bind would then receive parent instead.
    View root = inflater.inflate(R.layout.include_form_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all 28 ids, whether it was inflated
   * here or is already on screen. It neither inflates nor attaches anything.
   */
  @NonNull
  public static IncludeFormExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups below decides which id gets reported. For example, if lyt_project
    // and tvStatus are both missing, the break happens at lyt_project and tvStatus is never
    // checked.
    missingId: {
      id = R.id.etAmountExpense;
      // findChildViewById searches the children of rootView. A view with the right id but another
      // class makes the assignment to EditText throw ClassCastException rather than give null.
      EditText etAmountExpense = ViewBindings.findChildViewById(rootView, id);
      if (etAmountExpense == null) {
        break missingId;
      }

      id = R.id.etApprovalNote;
      EditText etApprovalNote = ViewBindings.findChildViewById(rootView, id);
      if (etApprovalNote == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.imvHintImage;
      ImageView imvHintImage = ViewBindings.findChildViewById(rootView, id);
      if (imvHintImage == null) {
        break missingId;
      }

      // From here on, the container lookups use snake_case ids while the fields keep camelCase
      // names, so lytApprovalNote is found by R.id.lyt_approval_note.
      id = R.id.lyt_approval_note;
      LinearLayout lytApprovalNote = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalNote == null) {
        break missingId;
      }

      id = R.id.lytAttachFilesFragment;
      FrameLayout lytAttachFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytAttachFilesFragment == null) {
        break missingId;
      }

      id = R.id.lyt_department;
      LinearLayout lytDepartment = ViewBindings.findChildViewById(rootView, id);
      if (lytDepartment == null) {
        break missingId;
      }

      id = R.id.lyt_expense_approved_time;
      LinearLayout lytExpenseApprovedTime = ViewBindings.findChildViewById(rootView, id);
      if (lytExpenseApprovedTime == null) {
        break missingId;
      }

      id = R.id.lyt_expense_approver;
      LinearLayout lytExpenseApprover = ViewBindings.findChildViewById(rootView, id);
      if (lytExpenseApprover == null) {
        break missingId;
      }

      id = R.id.lyt_expense_type_note;
      LinearLayout lytExpenseTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (lytExpenseTypeNote == null) {
        break missingId;
      }

      id = R.id.lyt_expense_types;
      LinearLayout lytExpenseTypes = ViewBindings.findChildViewById(rootView, id);
      if (lytExpenseTypes == null) {
        break missingId;
      }

      id = R.id.lyt_on_date;
      LinearLayout lytOnDate = ViewBindings.findChildViewById(rootView, id);
      if (lytOnDate == null) {
        break missingId;
      }

      id = R.id.lyt_project;
      LinearLayout lytProject = ViewBindings.findChildViewById(rootView, id);
      if (lytProject == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      LinearLayout lytStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytStatus == null) {
        break missingId;
      }

      // Each TextView lookup uses an id identical to its field name.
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

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDepartmentValue;
      TextView tvDepartmentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentValue == null) {
        break missingId;
      }

      id = R.id.tvExpenseType;
      TextView tvExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseType == null) {
        break missingId;
      }

      id = R.id.tvExpenseTypeNote;
      TextView tvExpenseTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTypeNote == null) {
        break missingId;
      }

      id = R.id.tvExpenseTypeValue;
      TextView tvExpenseTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTypeValue == null) {
        break missingId;
      }

      id = R.id.tvNoteHeader;
      TextView tvNoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteHeader == null) {
        break missingId;
      }

      id = R.id.tvOnDate;
      TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDate == null) {
        break missingId;
      }

      id = R.id.tvOnDateValue;
      TextView tvOnDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDateValue == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvProjectValue;
      TextView tvProjectValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last lookup. Only when it also succeeds does control fall through to the constructor call.
      id = R.id.tvTotalCost;
      TextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeFormExpenseBinding((LinearLayout) rootView, etAmountExpense, etApprovalNote,
          etNote, imvHintImage, lytApprovalNote, lytAttachFilesFragment, lytDepartment,
          lytExpenseApprovedTime, lytExpenseApprover, lytExpenseTypeNote, lytExpenseTypes,
          lytOnDate, lytProject, lytStatus, tvApprovedTime, tvApprovers, tvDepartment,
          tvDepartmentValue, tvExpenseType, tvExpenseTypeNote, tvExpenseTypeValue, tvNoteHeader,
          tvOnDate, tvOnDateValue, tvProject, tvProjectValue, tvStatus, tvTotalCost);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, ending in id/tvTotalCost if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, so a caller that wants to recover from an
    // incomplete layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
