/*
 * Binds the dialog_alert layout, a LinearLayout root with one button and two text views, to typed
 * fields. Both inflate paths end in bind, which either finds all three views and returns a full
 * binding or throws naming the missing id.
 */
package com.dalsaren.humanos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsaren.humanos.R;

/**
 * A view binding for the layout 'dialog_alert'.
 */
public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, once the button and both text views have been found.
   */
  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull TextView tvHeader, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.tvHeader = tvHeader;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get matching layout params, but leaves attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    // When this flag is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the failing id is known after a break.
    int id;
    // Checked in the order btnPositive, tvHeader, tvInfo; the first one absent ends the block and
    // is the only one reported.
    missingId: {
      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAlertBinding((LinearLayout) rootView, btnPositive, tvHeader, tvInfo);
    }
    // The numeric id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
