/*
 * Binds the include_identify_location layout: two image views, a RelativeLayout container and two
 * text views found beneath a LinearLayout root. bind checks them in declaration order, and the
 * first absent id stops binding with a NullPointerException, so a binding exists only when all
 * five views were found.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeIdentifyLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapPin;

  @NonNull
  public final ImageView ivScanningLocation;

  /**
   * This field's declared type is RelativeLayout, so the view carrying this id in the layout must
   * be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout lytIdentifyLocation;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvNearestLocationName;

  /**
   * Private; the only caller is bind, after every argument has passed its null check.
   */
  private IncludeIdentifyLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMapPin, @NonNull ImageView ivScanningLocation,
      @NonNull RelativeLayout lytIdentifyLocation, @NonNull TextView tvLocationType,
      @NonNull TextView tvNearestLocationName) {
    this.rootView = rootView;
    this.ivMapPin = ivMapPin;
    this.ivScanningLocation = ivScanningLocation;
    this.lytIdentifyLocation = lytIdentifyLocation;
    this.tvLocationType = tvLocationType;
    this.tvNearestLocationName = tvNearestLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIdentifyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not yield LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIdentifyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_identify_location, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIdentifyLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById returns a type inferred from the variable, so a view with this id but
      // another class throws ClassCastException at this assignment, not a missing-view error.
      ImageView ivMapPin = ViewBindings.findChildViewById(rootView, R.id.ivMapPin);
      if (ivMapPin == null) {
        id = R.id.ivMapPin;
        break missingId;
      }

      // Checked only after ivMapPin is found; a layout lacking both reports ivMapPin alone.
      ImageView ivScanningLocation = ViewBindings.findChildViewById(rootView, R.id.ivScanningLocation);
      if (ivScanningLocation == null) {
        id = R.id.ivScanningLocation;
        break missingId;
      }

      // The RelativeLayout inferred for this lookup must match the declared field type; changing
      // the view class in the layout requires changing it here and in the constructor together.
      RelativeLayout lytIdentifyLocation = ViewBindings.findChildViewById(rootView, R.id.lytIdentifyLocation);
      if (lytIdentifyLocation == null) {
        id = R.id.lytIdentifyLocation;
        break missingId;
      }

      TextView tvLocationType = ViewBindings.findChildViewById(rootView, R.id.tvLocationType);
      if (tvLocationType == null) {
        id = R.id.tvLocationType;
        break missingId;
      }

      TextView tvNearestLocationName = ViewBindings.findChildViewById(rootView, R.id.tvNearestLocationName);
      if (tvNearestLocationName == null) {
        id = R.id.tvNearestLocationName;
        break missingId;
      }

      // The root cast comes last, after all five lookups succeed, so a root of the wrong class is
      // reported only once every child is present.
      return new IncludeIdentifyLocationBinding((LinearLayout) rootView, ivMapPin,
          ivScanningLocation, lytIdentifyLocation, tvLocationType, tvNearestLocationName);
    }
    // The message carries the full resource name of the first absent view, for example
    // "com.dalsaren.humanos:id/ivMapPin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
