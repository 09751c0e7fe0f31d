/*
 * Holds typed references to the views of the syntec_fragment_job layout: a LinearLayout root
 * holding a ClockCheckCustomView, two LinearLayouts, two RecyclerViews and a NestedScrollView.
 * Both inflate overloads delegate to bind, which searches the root's descendants for each of the
 * six ids in a fixed order. A holder is built only when all six are found, and the first missing
 * id stops the search and is reported in a NullPointerException. Fields are final and set only
 * through the private constructor.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.views.widgets.ClockCheckCustomView;

public final class SyntecFragmentJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClockCheckCustomView cvClockCheck;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final LinearLayout lytPictureSign;

  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final RecyclerView rcvSignature;

  @NonNull
  public final NestedScrollView scroll;

  private SyntecFragmentJobBinding(@NonNull LinearLayout rootView,
      @NonNull ClockCheckCustomView cvClockCheck, @NonNull LinearLayout lytParent,
      @NonNull LinearLayout lytPictureSign, @NonNull RecyclerView rcvPhoto,
      @NonNull RecyclerView rcvSignature, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.cvClockCheck = cvClockCheck;
    this.lytParent = lytParent;
    this.lytPictureSign = lytPictureSign;
    this.rcvPhoto = rcvPhoto;
    this.rcvSignature = rcvSignature;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyntecFragmentJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_* attributes go
    // unresolved and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyntecFragmentJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching happens solely in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.syntec_fragment_job, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyntecFragmentJobBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cv_clock_check;
      // The custom view is found through the same generic lookup as the platform views; it must be
      // a ClockCheckCustomView, or the assignment to that type fails with ClassCastException.
      ClockCheckCustomView cvClockCheck = ViewBindings.findChildViewById(rootView, id);
      if (cvClockCheck == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      // lyt_parent is a descendant of the root, not the root itself, so it is searched for rather
      // than reused from rootView.
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_picture_sign;
      LinearLayout lytPictureSign = ViewBindings.findChildViewById(rootView, id);
      if (lytPictureSign == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      // rcvPhoto is checked before rcvSignature, so if both are missing, only rcvPhoto's id
      // reaches the exception.
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.rcvSignature;
      RecyclerView rcvSignature = ViewBindings.findChildViewById(rootView, id);
      if (rcvSignature == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException after all six lookups succeed.
      return new SyntecFragmentJobBinding((LinearLayout) rootView, cvClockCheck, lytParent,
          lytPictureSign, rcvPhoto, rcvSignature, scroll);
    }
    // id holds the lookup that returned null, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
