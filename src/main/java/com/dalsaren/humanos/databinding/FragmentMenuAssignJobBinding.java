/*
 * Wraps the fragment_menu_assign_job layout, whose CoordinatorLayout root is its only bound view,
 * so the holder exposes nothing but getRoot. The inflate overloads inflate the layout without
 * attaching, optionally add it to parent, then hand it to bind, which does no child lookups and
 * only checks for null and casts.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsaren.humanos.R;

public final class FragmentMenuAssignJobBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentMenuAssignJobBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuAssignJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuAssignJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_assign_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuAssignJobBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; any non-null root that is not a
    // CoordinatorLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMenuAssignJobBinding((CoordinatorLayout) rootView);
  }
}
