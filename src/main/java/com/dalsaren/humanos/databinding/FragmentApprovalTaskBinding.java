/*
 * Binds the fragment_approval_task layout, a LinearLayout root with three text views, into one
 * holder. inflate builds the tree and calls bind on its root. bind exposes the root a second time
 * as lytConsiderationParent, then finds each text view by id and throws a NullPointerException
 * naming the first one missing.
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

public final class FragmentApprovalTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout lytConsiderationParent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvConsideration1;

  @NonNull
  public final TextView tvConsideration2;

  /**
   * Private, so only bind creates instances, after all three text views have been found.
   */
  private FragmentApprovalTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytConsiderationParent, @NonNull TextView textView,
      @NonNull TextView tvConsideration1, @NonNull TextView tvConsideration2) {
    this.rootView = rootView;
    this.lytConsiderationParent = lytConsiderationParent;
    this.textView = textView;
    this.tvConsideration1 = tvConsideration1;
    this.tvConsideration2 = tvConsideration2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the LinearLayout root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_approval_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalTaskBinding bind(@NonNull View rootView) {
    // The root view itself is the consideration parent layout.
    LinearLayout lytConsiderationParent = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in the order textView, tvConsideration1, tvConsideration2, so with the last two
    // both missing, the message names tvConsideration1.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvConsideration1;
      TextView tvConsideration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsideration1 == null) {
        break missingId;
      }

      id = R.id.tvConsideration2;
      TextView tvConsideration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsideration2 == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as lytConsiderationParent, because both
      // refer to the same LinearLayout.
      return new FragmentApprovalTaskBinding((LinearLayout) rootView, lytConsiderationParent,
          textView, tvConsideration1, tvConsideration2);
    }
    // Resolves the failing id to its resource name for the message; this point is never reached
    // for a wrong root type, because the cast above already threw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
