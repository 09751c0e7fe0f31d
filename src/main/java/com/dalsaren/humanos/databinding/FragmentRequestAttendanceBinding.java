/*
 * Wraps the fragment_request_attendance layout, exposing only its FrameLayout root and no child
 * views. inflate passes the inflated root to bind. bind does no id lookups, only a null check and
 * a cast, so it cannot fail over a missing child.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsaren.humanos.R;

public final class FragmentRequestAttendanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentRequestAttendanceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestAttendanceBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed and store null, so this explicit check is what
    // keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new FragmentRequestAttendanceBinding((FrameLayout) rootView);
  }
}
