/*
 * Gives typed access to four views under a FrameLayout root: an AppCompatImageView, an ImageView
 * and two text views. inflate hands its root to bind, which looks up each child in order. bind
 * throws on the first one missing, so a returned binding never holds a null field.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class LayoutPreviewQrCodeBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivQRCodePreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvAliasName;

  @NonNull
  public final TextView tvLocationText;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private LayoutPreviewQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivQRCodePreview, @NonNull ImageView ivSave,
      @NonNull TextView tvAliasName, @NonNull TextView tvLocationText) {
    this.rootView = rootView;
    this.ivQRCodePreview = ivQRCodePreview;
    this.ivSave = ivSave;
    this.tvAliasName = tvAliasName;
    this.tvLocationText = tvLocationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself. The optional addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_preview_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup first sets id, so the exit from the block carries the id of the first child not
    // found.
    missingId: {
      id = R.id.ivQRCodePreview;
      // findChildViewById is generic, so the assignment casts the result. A view with this id that
      // is not an AppCompatImageView throws ClassCastException here, not at the null check.
      AppCompatImageView ivQRCodePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCodePreview == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvAliasName;
      TextView tvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasName == null) {
        break missingId;
      }

      id = R.id.tvLocationText;
      TextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationText == null) {
        break missingId;
      }

      // Reached only when all four children exist. The cast throws if the root is not a
      // FrameLayout.
      return new LayoutPreviewQrCodeBinding((FrameLayout) rootView, ivQRCodePreview, ivSave,
          tvAliasName, tvLocationText);
    }
    // Resolves the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
