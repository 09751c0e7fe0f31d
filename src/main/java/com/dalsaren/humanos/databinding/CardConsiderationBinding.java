/*
 * Gives typed access to the seven child views of the card_consideration layout; bind finds them
 * once and stores them in final fields. Both inflate overloads build the view tree and then call
 * bind, so every instance passes the same id checks. bind can also wrap a tree that was inflated
 * elsewhere. A missing id stops bind with an exception naming that id, and the root must be a
 * LinearLayout for the final cast to succeed.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CardConsiderationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvChanged;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvApproveTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvStatus;

  private CardConsiderationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvChanged,
      @NonNull ImageView ivPerson, @NonNull LinearLayout lytParent,
      @NonNull TextView tvApproveTime, @NonNull TextView tvDesc, @NonNull TextView tvFullName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imvChanged = imvChanged;
    this.ivPerson = ivPerson;
    this.lytParent = lytParent;
    this.tvApproveTime = tvApproveTime;
    this.tvDesc = tvDesc;
    this.tvFullName = tvFullName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardConsiderationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached and then calling addView keeps bind working on the card's root rather than
   * on the parent. Passing true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static CardConsiderationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_consideration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in declaration order. If tvDesc and tvStatus were both absent, the block
   * would exit at tvDesc, the four views found before it would be dropped, and only tvDesc would
   * be named in the exception.
   */
  @NonNull
  public static CardConsiderationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imvChanged;
      ImageView imvChanged = ViewBindings.findChildViewById(rootView, id);
      if (imvChanged == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvApproveTime;
      TextView tvApproveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveTime == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new CardConsiderationBinding((LinearLayout) rootView, imvChanged, ivPerson, lytParent,
          tvApproveTime, tvDesc, tvFullName, tvStatus);
    }
    // Converts the numeric id left by the break into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
