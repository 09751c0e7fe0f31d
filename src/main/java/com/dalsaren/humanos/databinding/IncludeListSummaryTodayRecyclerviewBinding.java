/*
 * Holds direct references to a RecyclerView and a TextView inside the
 * include_list_summary_today_recyclerview layout, whose root is a LinearLayoutCompat. Callers
 * either call inflate, which builds the view tree and hands its root to bind, or pass an already
 * inflated view straight to bind. bind looks up each child by id once, and the final fields then
 * keep those references for the life of the object.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeListSummaryTodayRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerViewSummaryToday;

  @NonNull
  public final TextView tvTimeWorkNormal;

  private IncludeListSummaryTodayRecyclerviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerViewSummaryToday, @NonNull TextView tvTimeWorkNormal) {
    this.rootView = rootView;
    this.recyclerViewSummaryToday = recyclerViewSummaryToday;
    this.tvTimeWorkNormal = tvTimeWorkNormal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListSummaryTodayRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListSummaryTodayRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns this layout's own root rather than parent;
    // parent only supplies layout params, and the attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_list_summary_today_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListSummaryTodayRecyclerviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewSummaryToday;
      RecyclerView recyclerViewSummaryToday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSummaryToday == null) {
        break missingId;
      }

      id = R.id.tvTimeWorkNormal;
      TextView tvTimeWorkNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWorkNormal == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if rootView is
      // not a LinearLayoutCompat.
      return new IncludeListSummaryTodayRecyclerviewBinding((LinearLayoutCompat) rootView,
          recyclerViewSummaryToday, tvTimeWorkNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
