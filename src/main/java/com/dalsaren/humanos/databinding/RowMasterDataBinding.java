/*
 * Binds the row_master_data layout, with an inner layout, an image and two text views, to a
 * LinearLayout root. Both inflate methods build the tree and hand it to bind. bind checks each
 * required child in turn and throws a NullPointerException naming the first one it cannot find.
 * Unlike the manager row, cardviewParent here is a separate child that is found by id, not the
 * root.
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

public final class RowMasterDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found under the root by the cardview_parent id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout cardviewParent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvMasterDataName;

  private RowMasterDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardviewParent, @NonNull ImageView image,
      @NonNull TextView tvItemCount, @NonNull TextView tvMasterDataName) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.image = image;
    this.tvItemCount = tvItemCount;
    this.tvMasterDataName = tvMasterDataName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMasterDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row is created detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMasterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent supplies layout params only; the view is added to it below, and only on request.
    View root = inflater.inflate(R.layout.row_master_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMasterDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to the view just searched for; the lookup order is
    // cardview_parent, image, tvItemCount, tvMasterDataName.
    missingId: {
      id = R.id.cardview_parent;
      LinearLayout cardviewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardviewParent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvMasterDataName;
      TextView tvMasterDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterDataName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new RowMasterDataBinding((LinearLayout) rootView, cardviewParent, image, tvItemCount,
          tvMasterDataName);
    }
    // Runs only after a break and reports the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
