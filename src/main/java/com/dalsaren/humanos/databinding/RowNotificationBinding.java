/*
 * Binds the row_notification layout, which has two images, an inner LinearLayout and three text
 * views under a LinearLayout root. inflate produces the view tree and passes it to bind, and bind
 * can also wrap a tree inflated by other means. bind requires all six children. It throws on the
 * first one absent, so a returned binding never has a null field.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivReadStatus;

  /**
   * Found by the lyt_parent id beneath the root, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvTitle;

  private RowNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
      @NonNull ImageView ivReadStatus, @NonNull LinearLayout lytParent,
      @NonNull TextView tvMessage, @NonNull TextView tvPushTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.ivReadStatus = ivReadStatus;
    this.lytParent = lytParent;
    this.tvMessage = tvMessage;
    this.tvPushTime = tvPushTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the row, so bind receives the row itself rather than
    // the parent. The addView call below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break exits this block with id left at the failing lookup. If ivReadStatus is missing,
    // for example, ivContact has already been found, and the exception reports ivReadStatus.
    missingId: {
      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivReadStatus;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPushTime;
      TextView tvPushTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found; the root is still cast, and throws ClassCastException if it
      // is not a LinearLayout.
      return new RowNotificationBinding((LinearLayout) rootView, ivContact, ivReadStatus, lytParent,
          tvMessage, tvPushTime, tvTitle);
    }
    // The numeric id becomes a resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
