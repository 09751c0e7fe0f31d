/*
 * Binds the row_checked_item layout, a FrameLayout root with a CheckBox, a LinearLayout, a
 * TextView and a plain View, to typed fields. Inflating goes through bind, which checks the four
 * children in a fixed order and throws a NullPointerException naming the first missing id. The
 * cardviewParent field is the root itself rather than a looked-up child.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowCheckedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, so no id lookup can fail for it.
   */
  @NonNull
  public final FrameLayout cardviewParent;

  @NonNull
  public final CheckBox chkItem;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvItemName;

  /**
   * Typed as plain View, so any widget carrying R.id.view_custom in the layout satisfies the
   * binding.
   */
  @NonNull
  public final View viewCustom;

  private RowCheckedItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardviewParent, @NonNull CheckBox chkItem,
      @NonNull LinearLayout lytParent, @NonNull TextView tvItemName, @NonNull View viewCustom) {
    this.rootView = rootView;
    this.cardviewParent = cardviewParent;
    this.chkItem = chkItem;
    this.lytParent = lytParent;
    this.tvItemName = tvItemName;
    this.viewCustom = viewCustom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the returned view stays the row root
    // because attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_checked_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a non-FrameLayout root fails with ClassCastException before any
      // child is searched.
      FrameLayout cardviewParent = (FrameLayout) rootView;

      id = R.id.chkItem;
      CheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      // The layout id uses an underscore form, lyt_parent, while the field name is camel case; the
      // lookup must use the layout's id.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_custom;
      View viewCustom = ViewBindings.findChildViewById(rootView, id);
      if (viewCustom == null) {
        break missingId;
      }

      return new RowCheckedItemBinding((FrameLayout) rootView, cardviewParent, chkItem, lytParent,
          tvItemName, viewCustom);
    }
    // Builds the message from the last id tried; if only view_custom is missing, the three earlier
    // lookups succeed and the message names R.id.view_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
