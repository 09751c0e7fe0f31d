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

public final class IncludeCheckerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChecker;

  private IncludeCheckerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewChecker) {
    this.rootView = rootView;
    this.recyclerViewChecker = recyclerViewChecker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCheckerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCheckerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_checker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCheckerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewChecker;
      RecyclerView recyclerViewChecker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChecker == null) {
        break missingId;
      }

      return new IncludeCheckerListBinding((LinearLayout) rootView, recyclerViewChecker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
