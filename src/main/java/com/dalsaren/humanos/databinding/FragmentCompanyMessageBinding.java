/*
 * Binds the company-message layout: a `WebView`, a `LinearLayout` named `parentLoading` and a
 * title `TextView`, held under a `LinearLayout` root. `inflate` creates the layout from
 * `R.layout.fragment_company_message` and passes its root to `bind`. `bind` checks the three views
 * in order and either returns a filled instance or throws with the name of the first missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentCompanyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout parentLoading;

  @NonNull
  public final TextView tvTitle;

  private FragmentCompanyMessageBinding(@NonNull LinearLayout rootView, @NonNull WebView mWebView,
      @NonNull LinearLayout parentLoading, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mWebView = mWebView;
    this.parentLoading = parentLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the returned view is the layout root; when `attachToParent`
   * is true, `parent` must be non-null for the `addView` call.
   */
  @NonNull
  public static FragmentCompanyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order `mWebView`, `parentLoading`, `tvTitle`; the first null stops the
   * search.
   */
  @NonNull
  public static FragmentCompanyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.parentLoading;
      LinearLayout parentLoading = ViewBindings.findChildViewById(rootView, id);
      if (parentLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root passed to `bind` to be a `LinearLayout`; any other root type fails this
      // cast.
      return new FragmentCompanyMessageBinding((LinearLayout) rootView, mWebView, parentLoading,
          tvTitle);
    }
    // `getResourceName` turns the failed id into its `package:id/entry` form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
