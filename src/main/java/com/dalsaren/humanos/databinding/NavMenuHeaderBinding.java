/*
 * Gives typed access to an image view, two text views and a LinearLayout background that is the
 * root itself. bind looks up the three children and takes the background directly from the root.
 * It returns an instance only if every lookup succeeds.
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

public final class NavMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as the root, so it can never be missing, and getRoot returns it too.
   */
  @NonNull
  public final LinearLayout lytNavHeaderBackground;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes rootView for both the root and lytNavHeaderBackground.
   */
  private NavMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout lytNavHeaderBackground, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.lytNavHeaderBackground = lytNavHeaderBackground;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id is set before each lookup, so the break reports the first missing child. If image is
    // absent, tvName and tvTitle are never checked.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Runs only after image is found. A root that is not a LinearLayout throws
      // ClassCastException here, before tvName is looked up.
      LinearLayout lytNavHeaderBackground = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NavMenuHeaderBinding((LinearLayout) rootView, image, lytNavHeaderBackground,
          tvName, tvTitle);
    }
    // Converts the id to its package:type/entry name so the exception points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
