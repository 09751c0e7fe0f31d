/*
 * Binds the fragment_allowance_detail layout, rooted at a FrameLayout, to three buttons, a nested
 * binding for an included form, three linear layouts, a FrameLayout container, a scroll view and a
 * spacer. inflate creates the tree and passes its root to bind. bind finds each child by id in a
 * fixed order. For the included form, it finds the included view and passes it to
 * IncludeFormAllowanceBinding.bind, storing the binding that call returns. Any missing id stops
 * the process with an exception naming that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentAllowanceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnReject;

  /**
   * Holds a binding object for the included form rather than a bare view, so its children are
   * reached through this field.
   */
  @NonNull
  public final IncludeFormAllowanceBinding incViewExpense;

  /**
   * Looked up by R.id.lty_requester_info; the underscored id becomes this camelCase field.
   */
  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytButtonApprove;

  @NonNull
  public final LinearLayout lytPdpaNote;

  /**
   * Unlike its neighbours, its id is already camelCase, R.id.lytRequesterInfoFragment, so the id
   * and the field name match.
   */
  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space spaceApprove;

  /**
   * Private, so only bind creates instances, after all ten lookups have succeeded.
   */
  private FragmentAllowanceDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnCheck, @NonNull Button btnReject,
      @NonNull IncludeFormAllowanceBinding incViewExpense, @NonNull LinearLayout ltyRequesterInfo,
      @NonNull LinearLayout lytButtonApprove, @NonNull LinearLayout lytPdpaNote,
      @NonNull FrameLayout lytRequesterInfoFragment, @NonNull NestedScrollView scroll,
      @NonNull Space spaceApprove) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnCheck = btnCheck;
    this.btnReject = btnReject;
    this.incViewExpense = incViewExpense;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytButtonApprove = lytButtonApprove;
    this.lytPdpaNote = lytPdpaNote;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.scroll = scroll;
    this.spaceApprove = spaceApprove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root; attaching through the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_allowance_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowanceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.incViewExpense;
      // Typed as plain View because the included layout is handed to its own binding class instead
      // of being stored directly.
      View incViewExpense = ViewBindings.findChildViewById(rootView, id);
      if (incViewExpense == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind passes straight out
      // of this method before spaceApprove or the other later ids are checked.
      IncludeFormAllowanceBinding binding_incViewExpense = IncludeFormAllowanceBinding.bind(incViewExpense);

      id = R.id.lty_requester_info;
      LinearLayout ltyRequesterInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltyRequesterInfo == null) {
        break missingId;
      }

      id = R.id.lyt_button_approve;
      LinearLayout lytButtonApprove = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonApprove == null) {
        break missingId;
      }

      id = R.id.lyt_pdpa_note;
      LinearLayout lytPdpaNote = ViewBindings.findChildViewById(rootView, id);
      if (lytPdpaNote == null) {
        break missingId;
      }

      id = R.id.lytRequesterInfoFragment;
      FrameLayout lytRequesterInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (lytRequesterInfoFragment == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spaceApprove;
      Space spaceApprove = ViewBindings.findChildViewById(rootView, id);
      if (spaceApprove == null) {
        break missingId;
      }

      // The binding built above is passed in place of the included view; the root cast needs a
      // FrameLayout.
      return new FragmentAllowanceDetailBinding((FrameLayout) rootView, btnApprove, btnCheck,
          btnReject, binding_incViewExpense, ltyRequesterInfo, lytButtonApprove, lytPdpaNote,
          lytRequesterInfoFragment, scroll, spaceApprove);
    }
    // Names the id that failed; ids inside the included form are reported by the nested bind, not
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
