/*
 * Binds the include_overtime_list layout, a LinearLayout root with two nested LinearLayouts, a
 * RecyclerView and two TextViews. inflate creates the tree and passes its root to bind. bind finds
 * all five children by id and builds the binding only if every one exists; otherwise it throws,
 * naming the first missing id.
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

public final class IncludeOvertimeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytOtList;

  @NonNull
  public final LinearLayout lytOvertimeTitle;

  @NonNull
  public final RecyclerView recyclerViewOvertime;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvTitleSectionOvertime;

  /**
   * Called only from bind, after all five lookups succeed.
   */
  private IncludeOvertimeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytOtList, @NonNull LinearLayout lytOvertimeTitle,
      @NonNull RecyclerView recyclerViewOvertime, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvTitleSectionOvertime) {
    this.rootView = rootView;
    this.lytOtList = lytOtList;
    this.lytOvertimeTitle = lytOvertimeTitle;
    this.recyclerViewOvertime = recyclerViewOvertime;
    this.tvSectionTitle = tvSectionTitle;
    this.tvTitleSectionOvertime = tvTitleSectionOvertime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOvertimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOvertimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout's root instead of parent; attaching is
    // done by hand just below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_overtime_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOvertimeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Ids are tried in constructor order, searching below rootView; id keeps the last one tried so
    // the code after the block can name it.
    missingId: {
      id = R.id.lyt_ot_list;
      LinearLayout lytOtList = ViewBindings.findChildViewById(rootView, id);
      if (lytOtList == null) {
        break missingId;
      }

      id = R.id.lyt_overtime_title;
      LinearLayout lytOvertimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytOvertimeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewOvertime;
      RecyclerView recyclerViewOvertime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOvertime == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSectionOvertime;
      TextView tvTitleSectionOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSectionOvertime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IncludeOvertimeListBinding((LinearLayout) rootView, lytOtList, lytOvertimeTitle,
          recyclerViewOvertime, tvSectionTitle, tvTitleSectionOvertime);
    }
    // Example: if lyt_ot_list is missing, the first lookup fails and the message ends in
    // ":id/lyt_ot_list", with no other ids checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
