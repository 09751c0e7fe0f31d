/*
 * Holds typed references to the views of the fragment_approve_bulk_overtime layout, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each required child by id
 * and hands the results to the private constructor. Lookup stops at the first absent view, and
 * bind then throws a NullPointerException naming that id, so a returned binding always has every
 * field set.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * Approve-Bulk Overtime
 */
public final class FragmentApproveBulkOvertimeBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and cardviewParent refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApproveAll;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnRejectAll;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  /**
   * Bound from the id lty_requester_info; the field is the camel-case form, so search the layout
   * XML for the underscored name.
   */
  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytApprovalButton;

  @NonNull
  public final LinearLayout lytBulkOvertime;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final Space space;

  private FragmentApproveBulkOvertimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApproveAll, @NonNull Button btnCheck, @NonNull Button btnRejectAll,
      @NonNull LinearLayout cardviewParent, @NonNull LinearLayout ltyRequesterInfo,
      @NonNull LinearLayout lytApprovalButton, @NonNull LinearLayout lytBulkOvertime,
      @NonNull LinearLayout lytParent, @NonNull FrameLayout lytRequesterInfoFragment,
      @NonNull Space space) {
    this.rootView = rootView;
    this.btnApproveAll = btnApproveAll;
    this.btnCheck = btnCheck;
    this.btnRejectAll = btnRejectAll;
    this.cardviewParent = cardviewParent;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytApprovalButton = lytApprovalButton;
    this.lytBulkOvertime = lytBulkOvertime;
    this.lytParent = lytParent;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApproveBulkOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApproveBulkOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it, and
    // attaching is left to the next step. A null parent with attachToParent true reaches
    // parent.addView and throws NullPointerException, so a parent is required whenever attaching
    // is asked for.
    View root = inflater.inflate(R.layout.fragment_approve_bulk_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned binding points at the views now held by the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApproveBulkOvertimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, which decides the reported id when several views are absent:
      // with both btnCheck and space missing, the message names btnCheck.
      id = R.id.btnApproveAll;
      Button btnApproveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveAll == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnRejectAll;
      Button btnRejectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; because it runs
      // after the first three lookups, a missing button is reported before a wrong root type.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.lty_requester_info;
      LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyRequesterInfo == null) {
        break missingId;
      }

      id = R.id.lyt_approval_button;
      LinearLayout lytApprovalButton = ViewBindings.findChildViewById(rootView, id);
      if (lytApprovalButton == null) {
        break missingId;
      }

      id = R.id.lyt_bulk_overtime;
      LinearLayout lytBulkOvertime = ViewBindings.findChildViewById(rootView, id);
      if (lytBulkOvertime == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lytRequesterInfoFragment;
      FrameLayout lytRequesterInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytRequesterInfoFragment == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new FragmentApproveBulkOvertimeBinding((LinearLayout) rootView, btnApproveAll,
          btnCheck, btnRejectAll, cardviewParent, ltyRequesterInfo, lytApprovalButton,
          lytBulkOvertime, lytParent, lytRequesterInfoFragment, space);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
