/*
 * Binds the assign job list layout, which has one required RecyclerView child. Both inflate
 * methods funnel into bind, which finds that list by ID under the given root. If the list is
 * absent, bind throws a NullPointerException naming the ID; otherwise it wraps the root and the
 * list.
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

public final class IncludeAssignJobListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAssignJob;

  private IncludeAssignJobListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewAssignJob) {
    this.rootView = rootView;
    this.recyclerViewAssignJob = recyclerViewAssignJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAssignJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAssignJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_assign_job_list, parent, false);
    // The caller must supply a non-null parent whenever this is true, since addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAssignJobListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewAssignJob;
      RecyclerView recyclerViewAssignJob = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAssignJob == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException after the list was
      // already found.
      return new IncludeAssignJobListBinding((LinearLayout) rootView, recyclerViewAssignJob);
    }
    // id still holds recyclerViewAssignJob here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
