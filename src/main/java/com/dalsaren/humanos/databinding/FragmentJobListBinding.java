/*
 * Binds fragment_job_list, rooted in a CoordinatorLayout that holds a FloatingActionButton, two
 * ImageViews, two TextViews, a NestedScrollView, a RelativeLayout and two LinearLayouts. inflate
 * feeds the new tree to bind, which resolves the nine ids in order and returns a binding only when
 * all are found. getRoot returns the CoordinatorLayout type so callers can use the root without
 * casting.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;

public final class FragmentJobListBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, and bind casts the incoming view to that type. A root of any other
   * class throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout lytAssignedJob;

  @NonNull
  public final RelativeLayout lytDaySelector;

  @NonNull
  public final LinearLayout lytJob;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private FragmentJobListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout lytAssignedJob, @NonNull RelativeLayout lytDaySelector,
      @NonNull LinearLayout lytJob, @NonNull NestedScrollView scrollView, @NonNull TextView tvDay,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fab = fab;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytAssignedJob = lytAssignedJob;
    this.lytDaySelector = lytDaySelector;
    this.lytJob = lytJob;
    this.scrollView = scrollView;
    this.tvDay = tvDay;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent by hand when attachToParent is true. In
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobListBinding bind(@NonNull View rootView) {
    int id;
    // Order is fab, ivNext, ivPrevious, lyt_assigned_job, lytDaySelector, lyt_job, scrollView,
    // tvDay, tvEmpty. A layout missing both tvDay and tvEmpty therefore reports only tvDay.
    missingId: {
      id = R.id.fab;
      // FloatingActionButton comes from the Material components library. A view of an unrelated
      // class at this id fails the assignment with ClassCastException.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lyt_assigned_job;
      LinearLayout lytAssignedJob = ViewBindings.findChildViewById(rootView, id);
      if (lytAssignedJob == null) {
        break missingId;
      }

      id = R.id.lytDaySelector;
      RelativeLayout lytDaySelector = ViewBindings.findChildViewById(rootView, id);
      if (lytDaySelector == null) {
        break missingId;
      }

      id = R.id.lyt_job;
      LinearLayout lytJob = ViewBindings.findChildViewById(rootView, id);
      if (lytJob == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All nine views were found, so the only remaining way to fail is the cast of rootView to
      // CoordinatorLayout.
      return new FragmentJobListBinding((CoordinatorLayout) rootView, fab, ivNext, ivPrevious,
          lytAssignedJob, lytDaySelector, lytJob, scrollView, tvDay, tvEmpty);
    }
    // Resolves the failing id to its name. For example, a missing tvEmpty gives a message ending
    // in "id/tvEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
