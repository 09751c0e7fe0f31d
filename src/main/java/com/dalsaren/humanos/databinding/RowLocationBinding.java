/*
 * Binds the row_location layout, a LinearLayout root with two ImageViews, a nested LinearLayout
 * and two TextViews, to typed fields. Both inflate overloads pass the new view to bind, which
 * looks up the five children in field order and throws a NullPointerException naming the first
 * missing id. Every field except the root comes from an id lookup, so all five ids must exist in
 * the layout.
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

public final class RowLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDirections;

  @NonNull
  public final ImageView ivPreviousSelected;

  /**
   * A child found under the id lyt_parent, separate from the root view.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNearestLocationName;

  private RowLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirections,
      @NonNull ImageView ivPreviousSelected, @NonNull LinearLayout lytParent,
      @NonNull TextView tvDistance, @NonNull TextView tvNearestLocationName) {
    this.rootView = rootView;
    this.ivDirections = ivDirections;
    this.ivPreviousSelected = ivPreviousSelected;
    this.lytParent = lytParent;
    this.tvDistance = tvDistance;
    this.tvNearestLocationName = tvNearestLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root is returned, and the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.row_location, parent, false);
    // attachToParent true needs a non-null parent, since addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its search so a break leaves the failing one in id; the checks
      // run in the order the fields are declared.
      id = R.id.ivDirections;
      ImageView ivDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivDirections == null) {
        break missingId;
      }

      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      // Uses the underscore id lyt_parent, which differs in form from the lytParent field name.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Reached only after the four earlier lookups succeed; if tvNearestLocationName is missing,
      // id holds R.id.tvNearestLocationName and the message names it.
      id = R.id.tvNearestLocationName;
      TextView tvNearestLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestLocationName == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child has been found.
      return new RowLocationBinding((LinearLayout) rootView, ivDirections, ivPreviousSelected,
          lytParent, tvDistance, tvNearestLocationName);
    }
    // Resolves the numeric id to its resource name, so the exception shows a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
