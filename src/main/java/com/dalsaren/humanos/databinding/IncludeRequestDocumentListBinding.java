/*
 * Gives typed access to the nine child views of a layout whose root is a LinearLayout: two image
 * views, a relative layout, a swipe refresh layout, a recycler view, two tab layouts and two text
 * views. Both inflate overloads end in bind. bind looks up every child by id and builds an
 * instance only when all are found, so a returned binding never holds a null field. Callers then
 * read the public final fields and getRoot, none of which change after construction.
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

public final class IncludeRequestDocumentListBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. It is the same object that bind received, cast to
   * LinearLayout.
   */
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
  public final TabLayout tabLayoutType;

  @NonNull
  public final TabLayout tabStatus;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  /**
   * Private, so bind is the only path to an instance, and its null checks guarantee every argument
   * here is non-null.
   */
  private IncludeRequestDocumentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull RelativeLayout lytMonthSelector, @NonNull SwipeRefreshLayout lytSwipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayoutType,
      @NonNull TabLayout tabStatus, @NonNull TextView tvEmpty, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytMonthSelector = lytMonthSelector;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.tabLayoutType = tabLayoutType;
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
  public static IncludeRequestDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRequestDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies the root's
    // layout params, and LayoutInflater would otherwise return the parent rather than the inflated
    // view that bind needs.
    View root = inflater.inflate(R.layout.include_request_document_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRequestDocumentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id is stored before each lookup, so a break leaves id naming the view that was not
    // found. For example, if ivPrevious is absent, the block exits right after that lookup with id
    // = R.id.ivPrevious, and the seven later views are never checked.
    missingId: {
      id = R.id.ivNext;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // and returns null when nothing matches.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayoutType;
      TabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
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

      // Only after all nine children are found is the root cast. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new IncludeRequestDocumentListBinding((LinearLayout) rootView, ivNext, ivPrevious,
          lytMonthSelector, lytSwipeRefresh, recyclerView, tabLayoutType, tabStatus, tvEmpty,
          tvMonth);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
