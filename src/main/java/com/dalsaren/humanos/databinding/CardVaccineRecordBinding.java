/*
 * Links the card_vaccine_record layout to four typed fields: one image view, one nested
 * LinearLayout and two text views. inflate builds the tree and passes it to bind, which fails with
 * an exception instead of returning a binding that lacks any of these views.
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
 * A view binding for the layout 'card_vaccine_record'.
 */
public final class CardVaccineRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after all four lookups have succeeded.
   */
  private CardVaccineRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContact,
      @NonNull LinearLayout lytParent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContact = ivContact;
    this.lytParent = lytParent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVaccineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardVaccineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it, while addView below, not
    // the inflater, does any attaching.
    View root = inflater.inflate(R.layout.card_vaccine_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardVaccineRecordBinding bind(@NonNull View rootView) {
    // Records each id just before its lookup, so the throw below can report the one that failed.
    int id;
    // Leaving this block early skips the remaining lookups; only the first missing id is reported.
    missingId: {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, otherwise a ClassCastException is thrown
      // here.
      return new CardVaccineRecordBinding((LinearLayout) rootView, ivContact, lytParent, tvTime,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
