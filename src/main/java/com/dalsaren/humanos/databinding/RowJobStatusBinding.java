/*
 * Binds the row_job_status layout, a RelativeLayout root with an ImageView, a LinearLayout, a
 * TextView and a plain View, to typed fields. The inflate overloads create the view and then call
 * bind, which verifies the four children in order and throws a NullPointerException naming the
 * first missing id. The cardviewParent field is the root itself, so the binding depends on exactly
 * four layout ids.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowJobStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, so it cannot be missing.
   */
  @NonNull
  public final RelativeLayout cardviewParent;

  @NonNull
  public final ImageView ivPreviousSelected;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvLeaveName;

  /**
   * Declared as plain View, so any view type carrying R.id.viewStatusColorBar satisfies the
   * binding.
   */
  @NonNull
  public final View viewStatusColorBar;

  private RowJobStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardviewParent, @NonNull ImageView ivPreviousSelected,
      @NonNull LinearLayout lytParent, @NonNull TextView tvLeaveName,
      @NonNull View viewStatusColorBar) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivPreviousSelected = ivPreviousSelected;
    this.lytParent = lytParent;
    this.tvLeaveName = tvLeaveName;
    this.viewStatusColorBar = viewStatusColorBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowJobStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowJobStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row root is returned, and the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.row_job_status, parent, false);
    // Only safe with a non-null parent; a null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowJobStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a RelativeLayout fails with ClassCastException
      // before any id check runs.
      RelativeLayout cardviewParent = (RelativeLayout) rootView;

      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      // Looked up under the underscore id lyt_parent, which differs in form from the field name.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvLeaveName;
      TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      id = R.id.viewStatusColorBar;
      View viewStatusColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusColorBar == null) {
        break missingId;
      }

      return new RowJobStatusBinding((RelativeLayout) rootView, cardviewParent, ivPreviousSelected,
          lytParent, tvLeaveName, viewStatusColorBar);
    }
    // For example, with ivPreviousSelected and lyt_parent present but tvLeaveName absent, id is
    // R.id.tvLeaveName, so the message names it and viewStatusColorBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
