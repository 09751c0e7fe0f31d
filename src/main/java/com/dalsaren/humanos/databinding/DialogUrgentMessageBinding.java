/*
 * Binds the dialog_urgent_message layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id. bind then either builds a
 * holder with final fields or throws, naming the first id it could not find. The holder keeps the
 * FrameLayout root, a close button, a WebView, a loading container with its progress bar, and a
 * title text, and none of these change after construction.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class DialogUrgentMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout parentLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance only comes from bind after all five lookups have returned views.
   */
  private DialogUrgentMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnCloseDialog, @NonNull WebView mWebView,
      @NonNull LinearLayout parentLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.mWebView = mWebView;
    this.parentLoading = parentLoading;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created without layout params from any container.
   */
  @NonNull
  public static DialogUrgentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUrgentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because true would make the inflater
    // return parent rather than the layout root that bind needs. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_urgent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUrgentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCloseDialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast only succeeds if the layout's root is a FrameLayout; otherwise a
      // ClassCastException leaves here instead of the missing-view error.
      return new DialogUrgentMessageBinding((FrameLayout) rootView, btnCloseDialog, mWebView,
          parentLoading, progressBar, tvTitle);
    }
    // Turns the numeric id into its resource name, so the message names the view in the
    // package:id/entry form rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
