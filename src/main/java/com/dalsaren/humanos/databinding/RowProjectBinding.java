/*
 * Binds the row_project layout, two images and a text view, whose root is a RelativeLayout rather
 * than a LinearLayout. The inflate methods build the row and pass it to bind. bind takes
 * cardviewParent directly from the root and then finds the three children by id, throwing on the
 * first one missing.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout cardviewParent;

  @NonNull
  public final ImageView ivPreviousSelected;

  @NonNull
  public final ImageView ivProjectIcon;

  @NonNull
  public final TextView tvLeaveType;

  private RowProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardviewParent, @NonNull ImageView ivPreviousSelected,
      @NonNull ImageView ivProjectIcon, @NonNull TextView tvLeaveType) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivPreviousSelected = ivPreviousSelected;
    this.ivProjectIcon = ivProjectIcon;
    this.tvLeaveType = tvLeaveType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a standalone row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_project, parent, false);
    if (attachToParent) {
      // Calling addView requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any id lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-view check.
      RelativeLayout cardviewParent = (RelativeLayout) rootView;

      // From here each lookup sets id first, so the exception below names whichever of
      // ivPreviousSelected, ivProjectIcon or tvLeaveType was absent.
      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      id = R.id.ivProjectIcon;
      ImageView ivProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectIcon == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      // The second cast of the same root gives the constructor its typed rootView.
      return new RowProjectBinding((RelativeLayout) rootView, cardviewParent, ivPreviousSelected,
          ivProjectIcon, tvLeaveType);
    }
    // Only a failed lookup reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
