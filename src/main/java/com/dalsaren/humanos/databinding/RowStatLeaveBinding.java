/*
 * Holds typed references to the views of the row_stat_leave layout: a root LinearLayout, two
 * nested LinearLayouts, a ProgressBar and four TextViews. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks up each required child by id and builds the holder. Fields are final
 * and set once by the private constructor, so bind is the only way to get a holder, and any absent
 * child makes bind throw instead of returning a partial one.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowStatLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ltyCarryAmt;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAmountDayText;

  @NonNull
  public final TextView tvLeaveCarryAmt;

  @NonNull
  public final TextView tvLeaveRatio;

  @NonNull
  public final TextView tvLeaveTypeName;

  private RowStatLeaveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ltyCarryAmt,
      @NonNull LinearLayout lytParent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAmountDayText, @NonNull TextView tvLeaveCarryAmt,
      @NonNull TextView tvLeaveRatio, @NonNull TextView tvLeaveTypeName) {
    this.rootView = rootView;
    this.ltyCarryAmt = ltyCarryAmt;
    this.lytParent = lytParent;
    this.progressBar = progressBar;
    this.tvAmountDayText = tvAmountDayText;
    this.tvLeaveCarryAmt = tvLeaveCarryAmt;
    this.tvLeaveRatio = tvLeaveRatio;
    this.tvLeaveTypeName = tvLeaveTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so those attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStatLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching stays
    // false here; attaching is decided by the attachToParent flag just below.
    View root = inflater.inflate(R.layout.row_stat_leave, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatLeaveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lty_CarryAmt;
      // Each id is assigned before its lookup, so when the block is left early, id holds the first
      // missing view in this order; if several views are absent, only the earliest one in this
      // sequence is reported.
      LinearLayout ltyCarryAmt = ViewBindings.findChildViewById(rootView, id);
      if (ltyCarryAmt == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAmountDayText;
      TextView tvAmountDayText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDayText == null) {
        break missingId;
      }

      id = R.id.tvLeaveCarryAmt;
      TextView tvLeaveCarryAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveCarryAmt == null) {
        break missingId;
      }

      id = R.id.tvLeaveRatio;
      TextView tvLeaveRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRatio == null) {
        break missingId;
      }

      id = R.id.tvLeaveTypeName;
      TextView tvLeaveTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTypeName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even after every child was found.
      return new RowStatLeaveBinding((LinearLayout) rootView, ltyCarryAmt, lytParent, progressBar,
          tvAmountDayText, tvLeaveCarryAmt, tvLeaveRatio, tvLeaveTypeName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
