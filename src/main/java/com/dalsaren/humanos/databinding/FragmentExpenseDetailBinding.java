/*
 * Binds the views of the fragment_expense_detail layout: two buttons, two LinearLayouts, a
 * FrameLayout, a NestedScrollView and an included layout. bind looks up each required view by ID
 * in a fixed order and throws, naming the first missing one. The included layout is found as a
 * plain View and wrapped in its own IncludeFormExpenseBinding. Its inner views are therefore
 * reached through incViewExpense rather than directly from this class.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentExpenseDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReject;

  /**
   * Holds a nested binding built from the view found under R.id.incViewExpense, not that view
   * itself.
   */
  @NonNull
  public final IncludeFormExpenseBinding incViewExpense;

  @NonNull
  public final LinearLayout ltyRequesterInfo;

  @NonNull
  public final LinearLayout lytButtonApprove;

  @NonNull
  public final FrameLayout lytRequesterInfoFragment;

  @NonNull
  public final NestedScrollView scroll;

  private FragmentExpenseDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnApprove,
      @NonNull Button btnReject, @NonNull IncludeFormExpenseBinding incViewExpense,
      @NonNull LinearLayout ltyRequesterInfo, @NonNull LinearLayout lytButtonApprove,
      @NonNull FrameLayout lytRequesterInfoFragment, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnReject = btnReject;
    this.incViewExpense = incViewExpense;
    this.ltyRequesterInfo = ltyRequesterInfo;
    this.lytButtonApprove = lytButtonApprove;
    this.lytRequesterInfoFragment = lytRequesterInfoFragment;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expense_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.incViewExpense;
      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // null check still applies, so a layout without this ID fails here like any other missing
      // view.
      View incViewExpense = ViewBindings.findChildViewById(rootView, id);
      if (incViewExpense == null) {
        break missingId;
      }
      // Built as soon as the included view is found and before the remaining IDs are searched, so
      // anything this call throws surfaces ahead of the checks on later IDs.
      IncludeFormExpenseBinding binding_incViewExpense = IncludeFormExpenseBinding.bind(incViewExpense);

      // R.id.lty_requester_info here and R.id.lytRequesterInfoFragment below are distinct IDs,
      // stored in separate fields of different types.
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

      // The root is cast to FrameLayout here, so a root of another type throws a
      // ClassCastException even though every child was found.
      return new FragmentExpenseDetailBinding((FrameLayout) rootView, btnApprove, btnReject,
          binding_incViewExpense, ltyRequesterInfo, lytButtonApprove, lytRequesterInfoFragment,
          scroll);
    }
    // id still holds the ID of the lookup that broke out of the block, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
