/*
 * Inflates or wraps the include_leave_list layout and exposes its single RecyclerView. Both
 * inflate overloads end in bind, which looks the view up by id and throws a NullPointerException
 * naming the id when it is absent.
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

public final class IncludeLeaveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLeave;

  /**
   * Only bind calls this, and only after the lookup has succeeded, so recyclerViewLeave is
   * non-null.
   */
  private IncludeLeaveListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewLeave) {
    this.rootView = rootView;
    this.recyclerViewLeave = recyclerViewLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_leave_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeaveListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.recyclerViewLeave;
      RecyclerView recyclerViewLeave = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeave == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after the lookup. A root of another type
      // therefore fails with ClassCastException only once the RecyclerView has been found, and a
      // missing RecyclerView is reported first.
      return new IncludeLeaveListBinding((LinearLayout) rootView, recyclerViewLeave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
