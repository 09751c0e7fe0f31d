/*
 * Holds typed references to the views of the select_employee layout: a RelativeLayout root, two
 * ImageViews and two TextViews. Both inflate overloads funnel into bind, which checks the required
 * children by id, in order, before building the immutable holder. The root RelativeLayout is also
 * exposed as cardviewParent. A layout missing any of the four child ids makes bind throw a
 * NullPointerException naming the first missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class SelectEmployeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardviewParent;

  @NonNull
  public final ImageView ivEmployee;

  @NonNull
  public final ImageView ivPreviousSelected;

  @NonNull
  public final TextView tvSubTitleText;

  @NonNull
  public final TextView tvTitleText;

  private SelectEmployeeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardviewParent, @NonNull ImageView ivEmployee,
      @NonNull ImageView ivPreviousSelected, @NonNull TextView tvSubTitleText,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.ivEmployee = ivEmployee;
    this.ivPreviousSelected = ivPreviousSelected;
    this.tvSubTitleText = tvSubTitleText;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the returned root is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching is done by
    // the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.select_employee, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEmployeeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is used directly as cardviewParent because the child search below only looks at
      // descendants of the root. A root that is not a RelativeLayout throws ClassCastException
      // here, before any id is checked.
      RelativeLayout cardviewParent = (RelativeLayout) rootView;

      id = R.id.ivEmployee;
      // The lookup order here is also the reporting order: ivEmployee is checked first, so if it
      // and tvTitleText are both absent, only ivEmployee is named.
      ImageView ivEmployee = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployee == null) {
        break missingId;
      }

      id = R.id.ivPreviousSelected;
      ImageView ivPreviousSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSelected == null) {
        break missingId;
      }

      id = R.id.tvSubTitleText;
      TextView tvSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // rootView and cardviewParent are the same instance.
      return new SelectEmployeeBinding((RelativeLayout) rootView, cardviewParent, ivEmployee,
          ivPreviousSelected, tvSubTitleText, tvTitleText);
    }
    // id still holds the value of the lookup that failed, and getResourceName converts it to a
    // readable name; an id these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
