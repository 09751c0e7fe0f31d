/*
 * Binds the include_job_list layout: a LinearLayout root that holds a RecyclerView and a section
 * title TextView. inflate builds the tree and forwards it to bind, which finds both children by
 * id, recyclerViewJob first, and throws NullPointerException naming the first one it cannot find.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeJobListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes the list view; no adapter or layout manager is set here, so the
   * caller configures the RecyclerView before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerViewJob;

  @NonNull
  public final TextView tvTitleSectionJobs;

  private IncludeJobListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewJob, @NonNull TextView tvTitleSectionJobs) {
    this.rootView = rootView;
    this.recyclerViewJob = recyclerViewJob;
    this.tvTitleSectionJobs = tvTitleSectionJobs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams for that parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.include_job_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJobListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Searched before the title, so a layout missing both reports recyclerViewJob.
      RecyclerView recyclerViewJob = ViewBindings.findChildViewById(rootView, R.id.recyclerViewJob);
      if (recyclerViewJob == null) {
        id = R.id.recyclerViewJob;
        break missingId;
      }

      TextView tvTitleSectionJobs = ViewBindings.findChildViewById(rootView, R.id.tvTitleSectionJobs);
      if (tvTitleSectionJobs == null) {
        // Setting id only on this failing path is enough: any route that skips the return below
        // has assigned id first.
        id = R.id.tvTitleSectionJobs;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view NullPointerException.
      return new IncludeJobListBinding((LinearLayout) rootView, recyclerViewJob, tvTitleSectionJobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
