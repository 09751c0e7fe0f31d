/*
 * Gives typed access to the views of the fragment_extra_service layout, whose root must be a
 * RelativeLayout. inflate creates the layout and passes its root to bind. bind checks six required
 * children by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. The public fields and getRoot are then how callers reach
 * the views.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.SelectedLocationView;

/**
 * Built only through bind, because the constructor is private, so every field refers to a view
 * that has been found.
 */
public final class FragmentExtraServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lytParent;

  /**
   * The SwipeRefreshLayout is only located here; refresh listeners and the refreshing state are
   * left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectedLocationView selectedLocation;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stores views already checked by bind, with no checks of its own.
   */
  private FragmentExtraServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout lytParent,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull SelectedLocationView selectedLocation, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fab = fab;
    this.lytParent = lytParent;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.selectedLocation = selectedLocation;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the result is detached and its root
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than the parent, which is what bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_extra_service, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The rootView parameter is cast to RelativeLayout at the end, so passing a view of another type
   * fails with a ClassCastException even when all ids are found.
   */
  @NonNull
  public static FragmentExtraServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the missing view's id.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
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

      id = R.id.selectedLocation;
      SelectedLocationView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentExtraServiceBinding((RelativeLayout) rootView, fab, lytParent,
          lytSwipeRefresh, recyclerView, selectedLocation, tvEmpty);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/tvEmpty when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
