/*
 * Binds the include_location_distance layout, a LinearLayout root holding a CheckBox, three
 * EditTexts, six nested LinearLayouts and two TextViews, each exposed as a final field. inflate
 * builds the view tree and passes its root to bind, and an existing view can also be passed to
 * bind directly. bind looks up the twelve children by id in a fixed order and only then calls the
 * private constructor, so every field of a returned object refers to a real view.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeLocationDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkRoundTrip;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final EditText etStartFrom;

  @NonNull
  public final EditText etToEnd;

  @NonNull
  public final LinearLayout lytAutoLocationStartFrom;

  @NonNull
  public final LinearLayout lytAutoLocationToEnd;

  @NonNull
  public final LinearLayout lytDistance;

  @NonNull
  public final LinearLayout lytRoundTrip;

  @NonNull
  public final LinearLayout lytStartFrom;

  @NonNull
  public final LinearLayout lytToEnd;

  @NonNull
  public final TextView tvAutoLocationEnd;

  @NonNull
  public final TextView tvAutoLocationStart;

  private IncludeLocationDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkRoundTrip, @NonNull EditText etDistance, @NonNull EditText etStartFrom,
      @NonNull EditText etToEnd, @NonNull LinearLayout lytAutoLocationStartFrom,
      @NonNull LinearLayout lytAutoLocationToEnd, @NonNull LinearLayout lytDistance,
      @NonNull LinearLayout lytRoundTrip, @NonNull LinearLayout lytStartFrom,
      @NonNull LinearLayout lytToEnd, @NonNull TextView tvAutoLocationEnd,
      @NonNull TextView tvAutoLocationStart) {
    this.rootView = rootView;
    this.chkRoundTrip = chkRoundTrip;
    this.etDistance = etDistance;
    this.etStartFrom = etStartFrom;
    this.etToEnd = etToEnd;
    this.lytAutoLocationStartFrom = lytAutoLocationStartFrom;
    this.lytAutoLocationToEnd = lytAutoLocationToEnd;
    this.lytDistance = lytDistance;
    this.lytRoundTrip = lytRoundTrip;
    this.lytStartFrom = lytStartFrom;
    this.lytToEnd = lytToEnd;
    this.tvAutoLocationEnd = tvAutoLocationEnd;
    this.tvAutoLocationStart = tvAutoLocationStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLocationDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller must add the
    // returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLocationDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout's own root rather than parent;
    // when a parent is given, it only sets the root's layout params.
    View root = inflater.inflate(R.layout.include_location_distance, parent, false);
    // Attaching after inflating keeps the returned view the same in both cases; attachToParent
    // true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLocationDistanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup searches the views below rootView, not rootView itself, in the constructor's
    // parameter order; id always holds the id most recently tried, so the exit path reports
    // exactly the one that failed.
    missingId: {
      id = R.id.chkRoundTrip;
      CheckBox chkRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (chkRoundTrip == null) {
        break missingId;
      }

      id = R.id.etDistance;
      EditText etDistance = ViewBindings.findChildViewById(rootView, id);
      if (etDistance == null) {
        break missingId;
      }

      id = R.id.etStartFrom;
      EditText etStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (etStartFrom == null) {
        break missingId;
      }

      id = R.id.etToEnd;
      EditText etToEnd = ViewBindings.findChildViewById(rootView, id);
      if (etToEnd == null) {
        break missingId;
      }

      // Example: if the four views before it were found but lyt_auto_location_start_from is
      // absent, the block exits here with id set to it, the message ends in
      // ":id/lyt_auto_location_start_from", and later ids are never looked up.
      id = R.id.lyt_auto_location_start_from;
      LinearLayout lytAutoLocationStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (lytAutoLocationStartFrom == null) {
        break missingId;
      }

      id = R.id.lyt_auto_location_to_end;
      LinearLayout lytAutoLocationToEnd = ViewBindings.findChildViewById(rootView, id);
      if (lytAutoLocationToEnd == null) {
        break missingId;
      }

      id = R.id.lyt_distance;
      LinearLayout lytDistance = ViewBindings.findChildViewById(rootView, id);
      if (lytDistance == null) {
        break missingId;
      }

      id = R.id.lyt_round_trip;
      LinearLayout lytRoundTrip = ViewBindings.findChildViewById(rootView, id);
      if (lytRoundTrip == null) {
        break missingId;
      }

      id = R.id.lyt_start_from;
      LinearLayout lytStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (lytStartFrom == null) {
        break missingId;
      }

      id = R.id.lyt_to_end;
      LinearLayout lytToEnd = ViewBindings.findChildViewById(rootView, id);
      if (lytToEnd == null) {
        break missingId;
      }

      id = R.id.tvAutoLocationEnd;
      TextView tvAutoLocationEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLocationEnd == null) {
        break missingId;
      }

      id = R.id.tvAutoLocationStart;
      TextView tvAutoLocationStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLocationStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which can only
      // happen after every child was found.
      return new IncludeLocationDistanceBinding((LinearLayout) rootView, chkRoundTrip, etDistance,
          etStartFrom, etToEnd, lytAutoLocationStartFrom, lytAutoLocationToEnd, lytDistance,
          lytRoundTrip, lytStartFrom, lytToEnd, tvAutoLocationEnd, tvAutoLocationStart);
    }
    // getResourceName gives the "package:id/name" form, so the NullPointerException message names
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
