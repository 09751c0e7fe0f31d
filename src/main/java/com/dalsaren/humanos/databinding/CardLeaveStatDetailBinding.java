/*
 * Maps the card_leave_stat_detail layout to typed fields: an attachment button, two containers,
 * and texts for leave amount, date, reason and type. The inflate overloads build the tree and hand
 * it to bind. bind checks the seven required ids in turn and constructs the binding only if each
 * is present; otherwise it throws with the missing resource's name. The result holds fixed
 * references and exposes the root via getRoot.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class CardLeaveStatDetailBinding implements ViewBinding {
  /**
   * Root of the card, obtained by casting the view passed to bind to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are final and non-null once bind succeeds, so no null checks are needed on
   * them.
   */
  @NonNull
  public final Button btnAttFile;

  @NonNull
  public final LinearLayout lytLeaveAttFile;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvLeaveAmount;

  @NonNull
  public final TextView tvLeaveDate;

  @NonNull
  public final TextView tvLeaveReason;

  @NonNull
  public final TextView tvLeaveType;

  /**
   * Private, so instances come only from bind after every lookup has been checked.
   */
  private CardLeaveStatDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAttFile,
      @NonNull LinearLayout lytLeaveAttFile, @NonNull LinearLayout lytParent,
      @NonNull TextView tvLeaveAmount, @NonNull TextView tvLeaveDate,
      @NonNull TextView tvLeaveReason, @NonNull TextView tvLeaveType) {
    this.rootView = rootView;
    this.btnAttFile = btnAttFile;
    this.lytLeaveAttFile = lytLeaveAttFile;
    this.lytParent = lytParent;
    this.tvLeaveAmount = tvLeaveAmount;
    this.tvLeaveDate = tvLeaveDate;
    this.tvLeaveReason = tvLeaveReason;
    this.tvLeaveType = tvLeaveType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root comes back unattached.
   */
  @NonNull
  public static CardLeaveStatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLeaveStatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; adding the root is done by the branch below,
    // if at all.
    View root = inflater.inflate(R.layout.card_leave_stat_detail, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLeaveStatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With btnAttFile and tvLeaveType both missing, the first check leaves the block, so
    // btnAttFile is the one reported.
    missingId: {
      id = R.id.btnAttFile;
      Button btnAttFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAttFile == null) {
        break missingId;
      }

      id = R.id.lyt_leave_attFile;
      LinearLayout lytLeaveAttFile = ViewBindings.findChildViewById(rootView, id);
      if (lytLeaveAttFile == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvLeaveAmount;
      TextView tvLeaveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAmount == null) {
        break missingId;
      }

      id = R.id.tvLeaveDate;
      TextView tvLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveDate == null) {
        break missingId;
      }

      id = R.id.tvLeaveReason;
      TextView tvLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new CardLeaveStatDetailBinding((LinearLayout) rootView, btnAttFile, lytLeaveAttFile,
          lytParent, tvLeaveAmount, tvLeaveDate, tvLeaveReason, tvLeaveType);
    }
    // Resolves the failing id to its package:type/entry name for the message, for example
    // com.dalsaren.humanos:id/btnAttFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
