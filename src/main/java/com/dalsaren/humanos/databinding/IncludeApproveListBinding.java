/*
 * Binds the approve list layout, whose one required child is a RecyclerView. The inflate methods
 * create the layout and pass it to bind, which looks up that list by ID. bind either returns a
 * complete binding or throws a NullPointerException that names the missing ID.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeApproveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewApprove;

  private IncludeApproveListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewApprove) {
    this.rootView = rootView;
    this.recyclerViewApprove = recyclerViewApprove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeApproveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeApproveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root gets layout params from parent without being
    // added; addView below does the attaching.
    View root = inflater.inflate(R.layout.include_approve_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeApproveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewApprove;
      RecyclerView recyclerViewApprove = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApprove == null) {
        break missingId;
      }

      // Both the cast of the root to LinearLayout and the lookup must succeed; a root of another
      // type throws ClassCastException.
      return new IncludeApproveListBinding((LinearLayout) rootView, recyclerViewApprove);
    }
    // Only a failed lookup reaches this point, with id still set to recyclerViewApprove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
