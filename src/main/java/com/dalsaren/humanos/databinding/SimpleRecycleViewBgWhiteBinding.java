/*
 * Holds typed references to the views of the simple_recycle_view_bg_white layout: a RelativeLayout
 * root with a SwipeRefreshLayout, a RecyclerView and a TextView. The field set and lookup sequence
 * match SimpleRecycleViewBinding; only the inflated layout resource differs. Both inflate
 * overloads end in bind, which checks the three children in order. bind throws for the first one
 * that is absent.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class SimpleRecycleViewBgWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private SimpleRecycleViewBgWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRecycleViewBgWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root is not attached and its layout_* attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRecycleViewBgWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.simple_recycle_view_bg_white, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRecycleViewBgWhiteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lytSwipeRefresh;
      // Children are searched in the order swipe refresh, recycler, empty text, and the first null
      // one decides the id put into the exception.
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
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

      // An unchecked cast: a root that is not a RelativeLayout throws ClassCastException even
      // after all three children were found.
      return new SimpleRecycleViewBgWhiteBinding((RelativeLayout) rootView, lytSwipeRefresh,
          recyclerView, tvEmpty);
    }
    // id is left at the failed lookup; getResourceName throws Resources.NotFoundException if the
    // resources do not contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
