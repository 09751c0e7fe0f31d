/*
 * Binds the views of the fragment_enter_otp layout, including an app-specific OtpEditText, to
 * typed fields. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * eight required views by ID in a fixed order and throws, naming the first one it cannot find.
 * Otherwise it builds the binding from all eight views and the root.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.OtpEditText;

public final class FragmentEnterOtpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRequestOTP;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as OtpEditText, so the view under this ID must be of that class for the generic lookup
   * result to be assigned without a ClassCastException.
   */
  @NonNull
  public final OtpEditText etOTP;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout tlUserName;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRefCode;

  private FragmentEnterOtpBinding(@NonNull FrameLayout rootView, @NonNull Button btnRequestOTP,
      @NonNull Button btnSubmit, @NonNull OtpEditText etOTP, @NonNull ImageView imgLogo,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout tlUserName,
      @NonNull TextView tvAppName, @NonNull TextView tvRefCode) {
    this.rootView = rootView;
    this.btnRequestOTP = btnRequestOTP;
    this.btnSubmit = btnSubmit;
    this.etOTP = etOTP;
    this.imgLogo = imgLogo;
    this.scrollView = scrollView;
    this.tlUserName = tlUserName;
    this.tvAppName = tvAppName;
    this.tvRefCode = tvRefCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here. Attachment is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout, because it is cast to one when the binding is
   * constructed. Any other root type throws a ClassCastException, but only after all eight lookups
   * have succeeded.
   */
  @NonNull
  public static FragmentEnterOtpBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id still set to that view's ID, so later
    // views are not searched and only that one ID is reported.
    missingId: {
      id = R.id.btnRequestOTP;
      Button btnRequestOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOTP == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etOTP;
      OtpEditText etOTP = ViewBindings.findChildViewById(rootView, id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tlUserName;
      TextInputLayout tlUserName = ViewBindings.findChildViewById(rootView, id);
      if (tlUserName == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      return new FragmentEnterOtpBinding((FrameLayout) rootView, btnRequestOTP, btnSubmit, etOTP,
          imgLogo, scrollView, tlUserName, tvAppName, tvRefCode);
    }
    // Converts the failed numeric ID to its resource name for the message. The method throws
    // rather than returning null, so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
