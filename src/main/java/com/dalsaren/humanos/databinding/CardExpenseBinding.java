/*
 * Wraps the card_expense layout in an object whose final fields point at its ten child views.
 * Callers can inflate a fresh card, with or without adding it to a parent, or bind a tree that
 * already exists. Either way, bind performs all the lookups in one pass and calls the private
 * constructor only when every view was found. The root is exposed through getRoot as a
 * LinearLayout, and any missing child or differently typed root ends in an exception.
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

/**
 * Instances are immutable holders of view references; they do no lookups after construction, so
 * each field read is a plain field access.
 */
public final class CardExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set exactly once by the constructor from a lookup in bind that was
   * checked as non-null.
   */
  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytIvChecked;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvExpenseRemark;

  @NonNull
  public final TextView tvExpenseTotalCost;

  @NonNull
  public final TextView tvExpenseTypeAndProject;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor is private, so bind is its only caller, and the argument order must match the
   * field order that bind passes.
   */
  private CardExpenseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivContact, @NonNull LinearLayout lytIvChecked,
      @NonNull LinearLayout lytParent, @NonNull TextView tvExpenseRemark,
      @NonNull TextView tvExpenseTotalCost, @NonNull TextView tvExpenseTypeAndProject,
      @NonNull TextView tvName, @NonNull TextView tvOnDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivContact = ivContact;
    this.lytIvChecked = lytIvChecked;
    this.lytParent = lytParent;
    this.tvExpenseRemark = tvExpenseRemark;
    this.tvExpenseTotalCost = tvExpenseTotalCost;
    this.tvExpenseTypeAndProject = tvExpenseTypeAndProject;
    this.tvName = tvName;
    this.tvOnDate = tvOnDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * R.layout.card_expense is inflated with attachToRoot set to false, so the inflater returns the
   * card itself, which bind needs. The parent only lends layout params until addView runs.
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static CardExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ten ids in field order and returns a binding only if every one resolves. If
   * tvOnDate, the ninth id, were missing, the eight views before it would be found and discarded,
   * id would stay R.id.tvOnDate, and the exception would name it. Views after the first gap are
   * never looked up.
   */
  @NonNull
  public static CardExpenseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivChecked;
      // A null result here means no view under rootView has this id; a view of the wrong class
      // would instead fail the implicit cast on assignment.
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.lyt_ivChecked;
      LinearLayout lytIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (lytIvChecked == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvExpenseRemark;
      TextView tvExpenseRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseRemark == null) {
        break missingId;
      }

      id = R.id.tvExpenseTotalCost;
      TextView tvExpenseTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTotalCost == null) {
        break missingId;
      }

      id = R.id.tvExpenseTypeAndProject;
      TextView tvExpenseTypeAndProject = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseTypeAndProject == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnDate;
      TextView tvOnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast succeeds only if the view given to bind is a LinearLayout. Otherwise a
      // ClassCastException is raised even after all ten lookups pass.
      return new CardExpenseBinding((LinearLayout) rootView, ivChecked, ivContact, lytIvChecked,
          lytParent, tvExpenseRemark, tvExpenseTotalCost, tvExpenseTypeAndProject, tvName, tvOnDate,
          tvStatus);
    }
    // Reached only via a break, so id always holds a real id from R and resolves to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
