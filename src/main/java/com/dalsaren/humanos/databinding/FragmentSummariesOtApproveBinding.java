/*
 * Holds typed references to the views of the fragment_summaries_ot_approve layout, whose root is a
 * FrameLayout. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * child view by id and stops at the first one that is missing, throwing with its resource name;
 * otherwise it passes every view to the private constructor. All fields are final, so a binding
 * refers to one view tree for its whole life.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Built only through bind; the root is kept only in the private rootView field and is reached
 * through getRoot.
 */
public final class FragmentSummariesOtApproveBinding implements ViewBinding {
  /**
   * Top-level view of the tree; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnApproveAll;

  @NonNull
  public final Button btnRejectAll;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytDate;

  @NonNull
  public final LinearLayout lytOtList;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytRequestOtEvening;

  @NonNull
  public final LinearLayout lytRequestOtItems;

  @NonNull
  public final LinearLayout lytRequestOtLunch;

  @NonNull
  public final LinearLayout lytSummaryList;

  /**
   * These androidx widget types are enforced by the casts in bind, so the layout must use these
   * classes or subclasses of them, or binding throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RelativeLayout tabMonth;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNotFoundItems;

  @NonNull
  public final TextView tvSumLunchOtHour;

  @NonNull
  public final TextView tvTotalHour;

  @NonNull
  public final TextView tvTotalItems;

  /**
   * Receives views that bind has already checked for null, and only copies references.
   */
  private FragmentSummariesOtApproveBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnApproveAll, @NonNull Button btnRejectAll, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout lytApprovalButton, @NonNull LinearLayout lytDate,
      @NonNull LinearLayout lytOtList, @NonNull LinearLayout lytParent,
      @NonNull LinearLayout lytRequestOtEvening, @NonNull LinearLayout lytRequestOtItems,
      @NonNull LinearLayout lytRequestOtLunch, @NonNull LinearLayout lytSummaryList,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scroll, @NonNull RelativeLayout tabMonth, @NonNull TextView textView,
      @NonNull TextView tvDate, @NonNull TextView tvNotFoundItems,
      @NonNull TextView tvSumLunchOtHour, @NonNull TextView tvTotalHour,
      @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.btnApproveAll = btnApproveAll;
    this.btnRejectAll = btnRejectAll;
    this.ivArrowDown = ivArrowDown;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytApprovalButton = lytApprovalButton;
    this.lytDate = lytDate;
    this.lytOtList = lytOtList;
    this.lytParent = lytParent;
    this.lytRequestOtEvening = lytRequestOtEvening;
    this.lytRequestOtItems = lytRequestOtItems;
    this.lytRequestOtLunch = lytRequestOtLunch;
    this.lytSummaryList = lytSummaryList;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.tabMonth = tabMonth;
    this.textView = textView;
    this.tvDate = tvDate;
    this.tvNotFoundItems = tvNotFoundItems;
    this.tvSumLunchOtHour = tvSumLunchOtHour;
    this.tvTotalHour = tvTotalHour;
    this.tvTotalItems = tvTotalItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrowed to FrameLayout from the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentSummariesOtApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummariesOtApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the layout root rather than the parent; the
    // parent only supplies the matching layout params, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_summaries_ot_approve, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummariesOtApproveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // id lives outside the label so the value from the failing lookup can still be read after the
    // break.
    missingId: {
      // The lookup order decides which id is reported: if both ivNext and tvDate are missing, the
      // break happens at ivNext, and only that id reaches the message.
      id = R.id.btnApproveAll;
      Button btnApproveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveAll == null) {
        break missingId;
      }

      id = R.id.btnRejectAll;
      Button btnRejectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectAll == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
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

      id = R.id.lyt_approval_button;
      LinearLayout lytApprovalButton = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalButton == null) {
        break missingId;
      }

      id = R.id.lyt_date;
      LinearLayout lytDate = ViewBindings.findChildViewById(rootView, id);
      if (lytDate == null) {
        break missingId;
      }

      id = R.id.lyt_ot_list;
      LinearLayout lytOtList = ViewBindings.findChildViewById(rootView, id);
      if (lytOtList == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_request_ot_evening;
      LinearLayout lytRequestOtEvening = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestOtEvening == null) {
        break missingId;
      }

      id = R.id.lyt_request_ot_items;
      LinearLayout lytRequestOtItems = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestOtItems == null) {
        break missingId;
      }

      id = R.id.lyt_request_ot_lunch;
      LinearLayout lytRequestOtLunch = ViewBindings.findChildViewById(rootView, id);
      if (lytRequestOtLunch == null) {
        break missingId;
      }

      id = R.id.lyt_summary_list;
      LinearLayout lytSummaryList = ViewBindings.findChildViewById(rootView, id);
      if (lytSummaryList == null) {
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

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tabMonth;
      RelativeLayout tabMonth = ViewBindings.findChildViewById(rootView, id);
      if (tabMonth == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNotFoundItems;
      TextView tvNotFoundItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundItems == null) {
        break missingId;
      }

      // This id uses underscores where its neighbours use camel case; the field is still
      // tvSumLunchOtHour.
      id = R.id.tv_sum_lunch_ot_hour;
      TextView tvSumLunchOtHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSumLunchOtHour == null) {
        break missingId;
      }

      id = R.id.tvTotalHour;
      TextView tvTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHour == null) {
        break missingId;
      }

      // This is the final lookup; past it, every required child view is non-null.
      id = R.id.tvTotalItems;
      TextView tvTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItems == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a FrameLayout passes
      // every null check and then throws ClassCastException at this point.
      return new FragmentSummariesOtApproveBinding((FrameLayout) rootView, btnApproveAll,
          btnRejectAll, ivArrowDown, ivNext, ivPrevious, lytApprovalButton, lytDate, lytOtList,
          lytParent, lytRequestOtEvening, lytRequestOtItems, lytRequestOtLunch, lytSummaryList,
          lytSwipeRefresh, recyclerView, scroll, tabMonth, textView, tvDate, tvNotFoundItems,
          tvSumLunchOtHour, tvTotalHour, tvTotalItems);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
