/*
 * Binds the row_leave_type layout, a LinearLayout root with an ImageView and a TextView, to typed
 * fields. The inflate overloads create the view and pass it to bind, which checks the two children
 * in order and throws a NullPointerException naming the first missing id. Here lytParent is the
 * root itself, not a looked-up child.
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

public final class RowLeaveTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreviousSelected;

  /**
   * The same LinearLayout as rootView, so it is always present.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvLeaveName;

  private RowLeaveTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviousSelected, @NonNull LinearLayout lytParent,
      @NonNull TextView tvLeaveName) {
    this.rootView = rootView;
    this.ivPreviousSelected = ivPreviousSelected;
    this.lytParent = lytParent;
    this.tvLeaveName = tvLeaveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the row root; the parent lends layout
    // parameters only.
    View root = inflater.inflate(R.layout.row_leave_type, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLeaveTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing ivPreviousSelected is reported even if
      // the root has the wrong type.
      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after ivPreviousSelected
      // has been found.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.tvLeaveName;
      TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      return new RowLeaveTypeBinding((LinearLayout) rootView, ivPreviousSelected, lytParent,
          tvLeaveName);
    }
    // For example, if tvLeaveName is absent, id was last set to R.id.tvLeaveName, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
