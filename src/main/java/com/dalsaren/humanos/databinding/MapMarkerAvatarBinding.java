/*
 * Gives typed access to two image views and their FrameLayout container, which is the layout root
 * itself. The container needs no lookup and so cannot be reported missing. Only the two image
 * views can make bind throw.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class MapMarkerAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot always return one FrameLayout.
   */
  @NonNull
  public final FrameLayout clyParent;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivMarkerAvatar;

  /**
   * Private; bind is the only caller and supplies rootView for both the first and second
   * arguments.
   */
  private MapMarkerAvatarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clyParent,
      @NonNull ImageView ivMarker, @NonNull ImageView ivMarkerAvatar) {
    this.rootView = rootView;
    this.clyParent = clyParent;
    this.ivMarker = ivMarker;
    this.ivMarkerAvatar = ivMarkerAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.map_marker_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerAvatarBinding bind(@NonNull View rootView) {
    // The root view itself is the clyParent container.
    FrameLayout clyParent = (FrameLayout) rootView;

    int id;
    // ivMarker is looked up before ivMarkerAvatar. If both are absent, id is R.id.ivMarker at the
    // break, so only that one is reported.
    missingId: {
      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.ivMarkerAvatar;
      ImageView ivMarkerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerAvatar == null) {
        break missingId;
      }

      // The root cast already happened above, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup.
      return new MapMarkerAvatarBinding((FrameLayout) rootView, clyParent, ivMarker, ivMarkerAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
