/*
 * Binds the views of the fragment_approve_request_overtime_list layout, whose root is a
 * FrameLayout and whose children include a SwipeRefreshLayout, a TabLayout, a RecyclerView, two
 * TextViews, two ImageViews and a FloatingActionButton. Both inflate overloads produce a root view
 * and pass it to bind, which finds each child by id, casts the root and builds the binding through
 * the private constructor. If any child is absent, bind throws instead of returning, so callers
 * never see a null field.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class FragmentApproveRequestOvertimeListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, so callers need no cast; no public field refers to
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final TabLayout lytTabReqAttendStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  private FragmentApproveRequestOvertimeListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull TabLayout lytTabReqAttendStatus,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.fab = fab;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.lytTabReqAttendStatus = lytTabReqAttendStatus;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApproveRequestOvertimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller must add it
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApproveRequestOvertimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards makes the inflater return the
    // layout root rather than the parent, which is what bind needs. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_approve_request_overtime_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApproveRequestOvertimeListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id names the absent view. A present view of
      // another type fails differently, with ClassCastException at the assignment.
      id = R.id.fab;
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

      id = R.id.lytSwipeRefresh;
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lytTabReqAttendStatus;
      TabLayout lytTabReqAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (lytTabReqAttendStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout root is a FrameLayout; otherwise
      // ClassCastException is thrown here, after all lookups have passed.
      return new FragmentApproveRequestOvertimeListBinding((FrameLayout) rootView, fab, ivNext,
          ivPrevious, lytSwipeRefresh, lytTabReqAttendStatus, recyclerView, tvEmpty, tvMonth);
    }
    // Gives the full resource name for the message, for example "com.dalsaren.humanos:id/tvEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    // A root lacking any of these ids ends here rather than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
