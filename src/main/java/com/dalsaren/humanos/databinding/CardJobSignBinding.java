/*
 * Holds direct references to the views of the card_job_sign layout: two buttons, a card container,
 * clock and photo images, five rating images, a rating row and a creation-time text. Either
 * inflate overload builds the view tree from that layout and passes its root to bind. bind looks
 * up each required child by id and constructs the binding only when every lookup succeeds;
 * otherwise it throws. Once built, the binding never changes, and the root is exposed only through
 * getRoot.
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

public final class CardJobSignBinding implements ViewBinding {
  /**
   * Root of the card, cast to LinearLayout by bind at construction, so a layout whose root is
   * another view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once from a lookup that bind has already checked
   * for null, so callers can use it without null checks.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnReUpload;

  @NonNull
  public final CardView cardviewParent;

  @NonNull
  public final ImageView ivClockIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRateScore1;

  @NonNull
  public final ImageView ivRateScore2;

  @NonNull
  public final ImageView ivRateScore3;

  @NonNull
  public final ImageView ivRateScore4;

  @NonNull
  public final ImageView ivRateScore5;

  @NonNull
  public final LinearLayout lytRating;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * Private so that the only way to obtain an instance is through bind and its checks.
   */
  private CardJobSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnReUpload, @NonNull CardView cardviewParent, @NonNull ImageView ivClockIcon,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivRateScore1, @NonNull ImageView ivRateScore2,
      @NonNull ImageView ivRateScore3, @NonNull ImageView ivRateScore4,
      @NonNull ImageView ivRateScore5, @NonNull LinearLayout lytRating,
      @NonNull TextView tvCreateTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnReUpload = btnReUpload;
    this.cardviewParent = cardviewParent;
    this.ivClockIcon = ivClockIcon;
    this.ivPhoto = ivPhoto;
    this.ivRateScore1 = ivRateScore1;
    this.ivRateScore2 = ivRateScore2;
    this.ivRateScore3 = ivRateScore3;
    this.ivRateScore4 = ivRateScore4;
    this.ivRateScore5 = ivRateScore5;
    this.lytRating = lytRating;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller decides where to add
   * it.
   */
  @NonNull
  public static CardJobSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardJobSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container without adding the view, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.card_job_sign, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree that contains these ids, not only one from inflate; all
   * twelve lookups must succeed.
   */
  @NonNull
  public static CardJobSignBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are absent the message names the
    // earliest; with both btnDelete and tvCreateTime missing, it reports btnDelete.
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

      id = R.id.ivRateScore1;
      ImageView ivRateScore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRateScore1 == null) {
        break missingId;
      }

      id = R.id.ivRateScore2;
      ImageView ivRateScore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRateScore2 == null) {
        break missingId;
      }

      id = R.id.ivRateScore3;
      ImageView ivRateScore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRateScore3 == null) {
        break missingId;
      }

      id = R.id.ivRateScore4;
      ImageView ivRateScore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRateScore4 == null) {
        break missingId;
      }

      id = R.id.ivRateScore5;
      ImageView ivRateScore5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRateScore5 == null) {
        break missingId;
      }

      id = R.id.lyt_rating;
      LinearLayout lytRating = ViewBindings.findChildViewById(rootView, id);
      if (lytRating == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      return new CardJobSignBinding((LinearLayout) rootView, btnDelete, btnReUpload, cardviewParent,
          ivClockIcon, ivPhoto, ivRateScore1, ivRateScore2, ivRateScore3, ivRateScore4, ivRateScore5,
          lytRating, tvCreateTime);
    }
    // id still holds the failed lookup's value; getResourceName gives its package:type/entry form,
    // such as com.dalsaren.humanos:id/btnDelete, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
