/*
 * Binds the include_menu_assign_job layout, a LinearLayout root with three CardViews and three
 * TextViews, each stored in a final field. inflate creates the tree and hands its root to bind.
 * bind finds all six views by id before it calls the private constructor, so a returned object has
 * no null fields, and a view missing from the layout makes bind throw instead.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeMenuAssignJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAssignJob;

  @NonNull
  public final CardView cvJob;

  @NonNull
  public final CardView cvRequestJob;

  @NonNull
  public final TextView tvTotalAssignJob;

  @NonNull
  public final TextView tvTotalJob;

  @NonNull
  public final TextView tvTotalRequestJob;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private IncludeMenuAssignJobBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAssignJob,
      @NonNull CardView cvJob, @NonNull CardView cvRequestJob, @NonNull TextView tvTotalAssignJob,
      @NonNull TextView tvTotalJob, @NonNull TextView tvTotalRequestJob) {
    this.rootView = rootView;
    this.cvAssignJob = cvAssignJob;
    this.cvJob = cvJob;
    this.cvRequestJob = cvRequestJob;
    this.tvTotalAssignJob = tvTotalAssignJob;
    this.tvTotalJob = tvTotalJob;
    this.tvTotalRequestJob = tvTotalRequestJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMenuAssignJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMenuAssignJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root even when a parent is given;
    // that parent only sets layout params, and attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.include_menu_assign_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMenuAssignJobBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups search below rootView in field order; at the first null, id holds that view's id and
    // control jumps past the block.
    missingId: {
      id = R.id.cvAssignJob;
      CardView cvAssignJob = ViewBindings.findChildViewById(rootView, id);
      if (cvAssignJob == null) {
        break missingId;
      }

      id = R.id.cvJob;
      CardView cvJob = ViewBindings.findChildViewById(rootView, id);
      if (cvJob == null) {
        break missingId;
      }

      id = R.id.cvRequestJob;
      CardView cvRequestJob = ViewBindings.findChildViewById(rootView, id);
      if (cvRequestJob == null) {
        break missingId;
      }

      id = R.id.tvTotalAssignJob;
      TextView tvTotalAssignJob = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssignJob == null) {
        break missingId;
      }

      id = R.id.tvTotalJob;
      TextView tvTotalJob = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalJob == null) {
        break missingId;
      }

      id = R.id.tvTotalRequestJob;
      TextView tvTotalRequestJob = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRequestJob == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new IncludeMenuAssignJobBinding((LinearLayout) rootView, cvAssignJob, cvJob,
          cvRequestJob, tvTotalAssignJob, tvTotalJob, tvTotalRequestJob);
    }
    // Example: with cvRequestJob absent, the two card lookups before it succeed, id is
    // R.id.cvRequestJob, and the message ends in ":id/cvRequestJob".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
