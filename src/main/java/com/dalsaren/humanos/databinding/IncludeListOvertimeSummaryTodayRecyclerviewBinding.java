/*
 * Inflates or wraps the include_list_overtime_summary_today_recyclerview layout and exposes its
 * one RecyclerView. Both inflate overloads end in bind, which finds the view by id, casts the root
 * to LinearLayout only after that, and throws a NullPointerException naming the id when the
 * RecyclerView is absent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeListOvertimeSummaryTodayRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSummaryOvertime;

  /**
   * Private, and called only from bind after a successful lookup, so the field is never null.
   */
  private IncludeListOvertimeSummaryTodayRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSummaryOvertime) {
    this.rootView = rootView;
    this.recyclerViewSummaryOvertime = recyclerViewSummaryOvertime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListOvertimeSummaryTodayRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListOvertimeSummaryTodayRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build LayoutParams for the root. Attachment
    // happens below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.include_list_overtime_summary_today_recyclerview, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListOvertimeSummaryTodayRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // id is assigned before the search so the code after the block can name it if the lookup
      // fails.
      id = R.id.recyclerViewSummaryOvertime;
      RecyclerView recyclerViewSummaryOvertime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSummaryOvertime == null) {
        break missingId;
      }

      // The root is cast here, after the lookup, so a non-LinearLayout root throws
      // ClassCastException only when the RecyclerView exists.
      return new IncludeListOvertimeSummaryTodayRecyclerviewBinding((LinearLayout) rootView,
          recyclerViewSummaryOvertime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing view yields "Missing required view with ID: " followed by the
    // recyclerViewSummaryOvertime resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
