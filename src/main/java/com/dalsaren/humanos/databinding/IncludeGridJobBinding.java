/*
 * Binds the include_grid_job layout, whose LinearLayout root holds a single required TextView
 * exposed as tvMenuJob. inflate creates the tree and hands it to bind, which either returns a
 * binding or throws NullPointerException naming the missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class IncludeGridJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuJob;

  private IncludeGridJobBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMenuJob) {
    this.rootView = rootView;
    this.tvMenuJob = tvMenuJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGridJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGridJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams; attaching is done afterwards by addView, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.include_grid_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGridJobBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      TextView tvMenuJob = ViewBindings.findChildViewById(rootView, R.id.tvMenuJob);
      if (tvMenuJob == null) {
        // id is assigned only on the failing path; the labeled block otherwise ends in a return,
        // so every route reaching getResourceName has set id.
        id = R.id.tvMenuJob;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child lookup
      // has already succeeded.
      return new IncludeGridJobBinding((LinearLayout) rootView, tvMenuJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
