/*
 * Binds the row_list_summary_today layout, a LinearLayout root with a nested LinearLayout and
 * three TextViews, to typed fields. The inflate overloads create the view and hand it to bind,
 * which searches for the four children by id in field order and throws a NullPointerException
 * naming the first missing one. Unlike rows whose cardviewParent is the root itself, here it is a
 * separate child that must carry R.id.cardview_parent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowListSummaryTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root, so it is a distinct view from rootView.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final TextView tvShiftFee;

  @NonNull
  public final TextView tvShiftHours;

  @NonNull
  public final TextView tvShiftTimeWork;

  private RowListSummaryTodayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull TextView tvShiftFee,
      @NonNull TextView tvShiftHours, @NonNull TextView tvShiftTimeWork) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.tvShiftFee = tvShiftFee;
    this.tvShiftHours = tvShiftHours;
    this.tvShiftTimeWork = tvShiftTimeWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListSummaryTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListSummaryTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attach is false; the parent supplies only layout
    // parameters.
    View root = inflater.inflate(R.layout.row_list_summary_today, parent, false);
    // A null parent with attachToParent true throws, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListSummaryTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup searches beneath the root, so the layout must contain a LinearLayout with
      // cardview_parent below its root.
      id = R.id.cardview_parent;
      LinearLayout cardviewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardviewParent == null) {
        break missingId;
      }

      id = R.id.tvShiftFee;
      TextView tvShiftFee = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftFee == null) {
        break missingId;
      }

      id = R.id.tvShiftHours;
      TextView tvShiftHours = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftHours == null) {
        break missingId;
      }

      // Reached only when the three earlier views exist; if tvShiftTimeWork alone is missing, id
      // holds R.id.tvShiftTimeWork.
      id = R.id.tvShiftTimeWork;
      TextView tvShiftTimeWork = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftTimeWork == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, but only
      // after all four lookups succeed.
      return new RowListSummaryTodayBinding((LinearLayout) rootView, cardviewParent, tvShiftFee,
          tvShiftHours, tvShiftTimeWork);
    }
    // The message uses the resource name of the last id tried, which is always the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
