/*
 * Binds the fragment_work_schedule layout, rooted at a RelativeLayout, to nine public views: two
 * image views, a swipe-refresh container, a nested scroll view, three LinearLayout rows and two
 * text views. Every entry point ends in bind, which looks up each child by id in declaration order
 * and constructs the binding only after all nine are found. The first absent id stops the
 * remaining lookups and is named in a thrown NullPointerException, so callers never receive a
 * partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentWorkScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout lytCalenderHeader;

  /**
   * Bound like the other views; this class sets no refresh listener or state on it.
   */
  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final LinearLayout lytWorkScheduleTime;

  @NonNull
  public final LinearLayout lytWorkTimeNormal;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDateToday;

  /**
   * Private; only bind calls it, after nine non-null checks.
   */
  private FragmentWorkScheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout lytCalenderHeader,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull LinearLayout lytWorkScheduleTime,
      @NonNull LinearLayout lytWorkTimeNormal, @NonNull NestedScrollView scroll,
      @NonNull TextView textView2, @NonNull TextView tvDateToday) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.lytCalenderHeader = lytCalenderHeader;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.lytWorkScheduleTime = lytWorkScheduleTime;
    this.lytWorkTimeNormal = lytWorkTimeNormal;
    this.scroll = scroll;
    this.textView2 = textView2;
    this.tvDateToday = tvDateToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_work_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups start with ivNext. When several ids are missing, the exception names the earliest
    // one in this order.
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

      id = R.id.lyt_calender_header;
      LinearLayout lytCalenderHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytCalenderHeader == null) {
        break missingId;
      }

      id = R.id.lytSwipeRefresh;
      // The typed lookup casts to SwipeRefreshLayout, so a view of another class under this id
      // throws ClassCastException rather than reaching the null check.
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lyt_work_schedule_time;
      LinearLayout lytWorkScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (lytWorkScheduleTime == null) {
        break missingId;
      }

      id = R.id.lyt_work__time_normal;
      LinearLayout lytWorkTimeNormal = ViewBindings.findChildViewById(rootView, id);
      if (lytWorkTimeNormal == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDateToday;
      TextView tvDateToday = ViewBindings.findChildViewById(rootView, id);
      if (tvDateToday == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, after all lookups. A wrong root type
      // therefore surfaces only once every child was found.
      return new FragmentWorkScheduleBinding((RelativeLayout) rootView, ivNext, ivPrevious,
          lytCalenderHeader, lytSwipeRefresh, lytWorkScheduleTime, lytWorkTimeNormal, scroll,
          textView2, tvDateToday);
    }
    // id is the one whose lookup returned null. For example, it is R.id.textView2 when the first
    // seven lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
