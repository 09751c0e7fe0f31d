/*
 * Binds the card_job layout to eight typed child views plus its LinearLayout root. The inflate
 * overloads create the tree and delegate to bind, which checks each id in turn and builds the
 * object only when all are present. The references are final and are resolved once, so a caller
 * can keep the binding and read its fields repeatedly without further searches. A missing view or
 * a root that is not a LinearLayout makes bind throw instead of returning.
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

/**
 * The constructor is private and all fields are final, so every instance comes from bind with a
 * complete set of views.
 */
public final class CardJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivProjectIcon;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvJobDetail;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * This field is typed as plain View, so a view of any class under this id satisfies the lookup.
   * Only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatusColorBar;

  private CardJobBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivProjectIcon, @NonNull LinearLayout lytParent,
      @NonNull TextView tvJobDetail, @NonNull TextView tvProjectName, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull View viewStatusColorBar) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivProjectIcon = ivProjectIcon;
    this.lytParent = lytParent;
    this.tvJobDetail = tvJobDetail;
    this.tvProjectName = tvProjectName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewStatusColorBar = viewStatusColorBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching it, so the returned view is the card's root, and it
   * is then added by hand when asked. A null parent combined with attachToParent set to true fails
   * at addView.
   */
  @NonNull
  public static CardJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in field order. If tvTime were missing, the six earlier lookups would
   * succeed, id would stay R.id.tvTime, and the exception would name it. viewStatusColorBar would
   * then never be searched for.
   */
  @NonNull
  public static CardJobBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivProjectIcon;
      ImageView ivProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectIcon == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvJobDetail;
      TextView tvJobDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDetail == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewStatusColorBar;
      // Because the local is a plain View, this lookup fails only when the id is absent, never
      // because of the view's class.
      View viewStatusColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusColorBar == null) {
        break missingId;
      }

      // This point is reached only after all eight lookups returned non-null. The root cast still
      // requires a LinearLayout.
      return new CardJobBinding((LinearLayout) rootView, ivCalendar, ivProjectIcon, lytParent,
          tvJobDetail, tvProjectName, tvStatus, tvTime, viewStatusColorBar);
    }
    // The id left by the break is turned into a resource name so the message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
