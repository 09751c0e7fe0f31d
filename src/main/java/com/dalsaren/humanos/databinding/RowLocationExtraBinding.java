/*
 * Gives typed access to the views of the row_location_extra layout through one object whose root
 * is a LinearLayout. Callers either inflate the layout with one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each required child by
 * id and stops at the first one that is absent. The constructor is private and is called only from
 * bind, so each instance holds views that were all found.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowLocationExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLocationType;

  private RowLocationExtraBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull ImageView ivLocation, @NonNull ImageView ivPin, @NonNull LinearLayout lytParent,
      @NonNull TextView tvDistance, @NonNull TextView tvLocationName,
      @NonNull TextView tvLocationType) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivLocation = ivLocation;
    this.ivPin = ivPin;
    this.lytParent = lytParent;
    this.tvDistance = tvDistance;
    this.tvLocationName = tvLocationName;
    this.tvLocationType = tvLocationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false stops the
    // inflater from attaching the view, so attaching is left to the flag below. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.row_location_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    // For example, if ivPin is absent, id holds R.id.ivPin and the exception reports that
    // resource's name.
    missingId: {
      id = R.id.btnMore;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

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

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvLocationType;
      TextView tvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationType == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new RowLocationExtraBinding((LinearLayout) rootView, btnMore, ivLocation, ivPin,
          lytParent, tvDistance, tvLocationName, tvLocationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
