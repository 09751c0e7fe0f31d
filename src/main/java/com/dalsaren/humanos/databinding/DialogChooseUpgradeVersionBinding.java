/*
 * Wraps the dialog_choose_upgrade_version layout, exposing its negative and positive Buttons and a
 * notification TextView as final fields under a LinearLayout root. inflate builds the view tree
 * and delegates to bind. bind resolves the three children by ID and either returns the holder or
 * throws, naming the first missing one.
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

public final class DialogChooseUpgradeVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvNotificationContent;

  private DialogChooseUpgradeVersionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive,
      @NonNull TextView tvNotificationContent) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvNotificationContent = tvNotificationContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUpgradeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters suited to it, but false keeps the
    // inflater from attaching. addView below does that when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_upgrade_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUpgradeVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set to that view's ID, so the throw is written only once.
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tvNotificationContent;
      TextView tvNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationContent == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the cast requires the root passed to
      // bind to be a LinearLayout.
      return new DialogChooseUpgradeVersionBinding((LinearLayout) rootView, btnNegative, btnPositive,
          tvNotificationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
