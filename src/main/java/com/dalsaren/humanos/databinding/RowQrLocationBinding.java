/*
 * Binds the row_qr_location layout, made of two images, an inner LinearLayout and two text views,
 * to a LinearLayout root. Either inflate method builds the row and passes it to bind, and bind
 * also accepts a view tree inflated elsewhere. bind resolves the five children by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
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

public final class RowQrLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreviousSelected;

  @NonNull
  public final ImageView ivQRCode;

  /**
   * Looked up by the lyt_parent id, so it is a child of the root and not the root itself.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNearestLocationName;

  private RowQrLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPreviousSelected, @NonNull ImageView ivQRCode,
      @NonNull LinearLayout lytParent, @NonNull TextView tvDistance,
      @NonNull TextView tvNearestLocationName) {
    this.rootView = rootView;
    this.ivPreviousSelected = ivPreviousSelected;
    this.ivQRCode = ivQRCode;
    this.lytParent = lytParent;
    this.tvDistance = tvDistance;
    this.tvNearestLocationName = tvNearestLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQrLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row whose layout params do not come from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQrLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the row itself. Attaching is handled on the next
    // lines, and only when requested with a non-null parent.
    View root = inflater.inflate(R.layout.row_qr_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQrLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out with id holding the id just tried. If tvDistance is missing, for
    // example, the two images and lyt_parent were found first, and the message reports tvDistance.
    missingId: {
      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvNearestLocationName;
      TextView tvNearestLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestLocationName == null) {
        break missingId;
      }

      // With all five children found, the root is cast to LinearLayout; any other root type throws
      // ClassCastException.
      return new RowQrLocationBinding((LinearLayout) rootView, ivPreviousSelected, ivQRCode,
          lytParent, tvDistance, tvNearestLocationName);
    }
    // The missing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
