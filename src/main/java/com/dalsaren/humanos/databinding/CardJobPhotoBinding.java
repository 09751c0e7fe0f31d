/*
 * Gives typed access to the six child views of the card_job_photo layout, among them two buttons
 * and an image, held under a LinearLayout root. The inflate overloads build the tree and pass it
 * to bind, which finds each view once and builds the object only if all are present. A missing id
 * or a root of another type makes bind throw, so a returned binding always has every field set.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * The class is final and its constructor is private, so bind is the single path that creates
 * instances.
 */
public final class CardJobPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnReUpload;

  /**
   * The same R.id.cardview_parent id is bound as a LinearLayout in CardClockcheckBinding and as a
   * CardView here. Each binding's field type must match the view class its own layout declares
   * under that id.
   */
  @NonNull
  public final CardView cardviewParent;

  @NonNull
  public final ImageView ivClockIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCreateTime;

  private CardJobPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnReUpload, @NonNull CardView cardviewParent, @NonNull ImageView ivClockIcon,
      @NonNull ImageView ivPhoto, @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnReUpload = btnReUpload;
    this.cardviewParent = cardviewParent;
    this.ivClockIcon = ivClockIcon;
    this.ivPhoto = ivPhoto;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardJobPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that bind receives the card root, and it is added to the
   * parent only when attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static CardJobPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_job_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six ids in field order. If ivPhoto were missing, the four views before it would be
   * found and dropped, id would remain R.id.ivPhoto, and tvCreateTime would never be looked up.
   */
  @NonNull
  public static CardJobPhotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnReUpload;
      Button btnReUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnReUpload == null) {
        break missingId;
      }

      id = R.id.cardview_parent;
      CardView cardviewParent = ViewBindings.findChildViewById(rootView, id);
      if (cardviewParent == null) {
        break missingId;
      }

      id = R.id.ivClockIcon;
      ImageView ivClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClockIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new CardJobPhotoBinding((LinearLayout) rootView, btnDelete, btnReUpload, cardviewParent,
          ivClockIcon, ivPhoto, tvCreateTime);
    }
    // Only a break reaches this line, so id names the first missing view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
