/*
 * Gives typed access to seven child views under a ConstraintLayout root: an image view, three
 * linear layouts and three text views. inflate builds the view tree and passes its root to bind.
 * bind checks each child in turn and throws on the first one missing, so every field of a returned
 * instance is non-null. The references never change once set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeSummaryTodayBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout lytAttendanceSummary;

  @NonNull
  public final LinearLayout lytOtSummary;

  @NonNull
  public final LinearLayout lytSelectDate;

  @NonNull
  public final TextView tvResultSummary;

  @NonNull
  public final TextView tvTextSummary;

  @NonNull
  public final TextView tvTitleSummarize;

  /**
   * Private, so bind, with its null checks, is the only way in.
   */
  private IncludeSummaryTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout lytAttendanceSummary,
      @NonNull LinearLayout lytOtSummary, @NonNull LinearLayout lytSelectDate,
      @NonNull TextView tvResultSummary, @NonNull TextView tvTextSummary,
      @NonNull TextView tvTitleSummarize) {
    this.rootView = rootView;
    this.ivPrevious = ivPrevious;
    this.lytAttendanceSummary = lytAttendanceSummary;
    this.lytOtSummary = lytOtSummary;
    this.lytSelectDate = lytSelectDate;
    this.tvResultSummary = tvResultSummary;
    this.tvTextSummary = tvTextSummary;
    this.tvTitleSummarize = tvTitleSummarize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSummaryTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSummaryTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root rather than the parent, which is
    // what bind needs. When attachToParent is true, the addView below attaches it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.include_summary_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSummaryTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports exactly the first
    // child that was not found.
    missingId: {
      id = R.id.ivPrevious;
      // findChildViewById looks only beneath rootView, so a root that happened to carry this id
      // would not match.
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      // The field is named lytAttendanceSummary but the resource entry is lyt_attendance_summary.
      // The exception message uses the entry name, as getResourceName returns it.
      id = R.id.lyt_attendance_summary;
      LinearLayout lytAttendanceSummary = ViewBindings.findChildViewById(rootView, id);
      if (lytAttendanceSummary == null) {
        break missingId;
      }

      // Same naming split as above: the field is lytOtSummary, the id entry is lyt_ot_summary.
      id = R.id.lyt_ot_summary;
      LinearLayout lytOtSummary = ViewBindings.findChildViewById(rootView, id);
      if (lytOtSummary == null) {
        break missingId;
      }

      id = R.id.lytSelectDate;
      LinearLayout lytSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (lytSelectDate == null) {
        break missingId;
      }

      id = R.id.tvResultSummary;
      TextView tvResultSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSummary == null) {
        break missingId;
      }

      id = R.id.tvTextSummary;
      TextView tvTextSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSummary == null) {
        break missingId;
      }

      id = R.id.tvTitleSummarize;
      TextView tvTitleSummarize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSummarize == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IncludeSummaryTodayBinding((ConstraintLayout) rootView, ivPrevious,
          lytAttendanceSummary, lytOtSummary, lytSelectDate, tvResultSummary, tvTextSummary,
          tvTitleSummarize);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
