/*
 * Binds the card_replace_shift layout to typed fields: a forward image, a container, and texts for
 * from-user, status, time and to-user. Both inflate overloads inflate the layout and call bind.
 * bind resolves the six required ids in order and throws on the first absent one instead of
 * building a partial binding. Instances hold fixed references and expose the root through getRoot.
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

public final class CardReplaceShiftBinding implements ViewBinding {
  /**
   * Root of the card, cast to LinearLayout from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and non-null after a successful bind.
   */
  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToUser;

  private CardReplaceShiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivForward,
      @NonNull LinearLayout lytParent, @NonNull TextView tvFromUser, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvToUser) {
    this.rootView = rootView;
    this.ivForward = ivForward;
    this.lytParent = lytParent;
    this.tvFromUser = tvFromUser;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvToUser = tvToUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container; the caller attaches the returned root itself.
   */
  @NonNull
  public static CardReplaceShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardReplaceShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params, and the attach below
    // runs only when requested.
    View root = inflater.inflate(R.layout.card_replace_shift, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReplaceShiftBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks stop at the first null, so a tree missing both tvFromUser and tvToUser reports
    // tvFromUser.
    missingId: {
      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvFromUser;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToUser;
      TextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new CardReplaceShiftBinding((LinearLayout) rootView, ivForward, lytParent, tvFromUser,
          tvStatus, tvTime, tvToUser);
    }
    // Builds the message from the failing id's resource name, for example
    // com.dalsaren.humanos:id/tvFromUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
