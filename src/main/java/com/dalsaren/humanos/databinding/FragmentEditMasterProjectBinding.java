/*
 * Binds the edit-project form under a `LinearLayout` root, holding a name field, a project icon, a
 * status label, a photo container and a status switch. `inflate` builds
 * `R.layout.fragment_edit_master_project`, optionally adds it to a parent and passes it to `bind`.
 * `bind` looks up the five views in order and returns an instance only when all of them exist.
 * Otherwise it throws an exception that names the first missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class FragmentEditMasterProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the id `etLocationName` even in this project form, so code that reads the project
   * name must use this field.
   */
  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final ImageView ivProjectIcon;

  @NonNull
  public final TextView lblStatus;

  /**
   * A `RelativeLayout` container bound from `R.id.lyt_photo`, separate from the `ivProjectIcon`
   * image it may hold.
   */
  @NonNull
  public final RelativeLayout lytPhoto;

  @NonNull
  public final Switch swStatus;

  private FragmentEditMasterProjectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLocationName, @NonNull ImageView ivProjectIcon,
      @NonNull TextView lblStatus, @NonNull RelativeLayout lytPhoto, @NonNull Switch swStatus) {
    this.rootView = rootView;
    this.etLocationName = etLocationName;
    this.ivProjectIcon = ivProjectIcon;
    this.lblStatus = lblStatus;
    this.lytPhoto = lytPhoto;
    this.swStatus = swStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMasterProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation so that the returned view, and the root given to
   * `bind`, is the layout root rather than the parent.
   */
  @NonNull
  public static FragmentEditMasterProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_master_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMasterProjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etLocationName;
      EditText etLocationName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationName == null) {
        break missingId;
      }

      id = R.id.ivProjectIcon;
      ImageView ivProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectIcon == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      // The id resource is `lyt_photo`, while the field is named `lytPhoto`; search layouts for
      // the underscored id.
      id = R.id.lyt_photo;
      RelativeLayout lytPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lytPhoto == null) {
        break missingId;
      }

      id = R.id.swStatus;
      Switch swStatus = ViewBindings.findChildViewById(rootView, id);
      if (swStatus == null) {
        break missingId;
      }

      // Succeeds only when all five lookups found their views and the root is a `LinearLayout`.
      return new FragmentEditMasterProjectBinding((LinearLayout) rootView, etLocationName,
          ivProjectIcon, lblStatus, lytPhoto, swStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
