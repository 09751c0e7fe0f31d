/*
 * Binds the row_change_approver_selection_item layout, a LinearLayout root with two ImageViews and
 * a TextView, to typed fields. The inflate overloads create the view and hand it to bind, which
 * resolves each child by id in field order and throws on the first one missing. The cardviewParent
 * field is not looked up; it is the root view itself.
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

public final class RowChangeApproverSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, so it is always present and needs no id
   * check.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPreviousSelected;

  @NonNull
  public final TextView tvName;

  private RowChangeApproverSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPreviousSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivIcon = ivIcon;
    this.ivPreviousSelected = ivPreviousSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChangeApproverSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChangeApproverSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done separately below so the
    // returned view is the row root, not the parent.
    View root = inflater.inflate(R.layout.row_change_approver_selection_item, parent, false);
    // A true attachToParent with a null parent throws, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChangeApproverSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
      // with ClassCastException before any missing-id error.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RowChangeApproverSelectionItemBinding((LinearLayout) rootView, cardviewParent,
          ivIcon, ivPreviousSelected, tvName);
    }
    // If ivIcon is found but ivPreviousSelected is not, id still holds R.id.ivPreviousSelected, so
    // that name appears in the message and tvName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
