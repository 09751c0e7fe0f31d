/*
 * Binds the include_horizontal_line layout, which has no bound children, so the binding only wraps
 * its LinearLayout root for getRoot.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsaren.humanos.R;

public final class IncludeHorizontalLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeHorizontalLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the returned view the layout
    // root, which is what bind must receive.
    View root = inflater.inflate(R.layout.include_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHorizontalLineBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null argument is checked at runtime and rejected with a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, this cast is the only structural check: a root of any other class
    // fails with ClassCastException.
    return new IncludeHorizontalLineBinding((LinearLayout) rootView);
  }
}
