/*
 * Binds the row_pay_slip layout, holding an image button, an image, an inner LinearLayout and two
 * text views, to a LinearLayout root. The inflate methods create the row and end in bind, which
 * finds each child by id. bind throws as soon as one is absent, and builds the binding only when
 * all five are present.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowPaySlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageButton, so the view with this id must be an ImageButton or one of its
   * subclasses.
   */
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvOnMonth;

  @NonNull
  public final TextView tvReceiveNet;

  private RowPaySlipBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDownload,
      @NonNull ImageView ivContact, @NonNull LinearLayout lytParent, @NonNull TextView tvOnMonth,
      @NonNull TextView tvReceiveNet) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivContact = ivContact;
    this.lytParent = lytParent;
    this.tvOnMonth = tvOnMonth;
    this.tvReceiveNet = tvReceiveNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaySlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the row is neither sized for a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; the addView below attaches the row when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_pay_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaySlipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so whichever one returns null is the id reported. The
    // order is btnDownload, ivContact, lyt_parent, tvOnMonth, tvReceiveNet.
    missingId: {
      id = R.id.btnDownload;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivContact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvOnMonth;
      TextView tvOnMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvOnMonth == null) {
        break missingId;
      }

      id = R.id.tvReceiveNet;
      TextView tvReceiveNet = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every child lookup has succeeded.
      return new RowPaySlipBinding((LinearLayout) rootView, btnDownload, ivContact, lytParent,
          tvOnMonth, tvReceiveNet);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
