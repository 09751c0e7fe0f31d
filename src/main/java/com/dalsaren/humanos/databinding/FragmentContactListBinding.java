/*
 * Binds the contact-list layout: a swipe-refresh container, a `RecyclerView`, an empty-state
 * `TextView` and a nested shimmer placeholder. `inflate` builds `R.layout.fragment_contact_list`
 * and calls `bind`. `bind` finds each view in order, and for the placeholder it finds the child
 * view first and then passes it to `ShimmerContactListBinding.bind`, which wraps that subtree. Any
 * missing id stops the binding and raises an exception naming it.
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

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding object for the placeholder subtree, not a view. Its own views are reached
   * through this field, and its root through `getRoot`.
   */
  @NonNull
  public final ShimmerContactListBinding shimmerContainer;

  @NonNull
  public final TextView tvEmpty;

  private FragmentContactListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerContactListBinding shimmerContainer, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.shimmer_container;
      // Found as a plain `View` because only its presence is checked here; the nested binding
      // fixes its type and checks its own children.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Runs before `tvEmpty` is looked up. A failure inside the nested binding throws from there,
      // naming the missing child of the placeholder rather than an id of this layout.
      ShimmerContactListBinding binding_shimmerContainer = ShimmerContactListBinding.bind(shimmerContainer);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All four parts are non-null here, and the root must be a `RelativeLayout` for the cast.
      return new FragmentContactListBinding((RelativeLayout) rootView, lytSwipeRefresh, recyclerView,
          binding_shimmerContainer, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
