/*
 * Binds the clock zone layout: a collapse icon, a plain indicator view, four frame or linear
 * containers and seven text labels for the clock, the date and the distance. Both inflate methods
 * create the layout and hand the root to bind. bind finds fourteen child views by ID in a fixed
 * order and passes them to the private constructor, which stores them in public final fields. The
 * first view not found stops binding with a NullPointerException whose message names that ID.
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

public final class IncludeClockZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCollapse;

  /**
   * Typed as a plain View, so the lookup accepts any kind of view carrying this ID.
   */
  @NonNull
  public final View lineIndicator;

  @NonNull
  public final FrameLayout lytClockTime;

  @NonNull
  public final FrameLayout lytClockZone;

  @NonNull
  public final LinearLayout lytFullDateTime;

  @NonNull
  public final FrameLayout lytMapView;

  @NonNull
  public final LinearLayout lytTime;

  @NonNull
  public final TextView tvClockColon;

  @NonNull
  public final TextView tvClockHour;

  @NonNull
  public final TextView tvClockMin;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFullDate;

  @NonNull
  public final TextView tvSplitDate;

  /**
   * Private so that only bind creates instances, after all fourteen children are confirmed
   * non-null; fields are set once and never reassigned.
   */
  private IncludeClockZoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCollapse,
      @NonNull View lineIndicator, @NonNull FrameLayout lytClockTime,
      @NonNull FrameLayout lytClockZone, @NonNull LinearLayout lytFullDateTime,
      @NonNull FrameLayout lytMapView, @NonNull LinearLayout lytTime, @NonNull TextView tvClockColon,
      @NonNull TextView tvClockHour, @NonNull TextView tvClockMin, @NonNull TextView tvDayName,
      @NonNull TextView tvDistance, @NonNull TextView tvFullDate, @NonNull TextView tvSplitDate) {
    this.rootView = rootView;
    this.imvCollapse = imvCollapse;
    this.lineIndicator = lineIndicator;
    this.lytClockTime = lytClockTime;
    this.lytClockZone = lytClockZone;
    this.lytFullDateTime = lytFullDateTime;
    this.lytMapView = lytMapView;
    this.lytTime = lytTime;
    this.tvClockColon = tvClockColon;
    this.tvClockHour = tvClockHour;
    this.tvClockMin = tvClockMin;
    this.tvDayName = tvDayName;
    this.tvDistance = tvDistance;
    this.tvFullDate = tvFullDate;
    this.tvSplitDate = tvSplitDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClockZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller decides where to attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClockZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only to derive layout params; the root is
    // added to parent solely by the addView call below.
    View root = inflater.inflate(R.layout.include_clock_zone, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClockZoneBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID is stored in id, so a break from this labeled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.imvCollapse;
      ImageView imvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imvCollapse == null) {
        break missingId;
      }

      id = R.id.lineIndicator;
      // Order matters for reporting: with imvCollapse present but lineIndicator missing, the error
      // names lineIndicator and the twelve later lookups never run.
      View lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      // Some IDs here use underscores while others, such as lytClockZone, are camelCase; fields
      // use camelCase either way, so renaming an ID in the layout changes the field this lookup
      // fills.
      id = R.id.lyt_clockTime;
      FrameLayout lytClockTime = ViewBindings.findChildViewById(rootView, id);
      if (lytClockTime == null) {
        break missingId;
      }

      id = R.id.lytClockZone;
      FrameLayout lytClockZone = ViewBindings.findChildViewById(rootView, id);
      if (lytClockZone == null) {
        break missingId;
      }

      id = R.id.lyt_fullDateTime;
      LinearLayout lytFullDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lytFullDateTime == null) {
        break missingId;
      }

      id = R.id.lyt_mapView;
      FrameLayout lytMapView = ViewBindings.findChildViewById(rootView, id);
      if (lytMapView == null) {
        break missingId;
      }

      id = R.id.lyt_time;
      LinearLayout lytTime = ViewBindings.findChildViewById(rootView, id);
      if (lytTime == null) {
        break missingId;
      }

      id = R.id.tvClockColon;
      TextView tvClockColon = ViewBindings.findChildViewById(rootView, id);
      if (tvClockColon == null) {
        break missingId;
      }

      id = R.id.tvClockHour;
      TextView tvClockHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClockHour == null) {
        break missingId;
      }

      id = R.id.tvClockMin;
      TextView tvClockMin = ViewBindings.findChildViewById(rootView, id);
      if (tvClockMin == null) {
        break missingId;
      }

      id = R.id.tvDayName;
      TextView tvDayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDayName == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFullDate;
      TextView tvFullDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDate == null) {
        break missingId;
      }

      id = R.id.tvSplitDate;
      TextView tvSplitDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitDate == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after every child was found.
      return new IncludeClockZoneBinding((LinearLayout) rootView, imvCollapse, lineIndicator,
          lytClockTime, lytClockZone, lytFullDateTime, lytMapView, lytTime, tvClockColon,
          tvClockHour, tvClockMin, tvDayName, tvDistance, tvFullDate, tvSplitDate);
    }
    // Only a break reaches here; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
