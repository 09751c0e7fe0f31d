/*
 * Binds the row_manager layout: two divider views, a frame, an image, a divider layout and three
 * text views, rooted in a LinearLayout. The inflate methods build the tree and pass it to bind,
 * and bind resolves each child by id and throws on the first one missing. cardviewParent is not
 * looked up; it is the root view itself, so that field and getRoot refer to the same object.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View LineDivider1;

  @NonNull
  public final View LineDivider2;

  /**
   * The same object as rootView, because bind fills it by casting the root instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final FrameLayout fytParent;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytLineDivider;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  private RowManagerBinding(@NonNull LinearLayout rootView, @NonNull View LineDivider1,
      @NonNull View LineDivider2, @NonNull LinearLayout cardviewParent,
      @NonNull FrameLayout fytParent, @NonNull ImageView ivContact,
      @NonNull LinearLayout lytLineDivider, @NonNull TextView tvDepartment,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LineDivider1 = LineDivider1;
    this.LineDivider2 = LineDivider2;
    this.cardviewParent = cardviewParent;
    this.fytParent = fytParent;
    this.ivContact = ivContact;
    this.lytLineDivider = lytLineDivider;
    this.tvDepartment = tvDepartment;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout params here; adding the row to the parent happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_manager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, control skips to the code after this block with id still holding the id of the
    // view not found. If tvPosition is missing, for example, the dividers, frame, image, divider
    // layout and department text have already been found, and the exception names tvPosition.
    missingId: {
      id = R.id.LineDivider1;
      View LineDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (LineDivider1 == null) {
        break missingId;
      }

      id = R.id.LineDivider2;
      View LineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (LineDivider2 == null) {
        break missingId;
      }

      // Taken from the root without an id check, so a root that is not a LinearLayout fails here
      // with ClassCastException before the later lookups run.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.fyt_parent;
      FrameLayout fytParent = ViewBindings.findChildViewById(rootView, id);
      if (fytParent == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.lytLineDivider;
      LinearLayout lytLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lytLineDivider == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast again because the
      // constructor takes a LinearLayout.
      return new RowManagerBinding((LinearLayout) rootView, LineDivider1, LineDivider2,
          cardviewParent, fytParent, ivContact, lytLineDivider, tvDepartment, tvPosition, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
