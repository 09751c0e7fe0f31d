/*
 * Binds the consent-detail layout, whose root is a `FrameLayout`. The bound views are accept and
 * decline buttons, an accept checkbox, a postpone `LinearLayout`, a host-name `TextView` and a
 * `WebView`. `inflate` creates `R.layout.fragment_consent_detail` and calls `bind`. `bind` looks
 * up the six children in declaration order and builds the instance only when all of them are
 * found. Otherwise it throws with the resource name of the first absent id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentConsentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  /**
   * Typed as `AppCompatCheckBox`, so the layout view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatCheckBox chkAccept;

  /**
   * A `LinearLayout` rather than a button, so any click handling for postponing is set on this
   * container.
   */
  @NonNull
  public final LinearLayout lytPostpone;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final WebView webView;

  private FragmentConsentDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull AppCompatCheckBox chkAccept,
      @NonNull LinearLayout lytPostpone, @NonNull TextView tvHostName, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.chkAccept = chkAccept;
    this.lytPostpone = lytPostpone;
    this.tvHostName = tvHostName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to `parent` only after inflation, so `bind` always receives the layout root
   * rather than the parent.
   */
  @NonNull
  public static FragmentConsentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order is `btnAccept`, `btnDecline`, `chkAccept`, `lytPostpone`, `tvHostName`,
   * `webView`. With two ids missing, only the earlier one in this order is reported.
   */
  @NonNull
  public static FragmentConsentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.chkAccept;
      AppCompatCheckBox chkAccept = ViewBindings.findChildViewById(rootView, id);
      if (chkAccept == null) {
        break missingId;
      }

      id = R.id.lytPostpone;
      LinearLayout lytPostpone = ViewBindings.findChildViewById(rootView, id);
      if (lytPostpone == null) {
        break missingId;
      }

      id = R.id.tvHostName;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a `FrameLayout` for this cast to succeed.
      return new FragmentConsentDetailBinding((FrameLayout) rootView, btnAccept, btnDecline,
          chkAccept, lytPostpone, tvHostName, webView);
    }
    // Reached only by a break, so `id` names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
