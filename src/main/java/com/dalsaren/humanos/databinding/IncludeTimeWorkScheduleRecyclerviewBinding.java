/*
 * Gives typed access to a recycler view and a text view under a LinearLayout root. inflate feeds
 * its result to bind, which returns an instance only when both children are found and otherwise
 * throws, naming the missing one.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeTimeWorkScheduleRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSchedule;

  @NonNull
  public final TextView tvTitleSchedule;

  /**
   * Private; only bind constructs, after confirming both views exist.
   */
  private IncludeTimeWorkScheduleRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSchedule, @NonNull TextView tvTitleSchedule) {
    this.rootView = rootView;
    this.recyclerViewSchedule = recyclerViewSchedule;
    this.tvTitleSchedule = tvTitleSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTimeWorkScheduleRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTimeWorkScheduleRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned. The manual
    // addView then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_time_work_schedule_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTimeWorkScheduleRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // recyclerViewSchedule is checked before tvTitleSchedule. If both are absent, the break
    // happens with id = R.id.recyclerViewSchedule, and that is the only id reported.
    missingId: {
      id = R.id.recyclerViewSchedule;
      RecyclerView recyclerViewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSchedule == null) {
        break missingId;
      }

      id = R.id.tvTitleSchedule;
      TextView tvTitleSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSchedule == null) {
        break missingId;
      }

      // The root cast follows the lookups and throws ClassCastException for a non-LinearLayout
      // root.
      return new IncludeTimeWorkScheduleRecyclerviewBinding((LinearLayout) rootView,
          recyclerViewSchedule, tvTitleSchedule);
    }
    // The resource name makes the exception text point at the missing view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
