/*
 * Binds the dialog_filter_leave layout: three Buttons (btnCancel, btnOk, btnToggle) and six
 * AppCompatCheckBoxes under a LinearLayout root, each exposed as a public final field. inflate
 * builds the tree and passes its root to bind, while code holding an existing view calls bind
 * directly. bind resolves the nine children by ID one after another and constructs the holder only
 * after all are found, so every field can be used without a null check.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class DialogFilterLeaveBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot with its LinearLayout type kept so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnToggle;

  @NonNull
  public final AppCompatCheckBox chkApprove;

  @NonNull
  public final AppCompatCheckBox chkFuture;

  @NonNull
  public final AppCompatCheckBox chkPrevious;

  @NonNull
  public final AppCompatCheckBox chkReject;

  @NonNull
  public final AppCompatCheckBox chkToday;

  @NonNull
  public final AppCompatCheckBox chkWait;

  /**
   * Private, so instances can be created only by bind after it has verified all nine views; the
   * arguments follow field order.
   */
  private DialogFilterLeaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull Button btnToggle, @NonNull AppCompatCheckBox chkApprove,
      @NonNull AppCompatCheckBox chkFuture, @NonNull AppCompatCheckBox chkPrevious,
      @NonNull AppCompatCheckBox chkReject, @NonNull AppCompatCheckBox chkToday,
      @NonNull AppCompatCheckBox chkWait) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnToggle = btnToggle;
    this.chkApprove = chkApprove;
    this.chkFuture = chkFuture;
    this.chkPrevious = chkPrevious;
    this.chkReject = chkReject;
    this.chkToday = chkToday;
    this.chkWait = chkWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters for the root. Since attachToParent is
    // not forwarded, the inflater returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_filter_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order, each breaking out on null. Because id is reassigned
    // before every lookup, the break carries the failing ID to the code after the block.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnToggle;
      Button btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      // Checkbox lookups start only after all three Buttons are found, so a layout missing both
      // btnToggle and chkWait reports btnToggle.
      id = R.id.chkApprove;
      AppCompatCheckBox chkApprove = ViewBindings.findChildViewById(rootView, id);
      if (chkApprove == null) {
        break missingId;
      }

      id = R.id.chkFuture;
      AppCompatCheckBox chkFuture = ViewBindings.findChildViewById(rootView, id);
      if (chkFuture == null) {
        break missingId;
      }

      id = R.id.chkPrevious;
      AppCompatCheckBox chkPrevious = ViewBindings.findChildViewById(rootView, id);
      if (chkPrevious == null) {
        break missingId;
      }

      id = R.id.chkReject;
      AppCompatCheckBox chkReject = ViewBindings.findChildViewById(rootView, id);
      if (chkReject == null) {
        break missingId;
      }

      id = R.id.chkToday;
      AppCompatCheckBox chkToday = ViewBindings.findChildViewById(rootView, id);
      if (chkToday == null) {
        break missingId;
      }

      id = R.id.chkWait;
      AppCompatCheckBox chkWait = ViewBindings.findChildViewById(rootView, id);
      if (chkWait == null) {
        break missingId;
      }

      return new DialogFilterLeaveBinding((LinearLayout) rootView, btnCancel, btnOk, btnToggle,
          chkApprove, chkFuture, chkPrevious, chkReject, chkToday, chkWait);
    }
    // The exception is thrown instead of returning null, so a layout and binding that do not match
    // fail at bind time with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
