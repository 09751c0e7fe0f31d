/*
 * Binds the fragment_notification_list layout, a RelativeLayout root with a SwipeRefreshLayout, a
 * TabLayout, a RecyclerView and a TextView, to typed public fields. Inflation through either
 * inflate overload funnels into bind. bind resolves the four children by ID in a fixed order and
 * stops at the first absent one, so a holder that is returned always has all four fields non-null.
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

import com.google.android.material.tabs.TabLayout;
import com.dalsaren.humanos.R;

public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lytSwipeRefresh;

  @NonNull
  public final TabLayout lytTabNotificationType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout lytSwipeRefresh, @NonNull TabLayout lytTabNotificationType,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lytSwipeRefresh = lytSwipeRefresh;
    this.lytTabNotificationType = lytTabNotificationType;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, and the
    // code after the block turns that ID into a name. For example, if the TabLayout is absent, id
    // is R.id.lytTabNotificationType and the lookups for recyclerView and tvEmpty never run.
    missingId: {
      id = R.id.lytSwipeRefresh;
      SwipeRefreshLayout lytSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lytSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.lytTabNotificationType;
      TabLayout lytTabNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (lytTabNotificationType == null) {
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

      return new FragmentNotificationListBinding((RelativeLayout) rootView, lytSwipeRefresh,
          lytTabNotificationType, recyclerView, tvEmpty);
    }
    // getResourceName yields the full package:type/entry name of the ID, so the message names the
    // missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
