/*
 * Binds the include_my_list layout, a LinearLayout root holding two ImageViews, a RelativeLayout,
 * a SwipeRefreshLayout, a RecyclerView, a TabLayout and two TextViews. inflate builds the tree and
 * calls bind. Only bind creates instances, and only after it has found all eight views by id. The
 * fields are final, so a binding keeps the views it found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class IncludeMyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final RelativeLayout lytMonthSelector;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabStatus;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, so bind's checks are the only way in and no field is ever null.
   */
  private IncludeMyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull RelativeLayout lytMonthSelector,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabStatus, @NonNull TextView tvEmpty, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytMonthSelector = lytMonthSelector;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.tabStatus = tabStatus;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not parent; a given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_my_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMyListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before searching, so on a null result the break leaves id naming the
    // missing view; only the first missing view is reported, and later ones are not looked up.
    missingId: {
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

      id = R.id.lytMonthSelector;
      RelativeLayout lytMonthSelector = ViewBindings.findChildViewById(rootView, id);
      if (lytMonthSelector == null) {
        break missingId;
      }

      id = R.id.lytSwipeRefresh;
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      // Example: if lytSwipeRefresh is found but recyclerView is not, the block exits here and the
      // message ends in ":id/recyclerView"; the search covers only views below rootView, never the
      // root itself.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabStatus;
      TabLayout tabStatus = ViewBindings.findChildViewById(rootView, id);
      if (tabStatus == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IncludeMyListBinding((LinearLayout) rootView, ivNext, ivPrevious, lytMonthSelector,
          lytSwipeRefresh, recyclerView, tabStatus, tvEmpty, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
