/*
 * Binds the row_simple layout, a LinearLayout root holding a single text view, into one object.
 * The inflate methods build the row and pass it to bind. There, the root doubles as lytParent, and
 * tvName is the only child looked up by id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

public final class RowSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvName;

  private RowSimpleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytParent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_simple, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout lytParent = (LinearLayout) rootView;

    // Only tvName can be missing, so it is the only id the exception can name.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already failed at the lytParent cast above, before
      // the tvName lookup.
      return new RowSimpleBinding((LinearLayout) rootView, lytParent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
