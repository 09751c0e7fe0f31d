/*
 * Holds typed references to the views of the row_uri layout: a LinearLayout root, two ImageViews
 * and two TextViews. Inflating through either inflate overload, or binding an existing view,
 * always passes through bind. bind checks each required child by id in a fixed order and throws on
 * the first one that is absent. The root view doubles as the cardviewParent field, so both point
 * at the same object.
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

public final class RowUriBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView imvArrowRight;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvContactUriLabel;

  @NonNull
  public final TextView tvContactUriValue;

  private RowUriBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardviewParent,
      @NonNull ImageView imvArrowRight, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvContactUriLabel, @NonNull TextView tvContactUriValue) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.imvArrowRight = imvArrowRight;
    this.ivAppIcon = ivAppIcon;
    this.tvContactUriLabel = tvContactUriLabel;
    this.tvContactUriValue = tvContactUriValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUriBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching; the caller must add getRoot() to a container itself if it
    // is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attaching happens only through the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_uri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUriBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself is the cardview_parent view, so it is taken directly rather than searched
      // for, because the child lookup below only searches the root's descendants. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout cardviewParent = (LinearLayout) rootView;

      id = R.id.imvArrowRight;
      ImageView imvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imvArrowRight == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvContactUriLabel;
      TextView tvContactUriLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUriLabel == null) {
        break missingId;
      }

      id = R.id.tvContactUriValue;
      TextView tvContactUriValue = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUriValue == null) {
        break missingId;
      }

      // rootView and cardviewParent end up as the same object, so getRoot() and cardviewParent
      // refer to one view.
      return new RowUriBinding((LinearLayout) rootView, cardviewParent, imvArrowRight, ivAppIcon,
          tvContactUriLabel, tvContactUriValue);
    }
    // Reached only through a break, with id still holding the first lookup that failed; that id is
    // resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
